/*
 * Exposes the Matrix25 check-digit, enable and length options of a ScannerSettingsApi, forwarding
 * every read to the matching api property.
 */
package ru.obvonex.barcodeservice.api

class Matrix25Settings(private val api: ScannerSettingsApi) {
    val checkDigit: BoolProp get() = api.matrix25CheckDigit
    val checkDigitTransmit: BoolProp get() = api.matrix25CheckDigitTransmit
    val enable: BoolProp get() = api.matrix25Enable
    val maxLength: IntProp get() = api.matrix25Max
    val minLength: IntProp get() = api.matrix25Min
}
