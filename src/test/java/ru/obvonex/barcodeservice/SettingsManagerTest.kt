/*
 * Checks SettingsManager with and without the settings service. With it, named parameters sent as
 * UTF-32LE buffers map onto successNotification and return 0. Without it, bind returns false, a
 * later call returns -1, and the not-found message stays.
 */
package ru.obvonex.barcodeservice

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.obvonex.idle
import ru.obvonex.installSettingsService
import ru.obvonex.removeSettingsService
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class SettingsManagerTest {
    /**
     * Encodes each character as four little-endian bytes, as the host sends names and values.
     */
    private fun utf32(s: String) = ByteBuffer.wrap(s.toByteArray(Charsets.UTF_32LE))

    @Test
    fun beepAndVibrationSettingsReachTheService() {
        val service = installSettingsService()
        val manager = SettingsManager(RuntimeEnvironment.getApplication())
        assertTrue(manager.bind())
        idle()

        // The lowercase name is still matched, and true, 0 and no are all accepted as values
        // below.
        assertEquals(0, manager.setParameterValue(utf32("barcode_bzz"), utf32("true")))
        assertEquals(SettingsManager.Notification.BEEP_AND_VIBRO.ordinal, service.getIntProperty("successNotification"))
        assertEquals(0, manager.setParameterValue(utf32("Barcode_BEEP"), utf32("0")))
        assertEquals(SettingsManager.Notification.VIBRO.ordinal, service.getIntProperty("successNotification"))
        assertEquals(0, manager.setParameterValue(utf32("Barcode_BZZ"), utf32("no")))
        assertEquals(SettingsManager.Notification.NO.ordinal, service.getIntProperty("successNotification"))
        // The service's info text is passed through, and successful calls leave no error message.
        assertTrue(manager.systemInfo, manager.systemInfo.contains("successNotification=0"))
        assertNull(manager.lastErrorMessage)
    }

    @Test
    fun withoutTheServiceCallsFailWithItsMessage() {
        // declareActionUnbindable makes Robolectric's bindService for this action return false.
        removeSettingsService()
        val manager = SettingsManager(RuntimeEnvironment.getApplication())

        assertFalse(manager.bind())
        assertEquals("Сервис для подключения не найден", manager.lastErrorMessage)
        // Failure gives -1 and an empty info string, not null. The message set by bind is kept.
        assertEquals(-1, manager.setParameterValue(utf32("Barcode_BEEP"), utf32("1")))
        assertEquals("", manager.systemInfo)
        assertEquals("Сервис для подключения не найден", manager.lastErrorMessage)
    }
}
