/*
 * Holds client-side state for a scanner settings service: a nullable reference to an
 * IScannerSettingsApi interface, a ScannerSettings object, and a long set of per-option delegate
 * objects. The class implements Android's ServiceConnection, so an instance is the object passed
 * when binding to a service and is the one that receives the framework's connect and disconnect
 * callbacks. The delegates cover general scanner behavior first (timeout, view size, work mode,
 * scan keys, keystrokes, prefixes and suffixes, sending), then per-symbology groups. Each delegate
 * is typed as IntPropInit, BoolPropInit, StringPropInit or EnumPropInit<*> to match the kind of
 * value, and all of them, along with the settings object, are private lateinit fields that must be
 * assigned before their first read.
 */
package ru.obvonex.barcodeservice.api

import android.content.ServiceConnection
import ru.obvonex.barcodeservice.IScannerSettingsApi

class ScannerSettingsApi : ServiceConnection {

    /**
     * Empty companion object with no members here; it still gives the class a Companion instance,
     * reachable as ScannerSettingsApi.Companion, that extension functions can target.
     */
    companion object

    /**
     * Nullable and initialized to null rather than declared lateinit, so the absence of a
     * connected service is a representable state; any use needs a null check or a safe call, and a
     * read before assignment yields null instead of throwing.
     */
    private var service: IScannerSettingsApi? = null
    /**
     * Declared lateinit with a non-null type, so reading it before the first assignment throws
     * UninitializedPropertyAccessException; inside the class, ::scannerSettings.isInitialized can
     * test whether it has been set.
     */
    private lateinit var scannerSettings: ScannerSettings

