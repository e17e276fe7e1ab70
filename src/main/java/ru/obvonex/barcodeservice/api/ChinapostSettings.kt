package ru.obvonex.barcodeservice.api

/**
 * Управление параметрами сканирования Chinapost (HK 2 of 5)
 */
class ChinapostSettings(private val api: ScannerSettingsApi) {
    /**
     * Включение/выключение.
     */
    val enable
        get() = api.chinapostEnable

    /**
     * Минимальное кол-во сканируемых символов.
     */
    val minLength
        get() = api.chinapostMin

    /**
     * Максимальное кол-во сканируемых символов.
     */
    val maxLength
        get() = api.chinapostMax
}
