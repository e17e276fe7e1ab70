/*
 * Exposes the Koreapost options of a ScannerSettingsApi, forwarding each read to the matching api
 * property.
 */
package ru.obvonex.barcodeservice.api

class KoreapostSettings(private val api: ScannerSettingsApi) {
    val checkDigit: BoolProp get() = api.koreapostCheckDigit
    val enable: BoolProp get() = api.koreapostEnable
    val maxLength: IntProp get() = api.koreapostMax
    val minLength: IntProp get() = api.koreapostMin
}
