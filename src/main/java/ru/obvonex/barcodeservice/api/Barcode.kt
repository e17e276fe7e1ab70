/*
 * Holds one barcode's symbology type and value, printed as "type: value".
 */
package ru.obvonex.barcodeservice.api

data class Barcode(val type: String, val value: String) {
    override fun toString(): String = "$type: $value"
}
