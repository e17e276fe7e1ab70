/*
 * Wraps Code 128 options, including the inverse and isbt128 flags, read live from the settings
 * API.
 */
package ru.obvonex.barcodeservice.api

class Code128Settings(private val api: ScannerSettingsApi) {
    val enable get() = api.code128Enable
    val inverse get() = api.code128Inverse
    val isbt128 get() = api.code128Isbt128
    val maxLength get() = api.code128Max
    val minLength get() = api.code128Min
}
