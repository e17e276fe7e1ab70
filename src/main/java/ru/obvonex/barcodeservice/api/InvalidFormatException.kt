package ru.obvonex.barcodeservice.api

/**
 * Если сервис отклонил новое значение из-за неверного формата
 */
class InvalidFormatException(val name: String?, val value: String?) :
    RuntimeException("Property $name value $value has invalid format") {
}
