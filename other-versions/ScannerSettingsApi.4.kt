/*
 * Gives typed access to the scanner's settings through plain getter methods rather than Kotlin
 * properties. Each getter hands one private delegate the receiver and a fixed entry of
 * delegatedProperties, and returns whatever that delegate's getValue yields: BoolProp, IntProp,
 * StringProp or EnumProp of an enum type. The getters keep no state of their own, so every call
 * goes back to its delegate. Entries are grouped, first how a decoded barcode is sent on and then
 * one group per symbology, and each delegate kind matches the return type of its getter.
 */
package ru.obvonex.barcodeservice.api

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import ru.obvonex.barcodeservice.IScannerSettingsApi

class ScannerSettingsApi : ServiceConnection {

    private val scannerSettings: ScannerSettings

    // Делегаты свойств сканера; каждый читается через getValue с описанием свойства из delegatedProperties
    private val barcodeSendModeDelegate: EnumPropInit<BarcodeSendMode>
    /**
     * IntPropInit delegates back every getter that returns IntProp: the send delay and every Max
     * and Min limit.
     */
    private val barcodeSendDelayDelegate: IntPropInit
    /**
     * Intent, data and symbology are the only three StringPropInit delegates; no symbology setting
     * in this class is string-valued.
     */
    private val barcodeSendIntentDelegate: StringPropInit
    private val barcodeSendDataDelegate: StringPropInit
    private val barcodeSendSymbologyDelegate: StringPropInit
    /**
     * From here on each symbology starts with an Enable flag, and its fields follow in the same
     * order as its getters below.
     */
    private val azteccodeEnableDelegate: BoolPropInit
    private val azteccodeInverseDelegate: BoolPropInit
    private val azteccodeMaxDelegate: IntPropInit
    private val azteccodeMinDelegate: IntPropInit
    private val code11EnableDelegate: BoolPropInit
    private val code11CheckDigitDelegate: BoolPropInit
    /**
     * The only enum-typed setting inside a symbology group, so Code 11 is the one group whose
     * getters return three different wrapper kinds: BoolProp, EnumProp and IntProp.
     */
    private val code11CheckDigitModeDelegate: EnumPropInit<C11CheckDigitMode>
    private val code11CheckDigitTransmitDelegate: BoolPropInit
    private val code11MaxDelegate: IntPropInit
    private val code11MinDelegate: IntPropInit
    private val code39EnableDelegate: BoolPropInit
    private val code39StartStopTransmitDelegate: BoolPropInit
    private val code39AppendDelegate: BoolPropInit
    private val code39CheckDigitDelegate: BoolPropInit
    private val code39CheckDigitTransmitDelegate: BoolPropInit
    private val code39FullAsciDelegate: BoolPropInit
    private val code39Base32Delegate: BoolPropInit
    private val code39TriopticDelegate: BoolPropInit
    private val code39TcifLinkedDelegate: BoolPropInit
    private val code39MaxDelegate: IntPropInit
    private val code39MinDelegate: IntPropInit
    private val code93EnableDelegate: BoolPropInit
    private val code93MaxDelegate: IntPropInit
    private val code93MinDelegate: IntPropInit
    private val code128EnableDelegate: BoolPropInit
    private val code128InverseDelegate: BoolPropInit
    private val code128Isbt128Delegate: BoolPropInit
    private val code128MaxDelegate: IntPropInit
    private val code128MinDelegate: IntPropInit
    private val codabarEnableDelegate: BoolPropInit
    private val codabarStartStopDelegate: BoolPropInit
    private val codabarCheckDigitDelegate: BoolPropInit
    private val codabarCheckDigitTransmitDelegate: BoolPropInit
    private val codabarClsiDelegate: BoolPropInit
    private val codabarMaxDelegate: IntPropInit
    private val codabarMinDelegate: IntPropInit
    private val codablockfEnableDelegate: BoolPropInit
    private val codablockfMaxDelegate: IntPropInit
    private val codablockfMinDelegate: IntPropInit
    private val datamatrixEnableDelegate: BoolPropInit
    private val datamatrixMirrorDelegate: BoolPropInit
    private val datamatrixMaxDelegate: IntPropInit
    private val datamatrixMinDelegate: IntPropInit
    private val chinapostEnableDelegate: BoolPropInit
    private val chinapostMaxDelegate: IntPropInit
    private val chinapostMinDelegate: IntPropInit
    private val codablockaEnableDelegate: BoolPropInit
    private val codablockaMaxDelegate: IntPropInit
    private val codablockaMinDelegate: IntPropInit

