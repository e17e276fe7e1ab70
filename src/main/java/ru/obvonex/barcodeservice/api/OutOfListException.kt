package ru.obvonex.barcodeservice.api

/**
 * Если новое значение выходит за границы возможных значений
 */
class OutOfListException(val name: String?, val value: String?, val range: Array<String>) :
    RuntimeException("Property $name value $value is out of range. Must be one of: ${range.joinToString()}") {
}
