/*
 * Drives ScannerSettings through the bound settings service. Typed properties refuse values
 * outside their range or list and keep the old value. Commands such as disableAll and
 * resetToDefault act on the service. Numbered parameters turn the service's result codes into
 * separate exceptions. After unbind a write throws NullPointerException and leaves the service
 * unchanged.
 */
package ru.obvonex.barcodeservice.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.obvonex.idle
import ru.obvonex.installSettingsService

@RunWith(RobolectricTestRunner::class)
class ScannerSettingsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Runs while the test instance is built, so the binding exists before bindService.
     */
    private val service = installSettingsService()
    private var connected = false

    // A subclass as Scanner makes one
    private val settings = object : ScannerSettings() {
        override fun onServiceConnected() { connected = true }
        override fun onServiceDisconnected() { connected = false }
    }

    /**
     * The exception must be exactly the given class; a subclass fails the check.
     */
    private fun assertThrows(type: Class<out Exception>, call: () -> Unit) {
        try {
            call()
            fail("expected " + type.simpleName)
        } catch (e: Exception) {
            assertEquals(type, e.javaClass)
        }
    }

    @Test
    fun propertiesAndCommandsReachTheService() {
        settings.bindService(context)
        idle()
        assertTrue(connected)

        val timeout = settings.scanTimeout
        // The range matches the one the service declares for timeOut.
        assertEquals(0..600000, timeout.range)
        timeout.value = 3000
        assertEquals(3000, service.getIntProperty("timeOut"))
        // 600001 is one past the upper bound. The call must throw, and the earlier 3000 remains.
        assertThrows(OutOfBoundsException::class.java) { timeout.value = 600001 }
        assertEquals(3000, timeout.value)

        settings.successNotification.value = Notification.Vibro
        assertEquals(Notification.Vibro.ordinal, service.getIntProperty("successNotification"))
        assertEquals(Notification.Vibro, settings.successNotification.value)

        val prefix = settings.modifications.prefixChar1
        prefix.value = ScannerSettingsApi.TAB_CHAR
        assertEquals(ScannerSettingsApi.TAB_CHAR, service.getStringProperty("prefixChar1"))
        // X is not an allowed character, so OutOfListException is thrown and TAB stays.
        assertThrows(OutOfListException::class.java) { prefix.value = "X" }
        assertEquals(ScannerSettingsApi.TAB_CHAR, prefix.value)

        settings.inverse.value = true
        assertTrue(settings.inverse.value)

        settings.codes.disableAll()
        assertFalse(settings.codes.ean13.enable.value)
        // codes=0/ is the service's count of enabled symbologies, now zero.
        assertTrue(settings.getSystemInfo(), settings.getSystemInfo().contains("codes=0/"))
        settings.codes.enableAll()
        assertTrue(settings.codes.ean13.enable.value)

        settings.resetToDefault()
        // The values come back as the service's defaults: timeOut 5000 and inverse off.
        assertEquals(5000, timeout.value)
        assertFalse(settings.inverse.value)

        assertEquals(0, settings.setProfile("warehouse"))
        assertEquals(0, settings.setPackage("ru.example.app", "warehouse"))
        // The one package added above is counted in the info text.
        assertTrue(settings.getSystemInfo(), settings.getSystemInfo().contains("profile=warehouse; packages=1"))

        // Parameter 7 holds 0..255. x fails as a format error and 256 as out of range. 5000 is
        // past the service's 1024 numbered parameters, where it answers null.
        settings.setParameterValue(7, "17")
        assertEquals("17", settings.getParameterValue(7))
        assertThrows(InvalidFormatException::class.java) { settings.setParameterValue(7, "x") }
        assertThrows(OutOfRangeException::class.java) { settings.setParameterValue(7, "256") }
        assertThrows(PropertyNotFoundException::class.java) { settings.getParameterValue(5000) }
        // Rejected writes leave 17 in place.
        assertEquals("17", settings.getParameterValue(7))

        settings.unbindService(context)
        // The disconnect callback has run without an idle.
        assertFalse(connected)
        assertThrows(NullPointerException::class.java) { timeout.value = 1000 }
        // The failed write changed nothing, so timeOut keeps 5000 from resetToDefault.
        assertEquals(5000, service.getIntProperty("timeOut"))
    }
}
