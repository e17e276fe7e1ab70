/*
 * Forwards the Maxicode enable and length options to the matching ScannerSettingsApi properties.
 */
package ru.obvonex.barcodeservice.api

class MaxicodeSettings(private val api: ScannerSettingsApi) {
    val enable: BoolProp get() = api.maxicodeEnable
    val maxLength: IntProp get() = api.maxicodeMax
    val minLength: IntProp get() = api.maxicodeMin
}
