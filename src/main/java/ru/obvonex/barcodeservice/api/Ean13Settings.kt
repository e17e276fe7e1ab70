/*
 * Read-only view of the EAN-13 options, and every getter delegates to ScannerSettingsApi at read
 * time, so this class never caches a value.
 */
package ru.obvonex.barcodeservice.api

class Ean13Settings(private val api: ScannerSettingsApi) {
    val enable by api::ean13Enable

    val transmitCheck by api::ean13TransmitCheck

    val enable2charAddenda by api::ean132charAddenda
    val enable5charAddenda by api::ean135charAddenda

    val requiredAddenda by api::ean13RequiredAddenda

    val separatorAddenda by api::ean13SeparatorAddenda

    val isbn by api::ean13IsbnEnable
}
