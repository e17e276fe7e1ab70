package ru.obvonex.barcodeservice.api

/**
 * Настройки декодирования Code 39.
 */
class Code39Settings(private val api: ScannerSettingsApi) {
    /** Режим Full ASCII. */
    val fullAsci: BoolProp get() = api.code39FullAsci

    /** Проверочный символ. */
    val checkDigit: BoolProp get() = api.code39CheckDigit

    /** Включение чтения штрикодов. */
    val enable: BoolProp get() = api.code39Enable

    /** Передача проверочного символа. */
    val checkDigitTransmit: BoolProp get() = api.code39CheckDigitTransmit

    /** Режим Base32. */
    val base32: BoolProp get() = api.code39Base32

    /** Режим Trioptic 39. */
    val trioptic: BoolProp get() = api.code39Trioptic

    /** Begin/end на передачу. */
    val startStopTransmit: BoolProp get() = api.code39StartStopTransmit

    /** Режим Append. */
    val append: BoolProp get() = api.code39Append

    /** Выбор минимальной длины Штрихкода для Code 39. */
    val minLength: IntProp get() = api.code39Min

    /** Выбор максимальной длины Штрихкода для Code 39. */
    val maxLength: IntProp get() = api.code39Max

    /** Режим TCIF Linked Code 39. */
    val tcifLinked: BoolProp get() = api.code39TcifLinked
}
