/*
 * Holds the two Msi check-digit choices: one digit or two digits.
 */
package ru.obvonex.barcodeservice.api

enum class MsiCheckDigitMode {
    OneDigit,
    TwoDigits
}
