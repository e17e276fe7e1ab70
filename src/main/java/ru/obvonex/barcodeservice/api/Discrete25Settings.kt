/*
 * Read-only view of the Discrete25 options, and each read is forwarded to ScannerSettingsApi.
 */
package ru.obvonex.barcodeservice.api

class Discrete25Settings(private val api: ScannerSettingsApi) {
    val enable by api::discrete25Enable

    val maxLength by api::discrete25Max
    val minLength by api::discrete25Min
}
