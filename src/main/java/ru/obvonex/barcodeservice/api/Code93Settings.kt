package ru.obvonex.barcodeservice.api

/**
 * Настройки декодирования Code 93.
 */
class Code93Settings(private val api: ScannerSettingsApi) {
    /** Включение чтения штрикодов. */
    val enable: BoolProp get() = api.code93Enable

    /** Выбор минимальной длины Штрихкода Code 93. */
    val minLength: IntProp get() = api.code93Min

    /** Выбор максимальной длины Штрихкода Code 93. */
    val maxLength: IntProp get() = api.code93Max
}
