/*
 * Exposes the pre-aim delay and repeat-verify options, each on/off switch next to its numeric
 * value, as properties that read from ScannerSettingsApi on every access.
 */
package ru.obvonex.barcodeservice.api

class CodeVerifySettings internal constructor(private val api: ScannerSettingsApi) {
    val enablePreAimDelay: BoolProp
        get() = api.enablePreAimDelay
    val preAimDelay: IntProp
        get() = api.preAimDelay
    val enableRepeatVerify: BoolProp
        get() = api.enableRepeatVerify
    val repeatVerifyCount: IntProp
        get() = api.repeatVerifyCount
}
