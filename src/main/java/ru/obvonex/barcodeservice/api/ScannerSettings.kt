package ru.obvonex.barcodeservice.api

import android.content.Context

/**
 * Управление настройками сканера
 */
abstract class ScannerSettings {

    /**
     * The api is built with this object before the subclass constructor runs, so every settings
     * group below shares one ScannerSettingsApi and it can call back into onServiceConnected and
     * onServiceDisconnected.
     */
    private val api: ScannerSettingsApi =
        ScannerSettingsApi(this)

    // Управляющие клавиши (Ctrl, Alt, Shift)
    val controlKeys = ControlKeySettings(api)

    // Модификации BarCode
    val modifications = CodeModificationSettings(api)

    // Верификация BarCode
    val verify = CodeVerifySettings(api)

    // Настройки эмуляции нажатия кнопок клавиатуры
    val sendKeystrokes = SendKeystrokeSettings(api)

    // Поддерживаемые коды
    val codes = CodeSettings(api)

    // Время активного сканирования одного кода
    val scanTimeout by api::timeOut

    // Включить моргание подсветки после считывания
    val lightFlashEnable by api::lightFlashEnable

    // Частота моргания подсветки после считывания
    val lightFlashTwinkle by api::lightFlashTwinkle

    // Подсветка прицела (индикация режима сканирования)
    val lightAimEnable by api::lightAimEnable

    // Размер области сканирования при работе с камерой
    val viewSize by api::viewSize

    // Режим отправки данных после считывания
    val sendMode by api::barcodeSendMode

    // Интент, посылаемый после считывания кода
    val sendIntent by api::barcodeSendIntent

    // Дополнительные данные, посылаемые после считывания кода
    val sendExtraData by api::barcodeSendData

    // Дополнительные данные с символикой считанного кода, посылаемые после считывания кода
    val sendExtraSymbology by api::barcodeSendSymbology

    // Задержка перед отправкой данных после считывания
    val sendDelay by api::barcodeSendDelay

    // Работа кнопки триггера
    val workMode by api::workMode

    // Количество кодов при мультисканировании
    val multiscanCount by api::multiscanCount

    // Включить инверсный режим сканирования для камеры
    val inverse by api::inverse

    // Тип уведомления при успешном считывании кода
    val successNotification by api::successNotification

    // Использовать библиотеку Cortex
    val useCortexLib by api::useCortexLib

    // Автоматическая смена профиля
    val profileAutoChange by api::profileAutoChange

    /**
     * Связать сервис с целевым приложением.
     */
    fun bindService(context: Context) = api.bind(context)

    /**
     * Отвязать сервис
     */
    fun unbindService(context: Context) = api.unbind(context)

    /**
     * Вернуть настройки сканера к значениям по умолчанию
     */
    fun resetToDefault() = api.resetToDefault()

    /**
     * Выполнить процесс сканирования с использованием текущих настроек
     */
    fun testScan() = api.testScan()

    /**
     * Применить профиль.
     *
     * @param name - имя профиля
     */
    fun setProfile(name: String) = api.setProfile(name)

    /**
     * Передать пакет настроек сканера.
     *
     * @param name – пакет.
     * @param profile – название профиля.
     */
    fun setPackage(name: String, profile: String) = api.setPackage(name, profile)

    /**
     * Установить значение для параметра
     *
     * @param parameterNumber - номер параметра
     * @param parameterValue - новое значение
     */
    fun setParameterValue(parameterNumber: Int, parameterValue: String) =
        api.setProperty(parameterNumber, parameterValue)

    /**
     * Текущее значение для параметра
     */
    fun getParameterValue(parameterNumber: Int) =
        api.getProperty(parameterNumber)

    /**
     * Системные данные о сконфигурированном сканере
     */
    fun getSystemInfo() =
        api.systemInfo

    /**
     * Событие - сервис подключен
     */
    abstract fun onServiceConnected()

    /**
     * Событие - сервис отключен
     */
    abstract fun onServiceDisconnected()

}
