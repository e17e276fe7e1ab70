/*
 * Wraps one named string setting of ScannerSettingsApi, reading it from the api on each access and
 * checking each write against the allowed list before storing it.
 */
package ru.obvonex.barcodeservice.api

class StringProp(
    private val api: ScannerSettingsApi,
    private val name: String,
    val supported: Boolean,
    val range: Array<String>,
    val localName: String,
    val localDesc: String
) {


    var value: String
        get() = api.getStringProperty(name)
        @Throws(OutOfListException::class)
        set(s) {
            // An empty range means any value is accepted
            if (range.isNotEmpty() && !range.contains(s)) {
                // A rejected value never reaches the api, so the stored setting stays as it was.
                throw OutOfListException(name, s, range)
            }
            api.setStringProperty(name, s)
        }
}
