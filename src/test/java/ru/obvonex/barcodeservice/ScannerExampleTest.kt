/*
 * Runs the component as the host would. It binds the settings service for the component's intent,
 * then starts a scanner on an activity. It checks that a scan broadcast and a key code broadcast
 * reach the host through ShadowScanner, prefixed with the call object. Parameter names sent as
 * UTF-32LE buffers must change successNotification, and after stop no barcode is passed on.
 */
package ru.obvonex.barcodeservice

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.obvonex.barcodeservice.api.KeycodeReceiver
import ru.obvonex.stubs.ScannerSettingsService
import ru.obvonex.stubs.ShadowScanner
import java.nio.ByteBuffer

/** The README's example: what the 1C host does with the component. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowScanner::class], instrumentedPackages = ["ru.obvonex.barcodeservice"])
class ScannerExampleTest {

    @Test
    fun barcodesAndKeycodesReachTheHostAndSettingsReachTheService() {
        // ShadowScanner's lists are read through the class, not an instance, so they outlive a
        // test and are cleared first.
        ShadowScanner.reset()
        val binder = Robolectric.setupService(ScannerSettingsService::class.java).onBind(null)
        // This wiring matches installSettingsService: a bindService for this action and package
        // gets the service's binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
            Intent("ru.obvonex.barcodeservice.SCANNER_SETTINGS_CONNECTION").setPackage("ru.obvonex.barcodeservice"),
            ComponentName("ru.obvonex.barcodeservice", "ScannerSettingsService"), binder)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val scanner = Scanner(activity, 42L)   // 42: the host's call object
        scanner.init()
        scanner.start()
        // Runs the work posted during init and start before any broadcast is sent.
        shadowOf(Looper.getMainLooper()).idle()

        activity.sendBroadcast(Intent(Scanner.SCAN_DECODING_BROADCAST)
            .putExtra(Scanner.SCAN_DECODING_DATA, "4601234567893"))
        activity.sendBroadcast(Intent(KeycodeReceiver.KEY_CODE_BROADCAST)
            .putExtra(KeycodeReceiver.KEY_CODE_DATA, "139"))
        // Both broadcasts are only queued until this idle, so nothing is recorded before it.
        shadowOf(Looper.getMainLooper()).idle()
        // Each entry is the call object, a colon and the payload exactly as sent.
        assertEquals(listOf("42:4601234567893"), ShadowScanner.barcodes)
        assertEquals(listOf("42:139"), ShadowScanner.keycodes)

        // parameter names and values come from 1C as UTF-32LE
        fun utf32(s: String) = ByteBuffer.wrap(s.toByteArray(Charsets.UTF_32LE))
        // Barcode_BZZ set to 1 moves successNotification from the service default of 1 to 3, and 0
        // reports success.
        assertEquals(0, scanner.setParameterValue(utf32("Barcode_BZZ"), utf32("1")))
        // The info text is also the assertion message, so a failure shows the whole string.
        assertTrue(scanner.systemInfo, scanner.systemInfo.contains("successNotification=3"))
        // Turning the beep off after vibration was turned on is expected to give 2.
        assertEquals(0, scanner.setParameterValue(utf32("Barcode_BEEP"), utf32("0")))
        assertTrue(scanner.systemInfo, scanner.systemInfo.contains("successNotification=2"))

        scanner.stop()
        activity.sendBroadcast(Intent(Scanner.SCAN_DECODING_BROADCAST)
            .putExtra(Scanner.SCAN_DECODING_DATA, "4600000000000"))
        shadowOf(Looper.getMainLooper()).idle()
        // The scan sent after stop must not reach the host, so only the earlier barcode stays.
        assertEquals(1, ShadowScanner.barcodes.size)
    }
}
