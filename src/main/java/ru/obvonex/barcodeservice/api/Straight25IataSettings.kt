/*
 * Exposes the straight25Iata enable, max and min length settings, each delegated to
 * ScannerSettingsApi.
 */
package ru.obvonex.barcodeservice.api

class Straight25IataSettings internal constructor(private val api: ScannerSettingsApi) {

    /**
     * Each read goes through to the api property, so nothing is cached here.
     */
    val enable by api::straight25IataEnable
    val maxLength by api::straight25IataMax
    val minLength by api::straight25IataMin
}
