/*
 * Maps the left, right and front scan-key toggles to the matching api properties, read on every
 * access.
 */
package ru.obvonex.barcodeservice.api

class ControlKeySettings internal constructor(private val api: ScannerSettingsApi) {
    val left: BoolProp
        get() = api.enableLeftScankey
    val right: BoolProp
        get() = api.enableRightScankey
    val front: BoolProp
        get() = api.enableFrontScankey
}
