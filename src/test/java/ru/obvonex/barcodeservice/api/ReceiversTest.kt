/*
 * Checks KeycodeReceiver and BarcodeTestReceiver registered against a lifecycle owner: they must
 * deliver only between ON_RESUME and ON_PAUSE. It also checks how intents become callbacks. A
 * missing key code becomes 0, the error symbology goes to onErrorReceive, and a scan with no
 * symbology gets the type N/A.
 */
package ru.obvonex.barcodeservice.api

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val received = mutableListOf<String>()

    /**
     * An owner with no activity behind it, so the test can drive its registry event by event.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    /**
     * Idling after each send delivers that broadcast at once, so the list keeps send order.
     */
    private fun send(intent: Intent) {
        context.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun keycode(code: String?) =
        Intent(KeycodeReceiver.KEY_CODE_BROADCAST).putExtra(KeycodeReceiver.KEY_CODE_DATA, code)

    /**
     * A null symbology leaves the extra out, to reach the receiver's default type.
     */
    private fun testScan(data: String, symbology: String?) = Intent(BarcodeTestReceiver.SCAN_TESTING_BROADCAST)
        .putExtra(BarcodeTestReceiver.SCAN_TESTING_DATA, data)
        .apply { if (symbology != null) putExtra(BarcodeTestReceiver.SCAN_TESTING_SYMBOLOGY_TYPE, symbology) }

    @Test
    fun receiversListenOnlyWhileTheOwnerIsResumed() {
        object : KeycodeReceiver() {
            override fun onKeycodeReceive(context: Context, keycode: String) { received += "key $keycode" }
        }.register(owner, context)
        object : BarcodeTestReceiver() {
            override fun onErrorReceive(context: Context, error: String) { received += "error $error" }
            override fun onBarcodeReceive(context: Context, barcode: Barcode) { received += "${barcode.type} ${barcode.value}" }
        }.register(owner, context)

        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // Sent after ON_START only. The expected list has no key 1, so started is not enough to
        // receive.
        send(keycode("1"))
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        send(keycode("139"))
        // A key code extra that is null is expected as 0.
        send(keycode(null))
        send(testScan("4601234567893", "ean13"))
        // With the error marker as symbology, the data goes to onErrorReceive instead of
        // onBarcodeReceive.
        send(testScan("no symbology enabled", BarcodeTestReceiver.SCAN_TESTING_SYMBOLOGY_TYPE_ERROR))
        send(testScan("123", null))
        // After ON_PAUSE both receivers must stop, so key 2 and the second scan are not recorded.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        send(keycode("2"))
        send(testScan("4600000000000", "ean13"))

        assertEquals(listOf("key 139", "key 0", "ean13 4601234567893", "error no symbology enabled", "N/A 123"), received)
    }
}
