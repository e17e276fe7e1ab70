package ru.obvonex.barcodeservice.api

/**
 * Если новое значение выходит за границы возможных значений
 */
class OutOfBoundsException(val name: String?, val value: String?, val min: String?, val max: String?) :
    RuntimeException("Property $name value $value is out of range. Must be between $min and $max") {
}
