/*
 * Exposes the enable flag and length limits under the Datalogic25 name, each reading the api's
 * hk25 property on every access.
 */
package ru.obvonex.barcodeservice.api

class Datalogic25Settings internal constructor(private val api: ScannerSettingsApi) {
    val enable: BoolProp
        get() = api.hk25Enable
    val maxLength: IntProp
        get() = api.hk25Max
    val minLength: IntProp
        get() = api.hk25Min
}
