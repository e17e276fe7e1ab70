package ru.obvonex.barcodeservice.api

enum class C11CheckDigitMode {
    /**
     * Проверка и вывод 2-х контрольных цифр
     */
    TwoCheckDigit,

    /**
     * Проверка и вывод 1-й контрольной суммы
     */
    OneCheckDigit
}
