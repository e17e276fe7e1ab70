/*
 * Test helpers for the Robolectric application. Two of them decide whether a bindService for the
 * settings action reaches ScannerSettingsService or fails. The third drains the paused main
 * looper, where Robolectric queues broadcast deliveries and connection callbacks.
 */
package ru.obvonex

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.obvonex.barcodeservice.IScannerSettingsApi
import ru.obvonex.stubs.ScannerSettingsService

/** The host's part: the settings service stand-in, bound for the library's intent. */
fun installSettingsService(): IScannerSettingsApi {
    // setupService creates the service and runs its onCreate. onBind(null) then returns the binder
    // that every matching bindService will hand out.
    val binder = Robolectric.setupService(ScannerSettingsService::class.java).onBind(null)
    // Only an intent with exactly this action and package is matched. That bind then connects to
    // this binder under the given component name.
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
        Intent("ru.obvonex.barcodeservice.SCANNER_SETTINGS_CONNECTION").setPackage("ru.obvonex.barcodeservice"),
        ComponentName("ru.obvonex.barcodeservice", "ScannerSettingsService"), binder)
    // In the same process this wraps the same binder object, so tests read the stored values
    // directly and not through the library.
    return IScannerSettingsApi.Stub.asInterface(binder)
}

/** The host has no settings service app. */
fun removeSettingsService() =
    shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("ru.obvonex.barcodeservice.SCANNER_SETTINGS_CONNECTION")

/**
 * The library's bind and the test's broadcasts only queue work on the main looper, so tests call
 * this before checking results.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()
