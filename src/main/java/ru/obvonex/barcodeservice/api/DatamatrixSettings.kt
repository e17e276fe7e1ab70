/*
 * Groups the Datamatrix and GS1 Datamatrix options as read-only properties, and each read goes
 * through to the matching ScannerSettingsApi property at that moment.
 */
package ru.obvonex.barcodeservice.api

class DatamatrixSettings(private val api: ScannerSettingsApi) {
    val enable by api::datamatrixEnable

    val reverse by api::datamatrixReverse
    val mirror by api::datamatrixMirror

    val maxLength by api::datamatrixMax
    val minLength by api::datamatrixMin

    val gs1datamatrixEnable by api::gs1datamatrixEnable
    val gs1datamatrixSendFncPrefix by api::gs1datamatrixSendFncPrefix
}
