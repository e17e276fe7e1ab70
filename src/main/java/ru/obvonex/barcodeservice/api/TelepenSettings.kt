/*
 * Exposes the telepen enable, max and min length settings, each delegated to ScannerSettingsApi.
 */
package ru.obvonex.barcodeservice.api

class TelepenSettings internal constructor(private val api: ScannerSettingsApi) {

    val enable by api::telepenEnable
    val maxLength by api::telepenMax
    val minLength by api::telepenMin
}
