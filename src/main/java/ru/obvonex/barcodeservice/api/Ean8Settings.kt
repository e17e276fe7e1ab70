/*
 * Read-only view of the EAN-8 options, with the same members as Ean13Settings except that extend
 * replaces isbn, and reads pass through to ScannerSettingsApi.
 */
package ru.obvonex.barcodeservice.api

class Ean8Settings(private val api: ScannerSettingsApi) {
    val enable by api::ean8Enable

    val transmitCheck by api::ean8TransmitCheck

    val enable2charAddenda by api::ean82charAddenda
    val enable5charAddenda by api::ean85charAddenda

    val requiredAddenda by api::ean8RequiredAddenda

    val separatorAddenda by api::ean8SeparatorAddenda

    val extend by api::ean8Extend
}