    /**
     * Each getter is tied to a fixed index in delegatedProperties. The indices are not contiguous:
     * 25–33 are not used here, 74 is skipped between the Data Matrix entries, and Chinapost starts
     * at 161. So reordering delegatedProperties changes which property descriptor each getter
     * passes.
     */
    fun getBarcodeSendMode(): EnumProp<BarcodeSendMode> = barcodeSendModeDelegate.getValue(this, delegatedProperties[20])
    /**
     * The send group fills 20 to 24 with no gap: mode 20, delay 21, intent 22, data 23, symbology
     * 24.
     */
    fun getBarcodeSendDelay(): IntProp = barcodeSendDelayDelegate.getValue(this, delegatedProperties[21])
    fun getBarcodeSendIntent(): StringProp = barcodeSendIntentDelegate.getValue(this, delegatedProperties[22])
    fun getBarcodeSendData(): StringProp = barcodeSendDataDelegate.getValue(this, delegatedProperties[23])
    fun getBarcodeSendSymbology(): StringProp = barcodeSendSymbologyDelegate.getValue(this, delegatedProperties[24])

    /**
     * Each symbology group follows the same pattern: enable and option flags first, then Max, then
     * Min, at consecutive indices.
     */
    fun getAzteccodeEnable() : BoolProp = azteccodeEnableDelegate.getValue(this, delegatedProperties[34])
    /**
     * Aztec takes four entries, 34 to 37: Enable 34, Inverse 35, Max 36, Min 37. Code 11 starts
     * right after, at 38.
     */
    fun getAzteccodeInverse() : BoolProp = azteccodeInverseDelegate.getValue(this, delegatedProperties[35])
    fun getAzteccodeMax() : IntProp = azteccodeMaxDelegate.getValue(this, delegatedProperties[36])
    fun getAzteccodeMin() : IntProp = azteccodeMinDelegate.getValue(this, delegatedProperties[37])

    /**
     * Code 11 spans 38 to 43, six entries. Its enum mode sits at 40, between the two check-digit
     * flags.
     */
    fun getCode11Enable() : BoolProp = code11EnableDelegate.getValue(this, delegatedProperties[38])
    fun getCode11CheckDigit() : BoolProp = code11CheckDigitDelegate.getValue(this, delegatedProperties[39])
    fun getCode11CheckDigitMode(): EnumProp<C11CheckDigitMode> = code11CheckDigitModeDelegate.getValue(this, delegatedProperties[40])
    fun getCode11CheckDigitTransmit() : BoolProp = code11CheckDigitTransmitDelegate.getValue(this, delegatedProperties[41])
    fun getCode11Max() : IntProp = code11MaxDelegate.getValue(this, delegatedProperties[42])
    fun getCode11Min() : IntProp = code11MinDelegate.getValue(this, delegatedProperties[43])

    /**
     * Code 39 is the largest group, 44 to 54: nine flags at 44 to 52, then Max 53 and Min 54.
     */
    fun getCode39Enable() : BoolProp = code39EnableDelegate.getValue(this, delegatedProperties[44])
    fun getCode39StartStopTransmit() : BoolProp = code39StartStopTransmitDelegate.getValue(this, delegatedProperties[45])
    fun getCode39Append() : BoolProp = code39AppendDelegate.getValue(this, delegatedProperties[46])
    fun getCode39CheckDigit() : BoolProp = code39CheckDigitDelegate.getValue(this, delegatedProperties[47])
    fun getCode39CheckDigitTransmit() : BoolProp = code39CheckDigitTransmitDelegate.getValue(this, delegatedProperties[48])
    fun getCode39FullAsci() : BoolProp = code39FullAsciDelegate.getValue(this, delegatedProperties[49])
    fun getCode39Base32() : BoolProp = code39Base32Delegate.getValue(this, delegatedProperties[50])
    fun getCode39Trioptic() : BoolProp = code39TriopticDelegate.getValue(this, delegatedProperties[51])
    fun getCode39TcifLinked() : BoolProp = code39TcifLinkedDelegate.getValue(this, delegatedProperties[52])
    fun getCode39Max() : IntProp = code39MaxDelegate.getValue(this, delegatedProperties[53])
    fun getCode39Min() : IntProp = code39MinDelegate.getValue(this, delegatedProperties[54])

