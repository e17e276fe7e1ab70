/*
 * Exposes Codablock A options, re-reading each from the settings API on every access.
 */
package ru.obvonex.barcodeservice.api

class CodablockASettings(private val api: ScannerSettingsApi) {
    val enable get() = api.codablockaEnable
    val maxLength get() = api.codablockaMax
    val minLength get() = api.codablockaMin
}
