package ru.obvonex.barcodeservice.api

/**
 * Если сервис отклонил новое значение как выходящее за границы возможных значений
 */
class OutOfRangeException(val name: String?, val value: String?) :
    RuntimeException("Property $name value $value is out of range") {
}
