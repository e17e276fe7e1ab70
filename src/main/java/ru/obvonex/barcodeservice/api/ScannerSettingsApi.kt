package ru.obvonex.barcodeservice.api

import android.content.Context
import android.content.ServiceConnection

class ScannerSettingsApi(private val context: Context) : ServiceConnection {
    companion object {
        // Действия с кнопками
        const val NO_CHAR = "Нет"
        const val ENTER_CHAR = "ENTER"
        const val EMPTY_CHAR = "Пусто"
        const val TAB_CHAR = "TAB"
        const val SPACE_CHAR = "SPACE"
    }
}
