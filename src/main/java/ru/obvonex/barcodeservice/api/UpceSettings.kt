/*
 * Groups the UPC-E options of a ScannerSettingsApi into one object, with each read-only property
 * forwarding to the matching api property.
 */
package ru.obvonex.barcodeservice.api

class UpceSettings(private val api: ScannerSettingsApi) {
    /**
     * Delegating to a bound property reference calls the api getter again on every read, so this
     * class caches nothing.
     */
    val enable: BoolProp by api::upceEnable
    val expand: BoolProp by api::upceExpand
    val transmitCheck: BoolProp by api::upceTransmitCheck
    val numberSystem: BoolProp by api::upceNumberSystem
    val enable2charAddenda: BoolProp by api::upce2charAddenda
    val enable5charAddenda: BoolProp by api::upce5charAddenda
    val requiredAddenda: BoolProp by api::upceRequiredAddenda
    val separatorAddenda: BoolProp by api::upceSeparatorAddenda
    val countryCode: BoolProp by api::upceCountryCode
    val convertToUpca: BoolProp by api::upceConvertToUpca
}
