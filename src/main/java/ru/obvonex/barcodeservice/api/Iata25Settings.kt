/*
 * Groups the Iata25 enable flag and minimum and maximum lengths from the settings object.
 */
package ru.obvonex.barcodeservice.api

class Iata25Settings(private val api: ScannerSettingsApi) {
    val enable: BoolProp by api::iata25Enable

    val maxLength: IntProp by api::iata25Max

    val minLength: IntProp by api::iata25Min
}
