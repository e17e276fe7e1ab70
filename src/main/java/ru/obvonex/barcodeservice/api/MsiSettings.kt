package ru.obvonex.barcodeservice.api

/**
 * Groups the plain MSI options; each property is delegated to its ScannerSettingsApi counterpart,
 * so reads always reflect what api returns at that moment.
 */
class MsiSettings(
    private val api: ScannerSettingsApi
) {
    /**
     * Разрешение использования штрихкода
     */
    val enable: BoolProp by api::msiEnable

    /**
     * Минимальная длина данных
     */
    val minLength: IntProp by api::msiMin

    /**
     * Максимальная длина данных
     */
    val maxLength: IntProp by api::msiMax

    /**
     * Транслировать контрольную цифру
     */
    val checkDigitTransmit: BoolProp by api::msiCheckDigitTransmit

    /**
     * Режим проверки контрольной суммы
     */
    val checkDigitMode: EnumProp<MsiCheckDigitMode> by api::msiCheckDigitMode
}
