package ru.obvonex.barcodeservice.api

/**
 * Groups the MSI Plessey options; every property is delegated to the matching ScannerSettingsApi
 * property, so each read goes through api rather than a copy held here.
 */
class MsiPlesseySettings(
    private val api: ScannerSettingsApi
) {
    /**
     * Разрешение использования штрихкода
     */
    val enable: BoolProp by api::msiPlesseyEnable

    /**
     * Минимальная длина данных
     */
    val minLength: IntProp by api::msiPlesseyMin

    /**
     * Максимальная длина данных
     */
    val maxLength: IntProp by api::msiPlesseyMax

    /**
     * Транслировать контрольную цифру
     */
    val checkDigitTransmit: BoolProp by api::msiPlesseyCheckDigitTransmit

    /**
     * Режим проверки контрольной цифры
     */
    val checkDigitMode: EnumProp<MsiPlesseyCheckDigitMode> by api::msiPlesseyCheckDigitMode
}
