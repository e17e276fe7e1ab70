package ru.obvonex.barcodeservice.api

/**
 * How the scanner signals a read: none, beep, vibration, or both.
 */
enum class Notification {

    /**
     * Нет оповещения
     */
    No,

    /**
     * Звуковой сигнал
     */
    Beep,

    /**
     * Вибросигнал
     */
    Vibro,

    /**
     * Звуковой сигнал и вибросигнал
     */
    BeepAndVibro
}
