/*
 * Groups the GS1-128 enable flag and length limits from the shared settings object.
 */
package ru.obvonex.barcodeservice.api

class Gs1128Settings(private val api: ScannerSettingsApi) {
    val enable: BoolProp by api::gs1128Enable

    val maxLength: IntProp by api::gs1128Max

    val minLength: IntProp by api::gs1128Min
}
