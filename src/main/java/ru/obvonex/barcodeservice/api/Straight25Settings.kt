/*
 * Exposes the straight25 enable, max and min length settings, each delegated to
 * ScannerSettingsApi.
 */
package ru.obvonex.barcodeservice.api

class Straight25Settings internal constructor(private val api: ScannerSettingsApi) {

    val enable by api::straight25Enable
    val maxLength by api::straight25Max
    val minLength by api::straight25Min
}
