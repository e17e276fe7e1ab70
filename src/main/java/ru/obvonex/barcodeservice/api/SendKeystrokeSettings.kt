/*
 * Exposes the keystroke delay and pre/post keystroke settings, each delegated to the matching
 * ScannerSettingsApi property.
 */
package ru.obvonex.barcodeservice.api

class SendKeystrokeSettings internal constructor(private val api: ScannerSettingsApi) {

    val delay by api::keystrokeSendDelay
    val post1 by api::postKeystroke1
    val post2 by api::postKeystroke2
    val pre1 by api::preKeystroke1
    val pre2 by api::preKeystroke2
}
