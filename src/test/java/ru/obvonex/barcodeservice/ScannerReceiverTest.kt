/*
 * Checks that ScannerReceiver tolerates a repeated register and a repeated unregister. While
 * registered it must forward only a non-empty barcode of the scan action, tagged with its call
 * object 7, and after unregister nothing more.
 */
package ru.obvonex.barcodeservice

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.obvonex.idle
import ru.obvonex.stubs.ShadowScanner

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowScanner::class], instrumentedPackages = ["ru.obvonex.barcodeservice"])
class ScannerReceiverTest {

    @Test
    fun aReceiverIsRegisteredOnceAndPassesOnlyNonEmptyCodes() {
        ShadowScanner.reset()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val receiver = ScannerReceiver(activity, 7L)
        receiver.register()
        // A second register must not add a second receiver, or the 123 scan would be recorded
        // twice.
        receiver.register()

        // An empty data extra and a missing one must both be dropped.
        activity.sendBroadcast(Intent(Scanner.SCAN_DECODING_BROADCAST).putExtra(Scanner.SCAN_DECODING_DATA, ""))
        activity.sendBroadcast(Intent(Scanner.SCAN_DECODING_BROADCAST))
        // Another action carrying the data extra must reach neither list.
        activity.sendBroadcast(Intent("ru.obvonex.scanner.action.KEYCODE_DECODING_BROADCAST")
            .putExtra(Scanner.SCAN_DECODING_DATA, "1"))
        activity.sendBroadcast(Intent(Scanner.SCAN_DECODING_BROADCAST).putExtra(Scanner.SCAN_DECODING_DATA, "123"))
        idle()
        receiver.unregister()
        // A second unregister must not throw, and the 456 scan after it must not arrive.
        receiver.unregister()
        activity.sendBroadcast(Intent(Scanner.SCAN_DECODING_BROADCAST).putExtra(Scanner.SCAN_DECODING_DATA, "456"))
        idle()

        assertEquals(listOf("7:123"), ShadowScanner.barcodes)
        assertEquals(emptyList<String>(), ShadowScanner.keycodes)
    }
}
