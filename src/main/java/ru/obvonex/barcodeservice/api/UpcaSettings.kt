/*
 * Exposes the upca settings, such as enable, country code, number system, addenda handling and
 * check transmission, each delegated to the matching ScannerSettingsApi property.
 */
package ru.obvonex.barcodeservice.api

class UpcaSettings internal constructor(private val api: ScannerSettingsApi) {

    val countryCode by api::upcaCountryCode
    val enable by api::upcaEnable
    val enable2charAddenda by api::upca2charAddenda
    val enable5charAddenda by api::upca5charAddenda
    val numberSystem by api::upcaNumberSystem
    val requiredAddenda by api::upcaRequiredAddenda
    val separatorAddenda by api::upcaSeparatorAddenda
    val transmitCheck by api::upcaTransmitCheck


}
