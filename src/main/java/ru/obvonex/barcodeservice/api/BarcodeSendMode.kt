/*
 * Enumerates five modes: three single ones and two paired with Broadcast.
 */
package ru.obvonex.barcodeservice.api

enum class BarcodeSendMode {
    Broadcast,
    Keyboard,
    Clipboard,
    KeyboardBroadcast,
    ClipboardBroadcast
}
