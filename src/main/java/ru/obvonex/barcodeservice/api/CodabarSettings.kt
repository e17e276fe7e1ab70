package ru.obvonex.barcodeservice.api

/**
 * Управление параметрами сканирования Codabar
 */
class CodabarSettings(private val api: ScannerSettingsApi) {
    /**
     * Включение/выключение.
     */
    val enable
        get() = api.codabarEnable

    val startStop
        get() = api.codabarStartStop

    val checkDigit
        get() = api.codabarCheckDigit

    val checkDigitTransmit
        get() = api.codabarCheckDigitTransmit

    val clsi
        get() = api.codabarClsi

    /**
     * Минимальное кол-во сканируемых символов.
     */
    val minLength
        get() = api.codabarMin

    /**
     * Максимальное кол-во сканируемых символов.
     */
    val maxLength
        get() = api.codabarMax
}
