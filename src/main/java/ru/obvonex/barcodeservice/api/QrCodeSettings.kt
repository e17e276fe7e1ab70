package ru.obvonex.barcodeservice.api

/**
 * The internal constructor means only this module creates the group, passing in the shared
 * ScannerSettingsApi. Each property delegates to it, so reads and writes go to the scanner
 * settings rather than local fields.
 */
class QrCodeSettings internal constructor(
    private val api: ScannerSettingsApi
) {

    // Включить считывание кода QR
    val enable by api::qrcodeEnable

    // Включить считывание кода QR обратного печатания
    val reverse by api::qrcodeReverse

    // Включить поддержку кода Micro QR
    val microQr by api::qrcodeMqr

    // Включить поддержку кода Micro QR обратной печати
    val microQrReverse by api::qrcodeMqrReverse

    // Включить Mirror QR
    val mirror by api::qrcodeMirror

    // Максимальная длина считываемого кода QR
    val maxLength by api::qrcodeMax

    // Минимальная длина считываемого кода QR
    val minLength by api::qrcodeMin

}
