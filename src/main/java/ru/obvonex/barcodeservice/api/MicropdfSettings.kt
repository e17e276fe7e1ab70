/*
 * Forwards the Micropdf enable and length options to the matching ScannerSettingsApi properties.
 */
package ru.obvonex.barcodeservice.api

class MicropdfSettings(private val api: ScannerSettingsApi) {
    val enable: BoolProp get() = api.micropdfEnable
    val maxLength: IntProp get() = api.micropdfMax
    val minLength: IntProp get() = api.micropdfMin
}
