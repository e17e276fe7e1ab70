package ru.obvonex.barcodeservice.api

/**
 * Управление параметрами сканирования Aztec
 */
class AztecSettings(private val api: ScannerSettingsApi) {
    /**
     * Включение/выключение
     */
    val enable
        get() = api.azteccodeEnable

    val inverse
        get() = api.azteccodeInverse

    /**
     * Минимальное кол-во сканируемых символов.
     */
    val minLength
        get() = api.azteccodeMin

    /**
     * Максимальное кол-во сканируемых символов.
     */
    val maxLength
        get() = api.azteccodeMax
}
