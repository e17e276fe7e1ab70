/*
 * Groups Han Xin settings: the enable and inverse flags and the length limits, all delegated to
 * the shared settings object.
 */
package ru.obvonex.barcodeservice.api

class HanxinSettings(private val api: ScannerSettingsApi) {
    val enable: BoolProp by api::hanxinEnable

    val inverse: BoolProp by api::hanxinInverse

    val maxLength: IntProp by api::hanxinMax

    val minLength: IntProp by api::hanxinMin
}
