package ru.obvonex.barcodeservice.api

/**
 * Groups the NEC 2 of 5 options; all four properties are delegated to ScannerSettingsApi, so
 * nothing is stored here.
 */
class Nec25Settings(
    private val api: ScannerSettingsApi
) {
    /**
     * Разрешение использования штрихкода
     */
    val enable: BoolProp by api::nec25Enable

    /**
     * Минимальная длина данных
     */
    val minLength: IntProp by api::nec25Min

    /**
     * Максимальная длина данных
     */
    val maxLength: IntProp by api::nec25Max

    /**
     * Транслировать символы старта/стопа
     */
    val startStopTransmit: BoolProp by api::nec25StartStopTransmit
}
