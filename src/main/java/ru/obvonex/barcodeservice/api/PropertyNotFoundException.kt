package ru.obvonex.barcodeservice.api

/**
 * Если в драйвере не оказалось такого свойства:
 * - используемой версии драйвера просто не хватает такой возможности
 * - в коде использования ошибочное/устаревшее имя свойства
 */
class PropertyNotFoundException(val name: String?) :
    RuntimeException("Property $name was not found") {
}
