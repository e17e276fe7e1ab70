/*
 * Offers three case choices: none, upper and lower.
 */
package ru.obvonex.barcodeservice.api

enum class CaseChange {
    No,
    Upper,
    Lower
}
