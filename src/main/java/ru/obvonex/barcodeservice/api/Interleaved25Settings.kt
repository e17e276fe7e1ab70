/*
 * Groups the Interleaved25 options of a ScannerSettingsApi into one object. Each getter reads the
 * matching api property again on every access, so nothing is cached here.
 */
package ru.obvonex.barcodeservice.api

class Interleaved25Settings(private val api: ScannerSettingsApi) {
    val checkDigitMode: EnumProp<I25CheckDigitMode> get() = api.interleaved25CheckDigitMode
    val checkDigitTransmit: BoolProp get() = api.interleaved25CheckDigitTransmit
    val enable: BoolProp get() = api.interleaved25Enable
    val maxLength: IntProp get() = api.interleaved25Max
    val minLength: IntProp get() = api.interleaved25Min
    val startStopTransmit: BoolProp get() = api.interleaved25StartStopTransmit
}