    // Property delegates backing the individual scanner settings
    private lateinit var timeOutDelegate: IntPropInit
    /**
     * The star projection lets this field hold an EnumPropInit with any type argument, but through
     * this field that argument is unknown. Values of it can only be read as the declared upper
     * bound and cannot be passed where the type argument is expected. The same holds for every
     * other EnumPropInit<*> field below.
     */
    private lateinit var viewSizeDelegate: EnumPropInit<*>
    private lateinit var workModeDelegate: EnumPropInit<*>
    /**
     * Like the other delegate fields, this is lateinit, so touching it before assignment throws
     * UninitializedPropertyAccessException; lateinit also requires a non-null, non-primitive type,
     * which an IntPropInit object satisfies where a plain Int would not.
     */
    private lateinit var multiscanCountDelegate: IntPropInit
    private lateinit var inverseDelegate: BoolPropInit
    private lateinit var lightFlashEnableDelegate: BoolPropInit
    private lateinit var lightFlashTwinkleDelegate: BoolPropInit
    private lateinit var lightAimEnableDelegate: BoolPropInit
    /**
     * The left, right and front scan key flags are three separate Boolean delegates, so each key's
     * setting is held independently of the others.
     */
    private lateinit var enableLeftScankeyDelegate: BoolPropInit
    private lateinit var enableRightScankeyDelegate: BoolPropInit
    private lateinit var enableFrontScankeyDelegate: BoolPropInit
    /**
     * Two pre-keystroke and two post-keystroke slots are each an enum-valued delegate, alongside
     * an integer send delay and two prefix and two suffix string delegates; nothing in these
     * declarations links slot 1 to slot 2.
     */
    private lateinit var preKeystroke1Delegate: EnumPropInit<*>
    private lateinit var preKeystroke2Delegate: EnumPropInit<*>
    private lateinit var postKeystroke1Delegate: EnumPropInit<*>
    private lateinit var postKeystroke2Delegate: EnumPropInit<*>
    private lateinit var keystrokeSendDelayDelegate: IntPropInit
    private lateinit var prefixChar1Delegate: StringPropInit
    private lateinit var prefixChar2Delegate: StringPropInit
    private lateinit var suffixChar1Delegate: StringPropInit
    private lateinit var suffixChar2Delegate: StringPropInit
    /**
     * The barcode send group mixes an enum mode, an integer delay and three string delegates for
     * intent, data and symbology, held as independent fields.
     */
    private lateinit var barcodeSendModeDelegate: EnumPropInit<*>
    private lateinit var barcodeSendDelayDelegate: IntPropInit
    private lateinit var barcodeSendIntentDelegate: StringPropInit
    private lateinit var barcodeSendDataDelegate: StringPropInit
    private lateinit var barcodeSendSymbologyDelegate: StringPropInit
    private lateinit var successNotificationDelegate: EnumPropInit<*>
    private lateinit var lettersCaseDelegate: EnumPropInit<*>
    private lateinit var modifyGSDelegate: StringPropInit
    /**
     * The pre-aim delay and repeat-verify count settings each come as a Boolean enable delegate
     * followed by its integer value, held as two separate fields rather than one combined value.
     */
    private lateinit var enablePreAimDelayDelegate: BoolPropInit
    private lateinit var preAimDelayDelegate: IntPropInit
    private lateinit var enableRepeatVerifyDelegate: BoolPropInit
    private lateinit var repeatVerifyCountDelegate: IntPropInit
    private lateinit var useCortexLibDelegate: BoolPropInit
    private lateinit var profileAutoChangeDelegate: BoolPropInit
    /**
     * Symbology groups start here. Most follow the pattern of an Enable flag plus Max and Min
     * integer delegates, with extra Boolean, integer or enum options in between. The
     * gs1datamatrix, ean8, ean13, upca and upce groups have no Max/Min pair.
     */
    private lateinit var azteccodeEnableDelegate: BoolPropInit
    private lateinit var azteccodeInverseDelegate: BoolPropInit
    private lateinit var azteccodeMaxDelegate: IntPropInit
    private lateinit var azteccodeMinDelegate: IntPropInit
    private lateinit var code11EnableDelegate: BoolPropInit
    private lateinit var code11CheckDigitDelegate: BoolPropInit
    /**
     * Code 11 has both a Boolean check digit flag and a separate enum check digit mode, whereas
     * the Code 39 and Codabar groups use only Boolean check digit flags.
     */
    private lateinit var code11CheckDigitModeDelegate: EnumPropInit<*>
    private lateinit var code11CheckDigitTransmitDelegate: BoolPropInit
    private lateinit var code11MaxDelegate: IntPropInit
    private lateinit var code11MinDelegate: IntPropInit
    private lateinit var code39EnableDelegate: BoolPropInit
    private lateinit var code39StartStopTransmitDelegate: BoolPropInit
    private lateinit var code39AppendDelegate: BoolPropInit
    private lateinit var code39CheckDigitDelegate: BoolPropInit
    private lateinit var code39CheckDigitTransmitDelegate: BoolPropInit
    private lateinit var code39FullAsciDelegate: BoolPropInit
    private lateinit var code39Base32Delegate: BoolPropInit
    private lateinit var code39TriopticDelegate: BoolPropInit
    private lateinit var code39TcifLinkedDelegate: BoolPropInit
    private lateinit var code39MaxDelegate: IntPropInit
    private lateinit var code39MinDelegate: IntPropInit
    private lateinit var code93EnableDelegate: BoolPropInit
    private lateinit var code93MaxDelegate: IntPropInit
    private lateinit var code93MinDelegate: IntPropInit
    private lateinit var code128EnableDelegate: BoolPropInit
    private lateinit var code128InverseDelegate: BoolPropInit
    private lateinit var code128Isbt128Delegate: BoolPropInit
    private lateinit var code128MaxDelegate: IntPropInit
    private lateinit var code128MinDelegate: IntPropInit
    private lateinit var codabarEnableDelegate: BoolPropInit
    private lateinit var codabarStartStopDelegate: BoolPropInit
    private lateinit var codabarCheckDigitDelegate: BoolPropInit
    private lateinit var codabarCheckDigitTransmitDelegate: BoolPropInit
    private lateinit var codabarClsiDelegate: BoolPropInit
    private lateinit var codabarMaxDelegate: IntPropInit
    private lateinit var codabarMinDelegate: IntPropInit
    private lateinit var codablockfEnableDelegate: BoolPropInit
    private lateinit var codablockfMaxDelegate: IntPropInit
    private lateinit var codablockfMinDelegate: IntPropInit
    private lateinit var datamatrixEnableDelegate: BoolPropInit
    private lateinit var datamatrixReverseDelegate: BoolPropInit
    private lateinit var datamatrixMirrorDelegate: BoolPropInit
    private lateinit var datamatrixMaxDelegate: IntPropInit
    private lateinit var datamatrixMinDelegate: IntPropInit
    /**
     * The GS1 DataMatrix group holds only an enable flag and an FNC prefix flag. It has no Max/Min
     * of its own and is a separate set of fields from the plain DataMatrix group above.
     */
    private lateinit var gs1datamatrixEnableDelegate: BoolPropInit
    private lateinit var gs1datamatrixSendFncPrefixDelegate: BoolPropInit
    private lateinit var ean8EnableDelegate: BoolPropInit
    private lateinit var ean8TransmitCheckDelegate: BoolPropInit
    private lateinit var ean82charAddendaDelegate: BoolPropInit
    private lateinit var ean85charAddendaDelegate: BoolPropInit
    private lateinit var ean8RequiredAddendaDelegate: BoolPropInit
    private lateinit var ean8SeparatorAddendaDelegate: BoolPropInit
    private lateinit var ean8ExtendDelegate: BoolPropInit
    private lateinit var ean13EnableDelegate: BoolPropInit
    private lateinit var ean13TransmitCheckDelegate: BoolPropInit
    private lateinit var ean132charAddendaDelegate: BoolPropInit
    private lateinit var ean135charAddendaDelegate: BoolPropInit
    private lateinit var ean13RequiredAddendaDelegate: BoolPropInit
    private lateinit var ean13SeparatorAddendaDelegate: BoolPropInit
    private lateinit var ean13IsbnEnableDelegate: BoolPropInit
    private lateinit var gs1databarEnableDelegate: BoolPropInit
    private lateinit var gs1databarExpandedDelegate: BoolPropInit
    private lateinit var gs1databarLimitedDelegate: BoolPropInit
    /**
     * Unlike its Boolean neighbors in the GS1 DataBar group, the limited security option is an
     * integer delegate.
     */
    private lateinit var gs1databarLimitedSecurityDelegate: IntPropInit
    private lateinit var gs1databarOmnidirectionalDelegate: BoolPropInit
    private lateinit var gs1databarExpandedMaxDelegate: IntPropInit
    private lateinit var gs1databarExpandedMinDelegate: IntPropInit
    private lateinit var hanxinEnableDelegate: BoolPropInit
    private lateinit var hanxinInverseDelegate: BoolPropInit
    private lateinit var hanxinMaxDelegate: IntPropInit
    private lateinit var hanxinMinDelegate: IntPropInit
    private lateinit var hk25EnableDelegate: BoolPropInit
    private lateinit var hk25MaxDelegate: IntPropInit
    private lateinit var hk25MinDelegate: IntPropInit
    private lateinit var interleaved25EnableDelegate: BoolPropInit
    private lateinit var interleaved25StartStopTransmitDelegate: BoolPropInit
    /**
     * Interleaved 2 of 5 uses an enum check digit mode with no Boolean check digit flag, while the
     * Matrix 2 of 5 group below uses a Boolean check digit flag instead.
     */
    private lateinit var interleaved25CheckDigitModeDelegate: EnumPropInit<*>
    private lateinit var interleaved25CheckDigitTransmitDelegate: BoolPropInit
    private lateinit var interleaved25MaxDelegate: IntPropInit
    private lateinit var interleaved25MinDelegate: IntPropInit
    private lateinit var matrix25EnableDelegate: BoolPropInit
    private lateinit var matrix25CheckDigitDelegate: BoolPropInit
    private lateinit var matrix25CheckDigitTransmitDelegate: BoolPropInit
    private lateinit var matrix25MaxDelegate: IntPropInit
    private lateinit var matrix25MinDelegate: IntPropInit
    private lateinit var maxicodeEnableDelegate: BoolPropInit
    private lateinit var maxicodeMaxDelegate: IntPropInit
    private lateinit var maxicodeMinDelegate: IntPropInit
    private lateinit var micropdfEnableDelegate: BoolPropInit
    private lateinit var micropdfMaxDelegate: IntPropInit
    private lateinit var micropdfMinDelegate: IntPropInit
    private lateinit var pdf417EnableDelegate: BoolPropInit
    private lateinit var pdf417MaxDelegate: IntPropInit
    private lateinit var pdf417MinDelegate: IntPropInit
    private lateinit var qrcodeEnableDelegate: BoolPropInit
    private lateinit var qrcodeReverseDelegate: BoolPropInit
    private lateinit var qrcodeMqrDelegate: BoolPropInit
    private lateinit var qrcodeMqrReverseDelegate: BoolPropInit
    private lateinit var qrcodeMirrorDelegate: BoolPropInit
    private lateinit var qrcodeMaxDelegate: IntPropInit
    private lateinit var qrcodeMinDelegate: IntPropInit
    private lateinit var telepenEnableDelegate: BoolPropInit
    private lateinit var telepenMaxDelegate: IntPropInit
    private lateinit var telepenMinDelegate: IntPropInit
    private lateinit var upcaEnableDelegate: BoolPropInit
    private lateinit var upcaTransmitCheckDelegate: BoolPropInit
    private lateinit var upcaNumberSystemDelegate: BoolPropInit
    private lateinit var upca2charAddendaDelegate: BoolPropInit
    private lateinit var upca5charAddendaDelegate: BoolPropInit
    private lateinit var upcaRequiredAddendaDelegate: BoolPropInit
    private lateinit var upcaSeparatorAddendaDelegate: BoolPropInit
    private lateinit var upcaCountryCodeDelegate: BoolPropInit
    private lateinit var upceEnableDelegate: BoolPropInit
    private lateinit var upceExpandDelegate: BoolPropInit
    private lateinit var upceTransmitCheckDelegate: BoolPropInit
    private lateinit var upceNumberSystemDelegate: BoolPropInit
    private lateinit var upce2charAddendaDelegate: BoolPropInit
    private lateinit var upce5charAddendaDelegate: BoolPropInit
    private lateinit var upceRequiredAddendaDelegate: BoolPropInit
    private lateinit var upceSeparatorAddendaDelegate: BoolPropInit
    private lateinit var upceCountryCodeDelegate: BoolPropInit
    private lateinit var upceConvertToUpcaDelegate: BoolPropInit
    /**
     * These two supplemental flags are shared EAN/UPC settings, declared apart from the EAN-8,
     * EAN-13, UPC-A and UPC-E groups, each of which also has its own addenda flags.
     */
    private lateinit var eanupcDecodeSupplementalsDelegate: BoolPropInit
    private lateinit var eanupcRequireSupplementalsDelegate: BoolPropInit
    private lateinit var gs1128EnableDelegate: BoolPropInit
    private lateinit var gs1128MaxDelegate: IntPropInit
    private lateinit var gs1128MinDelegate: IntPropInit
    private lateinit var chinapostEnableDelegate: BoolPropInit
    private lateinit var chinapostMaxDelegate: IntPropInit
    private lateinit var chinapostMinDelegate: IntPropInit
    private lateinit var codablockaEnableDelegate: BoolPropInit
    private lateinit var codablockaMaxDelegate: IntPropInit
    private lateinit var codablockaMinDelegate: IntPropInit
    private lateinit var gs1compositeEnableDelegate: BoolPropInit
    private lateinit var gs1compositeUpcEanDelegate: BoolPropInit
    private lateinit var gs1compositeMaxDelegate: IntPropInit
    private lateinit var gs1compositeMinDelegate: IntPropInit
    private lateinit var koreapostEnableDelegate: BoolPropInit
    private lateinit var koreapostCheckDigitDelegate: BoolPropInit
    private lateinit var koreapostMaxDelegate: IntPropInit
    private lateinit var koreapostMinDelegate: IntPropInit
    private lateinit var msiEnableDelegate: BoolPropInit
    /**
     * MSI and MSI Plessey are separate groups. Each pairs an enum check digit mode with a Boolean
     * transmit flag and has its own Max and Min delegates.
     */
    private lateinit var msiCheckDigitModeDelegate: EnumPropInit<*>
    private lateinit var msiCheckDigitTransmitDelegate: BoolPropInit
    private lateinit var msiMaxDelegate: IntPropInit
    private lateinit var msiMinDelegate: IntPropInit
    private lateinit var msiPlesseyEnableDelegate: BoolPropInit
    private lateinit var msiPlesseyCheckDigitModeDelegate: EnumPropInit<*>
    private lateinit var msiPlesseyCheckDigitTransmitDelegate: BoolPropInit
    private lateinit var msiPlesseyMaxDelegate: IntPropInit
    private lateinit var msiPlesseyMinDelegate: IntPropInit
    private lateinit var nec25EnableDelegate: BoolPropInit
    private lateinit var nec25StartStopTransmitDelegate: BoolPropInit
    private lateinit var nec25MaxDelegate: IntPropInit
    private lateinit var nec25MinDelegate: IntPropInit
    private lateinit var straight25EnableDelegate: BoolPropInit
    private lateinit var straight25MaxDelegate: IntPropInit
    private lateinit var straight25MinDelegate: IntPropInit
    private lateinit var straight25IataEnableDelegate: BoolPropInit
    private lateinit var straight25IataMaxDelegate: IntPropInit
    private lateinit var straight25IataMinDelegate: IntPropInit
    private lateinit var discrete25EnableDelegate: BoolPropInit
    private lateinit var discrete25MaxDelegate: IntPropInit
    private lateinit var discrete25MinDelegate: IntPropInit
    /**
     * The iata25 group repeats the Enable/Max/Min pattern with delegate fields distinct from the
     * straight25Iata ones above, so the two sets are assigned and read separately.
     */
    private lateinit var iata25EnableDelegate: BoolPropInit
    private lateinit var iata25MaxDelegate: IntPropInit
    private lateinit var iata25MinDelegate: IntPropInit

}
