package ru.obvonex.barcodeservice.api

/**
 * Способы модификации считываемых символов.
 */
class CodeModificationSettings(private val api: ScannerSettingsApi) {
    /**
     * Изменение регистра всех кодов на нижний или верхний.
     */
    val lettersCase: EnumProp<CaseChange> get() = api.lettersCase

    /** Функция добавляемого префикса 1. */
    val prefixChar1: StringProp get() = api.prefixChar1

    /** Функция добавляемого префикса 2. */
    val prefixChar2: StringProp get() = api.prefixChar2

    /** Функция добавляемого суффикса 1. */
    val suffixChar1: StringProp get() = api.suffixChar1

    /** Функция добавляемого суффикса 2. */
    val suffixChar2: StringProp get() = api.suffixChar2

    /**
     * Настроечная команда замены символа <GS>.
     */
    val modifyGS: StringProp get() = api.modifyGS
}
