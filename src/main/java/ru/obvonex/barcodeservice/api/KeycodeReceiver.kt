package ru.obvonex.barcodeservice.api

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * A class that propagates KEY_CODE data from AtolScanner.
 * The second argument of [onKeycodeReceive] takes a string representation of the keycode.
 * @see [KEY_CODE_BROADCAST]
 */
abstract class KeycodeReceiver : BroadcastReceiver() {

    /**
     * Only tracks the context between register and unregister; it is cleared to null on
     * unregister.
     */
    private var context: Context? = null

    /**
     * Calling this twice without unregistering registers the same receiver twice with the context.
     */
    fun register(context: Context) {
        this.context = context
        context.registerReceiver(this, IntentFilter(KEY_CODE_BROADCAST))
    }

    /**
     * Must get the same context used for register, or unregisterReceiver throws for an
     * unregistered receiver.
     */
    fun unregister(context: Context) {
        this.context = null
        context.unregisterReceiver(this)
    }

    /**
     * Ties registration to the owner's lifecycle, receiving only while resumed. The observer is
     * never removed, so each call adds another pair of registrations.
     */
    fun register(lifecycleOwner: LifecycleOwner, context: Context) {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun registerContext() {
                register(context)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun unregisterContext() {
                // Pause always follows resume, so this unregisters what resume registered.
                unregister(context)
            }
        })
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Other actions are ignored, since only KEY_CODE_BROADCAST is subscribed to.
        when (intent.action) {
            KEY_CODE_BROADCAST -> {
                if (intent.hasExtra(KEY_CODE_DATA)) {
                    // A present but null extra is still delivered, as "0".
                    val keycode = intent.getStringExtra(KEY_CODE_DATA) ?: "0"
                    onKeycodeReceive(context, keycode)
                }
            }
        }
    }

    /**
     * Fires when intent filter [KEY_CODE_BROADCAST] receives and contains [KEY_CODE_DATA] extra.
     * @param keycode is a string representation of the keycode, taken from the [KEY_CODE_DATA] extra ("0" if the extra is null)
     */
    protected abstract fun onKeycodeReceive(context: Context, keycode: String)

    companion object {
        /** An intent filter for keycode data from AtolScanner */
        const val KEY_CODE_BROADCAST = "ru.obvonex.scanner.action.KEYCODE_DECODING_BROADCAST"

        /** An extra field that contains keycode data from AtolScanner */
        const val KEY_CODE_DATA = "EXTRA_KEYCODE_DATA"
    }
}
