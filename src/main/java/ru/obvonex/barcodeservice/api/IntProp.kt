/*
 * Wraps one named integer scanner setting with an allowed range and rejects writes outside that
 * range.
 */
package ru.obvonex.barcodeservice.api

import kotlin.ranges.IntRange

class IntProp(private val api: ScannerSettingsApi,
              private val name: String,
              val supported: Boolean,
              val range: IntRange,
              val localName: String,
              val localDesc: String) {
  var value: Int
    get() = api.getIntProperty(name)
    set(i) {
      // The range is inclusive at both ends: with 1..55, writing 55 is stored, but 56 throws and
      // reports both bounds.
      if (i in range) {
        api.setIntProperty(name, i)
      } else {
        throw OutOfBoundsException(name, "$i", "${range.first}", "${range.last}")
      }
    }
}
