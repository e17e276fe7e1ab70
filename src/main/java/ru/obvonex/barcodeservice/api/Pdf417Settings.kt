package ru.obvonex.barcodeservice.api

/**
 * Groups the PDF417 options, with no check digit settings; values are read through
 * ScannerSettingsApi delegation.
 */
class Pdf417Settings(
    private val api: ScannerSettingsApi
) {
    /**
     * Разрешение использования штрихкода
     */
    val enable: BoolProp by api::pdf417Enable

    /**
     * Минимальная длина данных
     */
    val minLength: IntProp by api::pdf417Min

    /**
     * Максимальная длина данных
     */
    val maxLength: IntProp by api::pdf417Max
}
