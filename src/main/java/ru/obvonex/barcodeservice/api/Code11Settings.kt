/*
 * Read-through view of Code 11 options: each getter queries the settings API anew, reflecting its
 * current state.
 */
package ru.obvonex.barcodeservice.api

class Code11Settings(private val api: ScannerSettingsApi) {
    val enable get() = api.code11Enable
    val checkDigit get() = api.code11CheckDigit
    val checkDigitMode get() = api.code11CheckDigitMode
    val checkDigitTransmit get() = api.code11CheckDigitTransmit
    val maxLength get() = api.code11Max
    val minLength get() = api.code11Min
}
