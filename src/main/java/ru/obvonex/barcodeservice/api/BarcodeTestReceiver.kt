/*
 * Receives test-scan broadcasts and passes each one to a subclass as either an error or a Barcode.
 * A caller either registers it with a Context directly or binds it to a LifecycleOwner, which
 * registers on resume and unregisters on pause. onReceive checks the action, needs the data extra,
 * and uses the symbology extra to pick one of the two abstract callbacks.
 */
package ru.obvonex.barcodeservice.api

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

abstract class BarcodeTestReceiver : BroadcastReceiver() {
    companion object {
        const val SCAN_TESTING_BROADCAST = "BARCODE_TESTING_BROADCAST"
        const val SCAN_TESTING_DATA = "EXTRA_BARCODE_TESTING_DATA"
        const val SCAN_TESTING_SYMBOLOGY_TYPE = "EXTRA_BARCODE_TESTING_SYMBOLE"
        const val SCAN_TESTING_SYMBOLOGY_TYPE_ERROR = "ERROR"
    }

    /**
     * Set by register and cleared by unregister; onReceive uses its own context parameter instead.
     */
    private var context: Context? = null

    /**
     * Зарегистрировать приёмник.
     */
    fun register(context: Context) {
        this.context = context
        val filter = IntentFilter(SCAN_TESTING_BROADCAST)
        context.registerReceiver(this, filter)
    }

    /**
     * Отключить приёмник.
     */
    fun unregister(context: Context) {
        this.context = null
        context.unregisterReceiver(this)
    }

    /**
     * Регистрировать приёмник по жизненному циклу владельца (ON_RESUME / ON_PAUSE).
     */
    fun register(lifecycleOwner: LifecycleOwner, context: Context) {
        // The same context is used for both calls, so the pause-time unregister matches the
        // resume-time registration.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun registerContext() {
                register(context)
            }
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun unregisterContext() {
                unregister(context)
            }
        })
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == SCAN_TESTING_BROADCAST) {
            if (intent.hasExtra(SCAN_TESTING_DATA)) {
                val symbology =
                    if (intent.hasExtra(SCAN_TESTING_SYMBOLOGY_TYPE)) {
                        intent.getStringExtra(SCAN_TESTING_SYMBOLOGY_TYPE)
                    } else null
                // A missing type or null data becomes "N/A"; for example, data "123" without a
                // type gives Barcode("N/A", "123").
                val type = symbology ?: "N/A"
                val value =  intent.getStringExtra(SCAN_TESTING_DATA) ?: "N/A"
                val barcode = Barcode(type, value)
                // Only the exact type "ERROR" goes to onErrorReceive, with the data string as the
                // error text.
                if (symbology == SCAN_TESTING_SYMBOLOGY_TYPE_ERROR)
                    onErrorReceive(context, barcode.value)
                else
                    onBarcodeReceive(context, barcode)
            }
        }
    }

    protected abstract fun onErrorReceive(context: Context, error: String)
    protected abstract fun onBarcodeReceive(context: Context, barcode: Barcode)
}
