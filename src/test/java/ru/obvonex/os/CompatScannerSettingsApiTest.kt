/*
 * Checks the futures returned by the compat ScannerSettingsApi. Calls made before the service
 * connects stay pending and complete once idle delivers the connection. Read results must match
 * the service's stored values. unbind fails a pending call with the message service unbound. A
 * setting the service rejects fails its future with an IllegalStateException whose message starts
 * with the result code.
 */
package ru.obvonex.os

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
import ru.obvonex.os.bars.compat.api.ScannerSettingsApi
import ru.obvonex.os.concurrent.ExceptionUtil
import ru.obvonex.os.remoteapi.BoundException
import ru.obvonex.stubs.ScannerSettingsService
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CompatScannerSettingsApiTest {

    @Test
    fun futuresCarryTheServiceResults() {
        val service = installSettingsService()
        val api = ScannerSettingsApi(RuntimeEnvironment.getApplication())
        val setInt = api.setInt("successNotification", 2)
        val setBool = api.setBool("inverse", true)
        // The connection is not delivered until idle, so the queued call is still pending.
        assertFalse(setInt.isDone)
        // A blocking get on the main thread before the service is connected would never return
        try {
            api.getInt("successNotification").get(1, TimeUnit.SECONDS)
            fail()
        } catch (e: BoundException) {
        }
        idle()

        // Delivering the connection completes both calls queued before it.
        assertTrue(setInt.isDone && setBool.isDone)
        assertEquals(2, api.getInt("successNotification").get(1, TimeUnit.SECONDS))
        // The service stores inverse as a boolean and reports it as 1.
        assertEquals(1, service.getBoolProperty("inverse"))
        assertEquals(ScannerSettingsService.MODEL, api.scannerModel.get())
        assertTrue(api.systemInfo.get().contains("successNotification=2"))
    }

    @Test
    fun unbindAndRejectedSettingsFailTheFuture() {
        installSettingsService()
        val api = ScannerSettingsApi(RuntimeEnvironment.getApplication())
        val pending = api.getInt("successNotification")
        // Unbinding while the call still waits must fail it rather than leave it pending.
        api.unbind()
        try {
            pending.get()
            fail()
        } catch (e: ExecutionException) {
            assertEquals("service unbound", ExceptionUtil.unpack(e).message)
        }
        // Binding again after unbind must work, and idle delivers the new connection.
        api.bind()
        idle()

        // 9 is above successNotification's range 0..3, giving -32767. noSuchFlag is not a known
        // flag, giving -32768. The prefix Result is -3276 covers both codes.
        for (future in listOf(api.setInt("successNotification", 9), api.setBool("noSuchFlag", true))) {
            try {
                future.get()
                fail()
            } catch (e: ExecutionException) {
                val cause = ExceptionUtil.unpack(e)
                assertTrue(cause is IllegalStateException)
                assertTrue(cause.message, cause.message!!.startsWith("Result is -3276"))
            }
        }
    }
}
