package ru.obvonex.barcodeservice.api

/**
 * Описание свойства Bool параметра
 */
class BoolProp
internal constructor(private val api: ScannerSettingsApi, private val name: String,
            /**
             * true если текущей версии сканера доступно управление параметром, false - недоступно
             */
            val supported: Boolean,
            /**
             * Название параметра на языке клиента
             */
            val localName: String,
            /**
             * Описание параметра на языке клиента
             */
            val localDesc: String) {

    var value
        get() =
            api.getBoolProperty(name)
        set(value) =
            api.setBoolProperty(name, value)
}