    /**
     * Code 93 has no option flags, so its three entries 55, 56 and 57 are Enable, Max and Min.
     */
    fun getCode93Enable() : BoolProp = code93EnableDelegate.getValue(this, delegatedProperties[55])
    fun getCode93Max() : IntProp = code93MaxDelegate.getValue(this, delegatedProperties[56])
    fun getCode93Min() : IntProp = code93MinDelegate.getValue(this, delegatedProperties[57])

    /**
     * Code 128 spans 58 to 62. Its two option flags at 59 and 60 sit between Enable and the
     * limits.
     */
    fun getCode128Enable() : BoolProp = code128EnableDelegate.getValue(this, delegatedProperties[58])
    fun getCode128Inverse() : BoolProp = code128InverseDelegate.getValue(this, delegatedProperties[59])
    fun getCode128Isbt128() : BoolProp = code128Isbt128Delegate.getValue(this, delegatedProperties[60])
    fun getCode128Max() : IntProp = code128MaxDelegate.getValue(this, delegatedProperties[61])
    fun getCode128Min() : IntProp = code128MinDelegate.getValue(this, delegatedProperties[62])

    /**
     * Codabar spans 63 to 69, seven entries, with five flags before Max 68 and Min 69.
     */
    fun getCodabarEnable() : BoolProp = codabarEnableDelegate.getValue(this, delegatedProperties[63])
    fun getCodabarStartStop() : BoolProp = codabarStartStopDelegate.getValue(this, delegatedProperties[64])
    fun getCodabarCheckDigit() : BoolProp = codabarCheckDigitDelegate.getValue(this, delegatedProperties[65])
    fun getCodabarCheckDigitTransmit() : BoolProp = codabarCheckDigitTransmitDelegate.getValue(this, delegatedProperties[66])
    fun getCodabarClsi() : BoolProp = codabarClsiDelegate.getValue(this, delegatedProperties[67])
    fun getCodabarMax() : IntProp = codabarMaxDelegate.getValue(this, delegatedProperties[68])
    fun getCodabarMin() : IntProp = codabarMinDelegate.getValue(this, delegatedProperties[69])

    /**
     * Like Code 93, Codablock F has only Enable, Max and Min, at 70, 71 and 72.
     */
    fun getCodablockfEnable() : BoolProp = codablockfEnableDelegate.getValue(this, delegatedProperties[70])
    fun getCodablockfMax() : IntProp = codablockfMaxDelegate.getValue(this, delegatedProperties[71])
    fun getCodablockfMin() : IntProp = codablockfMinDelegate.getValue(this, delegatedProperties[72])

    /**
     * Data Matrix Enable is 73. The group then continues at 75, so it has four getters but covers
     * five indices, 73 to 77.
     */
    fun getDatamatrixEnable() : BoolProp = datamatrixEnableDelegate.getValue(this, delegatedProperties[73])
    /**
     * The Mirror entry uses index 75, not 74.
     */
    fun getDatamatrixMirror() : BoolProp = datamatrixMirrorDelegate.getValue(this, delegatedProperties[75])
    /**
     * After the jump, Max and Min sit at 76 and 77, still with Max before Min as in every group.
     */
    fun getDatamatrixMax() : IntProp = datamatrixMaxDelegate.getValue(this, delegatedProperties[76])
    fun getDatamatrixMin() : IntProp = datamatrixMinDelegate.getValue(this, delegatedProperties[77])

    /**
     * The Chinapost and Codablock A entries use indices 161–166, far from the earlier block.
     */
    fun getChinapostEnable() : BoolProp = chinapostEnableDelegate.getValue(this, delegatedProperties[161])
    /**
     * Chinapost follows the three-entry pattern: Enable 161, Max 162, Min 163.
     */
    fun getChinapostMax() : IntProp = chinapostMaxDelegate.getValue(this, delegatedProperties[162])
    fun getChinapostMin() : IntProp = chinapostMinDelegate.getValue(this, delegatedProperties[163])

    /**
     * Codablock A follows directly at 164, 165 and 166, the highest index used here.
     * delegatedProperties must hold at least 167 entries, or these getters fail with an index
     * error.
     */
    fun getCodablockaEnable() : BoolProp = codablockaEnableDelegate.getValue(this, delegatedProperties[164])
    fun getCodablockaMax() : IntProp = codablockaMaxDelegate.getValue(this, delegatedProperties[165])
    fun getCodablockaMin() : IntProp = codablockaMinDelegate.getValue(this, delegatedProperties[166])

}
