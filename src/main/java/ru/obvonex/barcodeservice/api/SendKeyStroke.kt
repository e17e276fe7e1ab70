/*
 * Lists keyboard keys as enum constants: No, then control keys and F1 to F12.
 */
package ru.obvonex.barcodeservice.api

/**
 * Declaration order sets each ordinal, so reordering changes them.
 */
enum class SendKeyStroke {
    No,
    Tab,
    Enter,
    Shift,
    Ctrl,
    Alt,
    CapsLock,
    Esc,
    Space,
    F1,
    F2,
    F3,
    F4,
    F5,
    F6,
    F7,
    F8,
    F9,
    F10,
    F11,
    F12
}
