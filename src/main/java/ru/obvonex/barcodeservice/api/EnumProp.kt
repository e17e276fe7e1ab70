/*
 * Exposes one named integer scanner setting as an enum, converting between stored integers and
 * constants by ordinal position.
 */
package ru.obvonex.barcodeservice.api

class EnumProp<E : Enum<E>>(
    private val api: ScannerSettingsApi,
    private val name: String,
    val supported: Boolean,
    private val c: Class<E>,
    val localName: String,
    val localDesc: String
) {
    /**
     * The getter uses the stored integer as an index into the enum's declared constants.
     */
    var value: E
        get() = c.enumConstants!![api.getIntProperty(name)]
        set(e) {
            api.setIntProperty(name, e.ordinal)
        }

    var ordinal: Int
        get() = api.getIntProperty(name)
        set(i) {
            api.setIntProperty(name, i)
        }

}
