/*
 * Same read-through view for Codablock F; nothing is cached between reads.
 */
package ru.obvonex.barcodeservice.api

class CodablockFSettings(private val api: ScannerSettingsApi) {
    val enable get() = api.codablockfEnable
    val maxLength get() = api.codablockfMax
    val minLength get() = api.codablockfMin
}
