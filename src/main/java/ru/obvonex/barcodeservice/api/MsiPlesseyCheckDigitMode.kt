/*
 * Holds the four MsiPlessey check-digit choices, and Disable is one of them.
 */
package ru.obvonex.barcodeservice.api

enum class MsiPlesseyCheckDigitMode {
    Type10,
    TwoType10,
    Type10Then11,
    Disable
}
