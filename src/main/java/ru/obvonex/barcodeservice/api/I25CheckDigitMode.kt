/*
 * Check digit modes for I25; when stored by ordinal, Disable becomes 0, so order matters.
 */
package ru.obvonex.barcodeservice.api

enum class I25CheckDigitMode {
    Disable,
    USSCheckDigit,
    OPCCCheckDigit
}
