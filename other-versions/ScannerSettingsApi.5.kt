/*
 * Declares a settings object in which every member is a read-only property delegated to one of
 * four initializer kinds, each given a storage key string, a default constant and, where the kind
 * needs it, limits. Boolean settings go through BoolPropInit and integer settings through
 * IntPropInit with a lower and an upper bound. The one text setting goes through StringPropInit
 * with a length cap, and enumerations go through EnumPropInit with the enum's Java class. Kotlin
 * evaluates each delegate expression while the instance is constructed, in declaration order, so
 * every delegate exists before any property can be read. The class is typed as an Android
 * ServiceConnection, so an instance can be passed where a service binding callback is expected.
 */
package ru.obvonex.barcodeservice.api

import android.content.ServiceConnection

// Scanner settings stored as delegated properties; each delegate exposes the
// setting as a BoolProp, IntProp, StringProp or EnumProp.
class ScannerSettingsApi : ServiceConnection {

    // General scanner behaviour

    val inverse: BoolProp by BoolPropInit("inverse", DEFAULT_INVERSE)

    /**
     * Each key string is spelled like its property name but is a separate literal, so renaming the
     * Kotlin property leaves the key unchanged, and editing only the literal changes the key
     * without touching any caller.
     */
    val lightFlashEnable: BoolProp by BoolPropInit("lightFlashEnable", DEFAULT_LIGHT_FLASH_ENABLE)

    val lightFlashTwinkle: BoolProp by BoolPropInit("lightFlashTwinkle", DEFAULT_LIGHT_FLASH_TWINKLE)

    val lightAimEnable: BoolProp by BoolPropInit("lightAimEnable", DEFAULT_LIGHT_AIM_ENABLE)

    val enableLeftScankey: BoolProp by BoolPropInit("enableLeftScankey", DEFAULT_ENABLE_LEFT_SCANKEY)

    val enableRightScankey: BoolProp by BoolPropInit("enableRightScankey", DEFAULT_ENABLE_RIGHT_SCANKEY)

    val enableFrontScankey: BoolProp by BoolPropInit("enableFrontScankey", DEFAULT_ENABLE_FRONT_SCANKEY)

    /**
     * IntPropInit receives the key, then the default, then the lower and then the upper bound;
     * every IntPropInit call below uses this same argument order.
     */
    val keystrokeSendDelay: IntProp by IntPropInit("keystrokeSendDelay", DEFAULT_KEYSTROKE_SEND_DELAY, KEYSTROKE_SEND_DELAY_MIN, KEYSTROKE_SEND_DELAY_MAX)

    /**
     * EnumPropInit is handed the enum's Java class object explicitly as well as the type argument
     * of EnumProp, which the JVM erases at runtime; here the class, the type argument and the
     * default all name CaseChange.
     */
    val lettersCase: EnumProp<CaseChange> by EnumPropInit("lettersCase", CaseChange::class.java, DEFAULT_LETTERS_CASE)

    /**
     * This is the only StringPropInit in the class; its third argument is a length cap,
     * MODIFY_GS_MAX_LEN, rather than a numeric range.
     */
    val modifyGS: StringProp by StringPropInit("modifyGS", DEFAULT_MODIFY_GS, MODIFY_GS_MAX_LEN)

    val enablePreAimDelay: BoolProp by BoolPropInit("enablePreAimDelay", DEFAULT_ENABLE_PRE_AIM_DELAY)

    val enableRepeatVerify: BoolProp by BoolPropInit("enableRepeatVerify", DEFAULT_ENABLE_REPEAT_VERIFY)

    // Data Matrix & GS1 Data Matrix
    val datamatrixReverse: BoolProp by BoolPropInit("datamatrixReverse", DEFAULT_DATAMATRIX_REVERSE)

    val gs1datamatrixEnable: BoolProp by BoolPropInit("gs1datamatrixEnable", DEFAULT_GS1DATAMATRIX_ENABLE)

    val gs1datamatrixSendFncPrefix: BoolProp by BoolPropInit("gs1datamatrixSendFncPrefix", DEFAULT_GS1DATAMATRIX_SEND_FNC_PREFIX)

    // EAN-8

    val ean8Enable: BoolProp by BoolPropInit("ean8Enable", DEFAULT_EAN8_ENABLE)

    val ean8TransmitCheck: BoolProp by BoolPropInit("ean8TransmitCheck", DEFAULT_EAN8_TRANSMIT_CHECK)

    val ean82charAddenda: BoolProp by BoolPropInit("ean82charAddenda", DEFAULT_EAN8_2CHAR_ADDENDA)

    val ean85charAddenda: BoolProp by BoolPropInit("ean85charAddenda", DEFAULT_EAN8_5CHAR_ADDENDA)

    /**
     * The required and separator flags are independent booleans next to the 2- and 5-character
     * addenda flags, and nothing in this class makes either depend on the others being enabled.
     */
    val ean8RequiredAddenda: BoolProp by BoolPropInit("ean8RequiredAddenda", DEFAULT_EAN8_REQUIRED_ADDENDA)

    val ean8SeparatorAddenda: BoolProp by BoolPropInit("ean8SeparatorAddenda", DEFAULT_EAN8_SEPARATOR_ADDENDA)

    val ean8Extend: BoolProp by BoolPropInit("ean8Extend", DEFAULT_EAN8_EXTEND)

    // EAN-13

    val ean13Enable: BoolProp by BoolPropInit("ean13Enable", DEFAULT_EAN13_ENABLE)

    val ean13TransmitCheck: BoolProp by BoolPropInit("ean13TransmitCheck", DEFAULT_EAN13_TRANSMIT_CHECK)

    val ean132charAddenda: BoolProp by BoolPropInit("ean132charAddenda", DEFAULT_EAN13_2CHAR_ADDENDA)

    val ean135charAddenda: BoolProp by BoolPropInit("ean135charAddenda", DEFAULT_EAN13_5CHAR_ADDENDA)

    val ean13RequiredAddenda: BoolProp by BoolPropInit("ean13RequiredAddenda", DEFAULT_EAN13_REQUIRED_ADDENDA)

    val ean13SeparatorAddenda: BoolProp by BoolPropInit("ean13SeparatorAddenda", DEFAULT_EAN13_SEPARATOR_ADDENDA)

    val ean13IsbnEnable: BoolProp by BoolPropInit("ean13IsbnEnable", DEFAULT_EAN13_ISBN_ENABLE)

    // GS1 DataBar

    val gs1databarEnable: BoolProp by BoolPropInit("gs1databarEnable", DEFAULT_GS1DATABAR_ENABLE)

    val gs1databarExpanded: BoolProp by BoolPropInit("gs1databarExpanded", DEFAULT_GS1DATABAR_EXPANDED)

    val gs1databarLimited: BoolProp by BoolPropInit("gs1databarLimited", DEFAULT_GS1DATABAR_LIMITED)

    /**
     * This is a single bounded integer rather than one half of a Max/Min pair, and it has its own
     * default and limit constants.
     */
    val gs1databarLimitedSecurity: IntProp by IntPropInit("gs1databarLimitedSecurity", DEFAULT_GS1DATABAR_LIMITED_SECURITY, GS1DATABAR_LIMITED_SECURITY_MIN, GS1DATABAR_LIMITED_SECURITY_MAX)

    val gs1databarOmnidirectional: BoolProp by BoolPropInit("gs1databarOmnidirectional", DEFAULT_GS1DATABAR_OMNIDIRECTIONAL)

    /**
     * A symbology's Max and Min settings are separate delegates, each with its own pair of limit
     * constants, so the allowed range of gs1databarExpandedMax comes from
     * GS1DATABAR_EXPANDED_MAX_MIN and GS1DATABAR_EXPANDED_MAX_MAX.
     */
    val gs1databarExpandedMax: IntProp by IntPropInit("gs1databarExpandedMax", DEFAULT_GS1DATABAR_EXPANDED_MAX, GS1DATABAR_EXPANDED_MAX_MIN, GS1DATABAR_EXPANDED_MAX_MAX)

    /**
     * The constant names double up: GS1DATABAR_EXPANDED_MIN_MIN and GS1DATABAR_EXPANDED_MIN_MAX
     * are the lowest and highest values this minimum may take, and no code here compares it with
     * gs1databarExpandedMax.
     */
    val gs1databarExpandedMin: IntProp by IntPropInit("gs1databarExpandedMin", DEFAULT_GS1DATABAR_EXPANDED_MIN, GS1DATABAR_EXPANDED_MIN_MIN, GS1DATABAR_EXPANDED_MIN_MAX)

    // Han Xin

    val hanxinEnable: BoolProp by BoolPropInit("hanxinEnable", DEFAULT_HANXIN_ENABLE)

    val hanxinInverse: BoolProp by BoolPropInit("hanxinInverse", DEFAULT_HANXIN_INVERSE)

    /**
     * The Han Xin Max/Min pair follows the same pattern, with four limit constants in total: two
     * for the maximum and two for the minimum.
     */
    val hanxinMax: IntProp by IntPropInit("hanxinMax", DEFAULT_HANXIN_MAX, HANXIN_MAX_MIN, HANXIN_MAX_MAX)

    val hanxinMin: IntProp by IntPropInit("hanxinMin", DEFAULT_HANXIN_MIN, HANXIN_MIN_MIN, HANXIN_MIN_MAX)

    // Hong Kong 2 of 5

    val hk25Enable: BoolProp by BoolPropInit("hk25Enable", DEFAULT_HK25_ENABLE)

    val hk25Max: IntProp by IntPropInit("hk25Max", DEFAULT_HK25_MAX, HK25_MAX_MIN, HK25_MAX_MAX)

    val hk25Min: IntProp by IntPropInit("hk25Min", DEFAULT_HK25_MIN, HK25_MIN_MIN, HK25_MIN_MAX)

    // Interleaved 2 of 5

    val interleaved25Enable: BoolProp by BoolPropInit("interleaved25Enable", DEFAULT_INTERLEAVED25_ENABLE)

    val interleaved25StartStopTransmit: BoolProp by BoolPropInit("interleaved25StartStopTransmit", DEFAULT_INTERLEAVED25_START_STOP_TRANSMIT)

    /**
     * Check digit handling for Interleaved 2 of 5 is an enum, I25CheckDigitMode, while the
     * transmit switch on the next property stays boolean.
     */
    val interleaved25CheckDigitMode: EnumProp<I25CheckDigitMode> by EnumPropInit("interleaved25CheckDigitMode", I25CheckDigitMode::class.java, DEFAULT_INTERLEAVED25_CHECK_DIGIT_MODE)

    val interleaved25CheckDigitTransmit: BoolProp by BoolPropInit("interleaved25CheckDigitTransmit", DEFAULT_INTERLEAVED25_CHECK_DIGIT_TRANSMIT)

    val interleaved25Max: IntProp by IntPropInit("interleaved25Max", DEFAULT_INTERLEAVED25_MAX, INTERLEAVED25_MAX_MIN, INTERLEAVED25_MAX_MAX)

    val interleaved25Min: IntProp by IntPropInit("interleaved25Min", DEFAULT_INTERLEAVED25_MIN, INTERLEAVED25_MIN_MIN, INTERLEAVED25_MIN_MAX)

    // Matrix 2 of 5

    val matrix25Enable: BoolProp by BoolPropInit("matrix25Enable", DEFAULT_MATRIX25_ENABLE)

    /**
     * Matrix 2 of 5 uses a plain boolean for its check digit, unlike the enum modes used for
     * Interleaved 2 of 5 and MSI.
     */
    val matrix25CheckDigit: BoolProp by BoolPropInit("matrix25CheckDigit", DEFAULT_MATRIX25_CHECK_DIGIT)

    val matrix25CheckDigitTransmit: BoolProp by BoolPropInit("matrix25CheckDigitTransmit", DEFAULT_MATRIX25_CHECK_DIGIT_TRANSMIT)

    val matrix25Max: IntProp by IntPropInit("matrix25Max", DEFAULT_MATRIX25_MAX, MATRIX25_MAX_MIN, MATRIX25_MAX_MAX)

    val matrix25Min: IntProp by IntPropInit("matrix25Min", DEFAULT_MATRIX25_MIN, MATRIX25_MIN_MIN, MATRIX25_MIN_MAX)

    // MaxiCode / MicroPDF

    val maxicodeEnable: BoolProp by BoolPropInit("maxicodeEnable", DEFAULT_MAXICODE_ENABLE)

    val maxicodeMax: IntProp by IntPropInit("maxicodeMax", DEFAULT_MAXICODE_MAX, MAXICODE_MAX_MIN, MAXICODE_MAX_MAX)

    val maxicodeMin: IntProp by IntPropInit("maxicodeMin", DEFAULT_MAXICODE_MIN, MAXICODE_MIN_MIN, MAXICODE_MIN_MAX)

    val micropdfEnable: BoolProp by BoolPropInit("micropdfEnable", DEFAULT_MICROPDF_ENABLE)

    val micropdfMax: IntProp by IntPropInit("micropdfMax", DEFAULT_MICROPDF_MAX, MICROPDF_MAX_MIN, MICROPDF_MAX_MAX)

    val micropdfMin: IntProp by IntPropInit("micropdfMin", DEFAULT_MICROPDF_MIN, MICROPDF_MIN_MIN, MICROPDF_MIN_MAX)

    // EAN/UPC supplementals

    val eanupcDecodeSupplementals: BoolProp by BoolPropInit("eanupcDecodeSupplementals", DEFAULT_EANUPC_DECODE_SUPPLEMENTALS)

    /**
     * Both supplemental flags are general EAN/UPC settings under their own keys, kept apart from
     * the per-symbology addenda flags of EAN-8 and EAN-13 above.
     */
    val eanupcRequireSupplementals: BoolProp by BoolPropInit("eanupcRequireSupplementals", DEFAULT_EANUPC_REQUIRE_SUPPLEMENTALS)

    // GS1-128, GS1 Composite, KoreaPost, MSI

    val gs1128Enable: BoolProp by BoolPropInit("gs1128Enable", DEFAULT_GS1128_ENABLE)

    val gs1128Max: IntProp by IntPropInit("gs1128Max", DEFAULT_GS1128_MAX, GS1128_MAX_MIN, GS1128_MAX_MAX)

    val gs1128Min: IntProp by IntPropInit("gs1128Min", DEFAULT_GS1128_MIN, GS1128_MIN_MIN, GS1128_MIN_MAX)

    /**
     * The GS1 Composite group has an enable flag, a UPC/EAN flag and its own Max/Min pair, all
     * stored under keys that start with gs1composite.
     */
    val gs1compositeEnable: BoolProp by BoolPropInit("gs1compositeEnable", DEFAULT_GS1COMPOSITE_ENABLE)

    val gs1compositeUpcEan: BoolProp by BoolPropInit("gs1compositeUpcEan", DEFAULT_GS1COMPOSITE_UPC_EAN)

    val gs1compositeMax: IntProp by IntPropInit("gs1compositeMax", DEFAULT_GS1COMPOSITE_MAX, GS1COMPOSITE_MAX_MIN, GS1COMPOSITE_MAX_MAX)

    val gs1compositeMin: IntProp by IntPropInit("gs1compositeMin", DEFAULT_GS1COMPOSITE_MIN, GS1COMPOSITE_MIN_MIN, GS1COMPOSITE_MIN_MAX)

    val koreapostEnable: BoolProp by BoolPropInit("koreapostEnable", DEFAULT_KOREAPOST_ENABLE)

    val koreapostCheckDigit: BoolProp by BoolPropInit("koreapostCheckDigit", DEFAULT_KOREAPOST_CHECK_DIGIT)

    val koreapostMax: IntProp by IntPropInit("koreapostMax", DEFAULT_KOREAPOST_MAX, KOREAPOST_MAX_MIN, KOREAPOST_MAX_MAX)

    val koreapostMin: IntProp by IntPropInit("koreapostMin", DEFAULT_KOREAPOST_MIN, KOREAPOST_MIN_MIN, KOREAPOST_MIN_MAX)

    val msiEnable: BoolProp by BoolPropInit("msiEnable", DEFAULT_MSI_ENABLE)

    /**
     * MSI has two enum settings, this one and msiPlesseyCheckDigitMode, each bound to a different
     * enum class and default constant.
     */
    val msiCheckDigitMode: EnumProp<MsiCheckDigitMode> by EnumPropInit("msiCheckDigitMode", MsiCheckDigitMode::class.java, DEFAULT_MSI_CHECK_DIGIT_MODE)

    val msiCheckDigitTransmit: BoolProp by BoolPropInit("msiCheckDigitTransmit", DEFAULT_MSI_CHECK_DIGIT_TRANSMIT)

    val msiMax: IntProp by IntPropInit("msiMax", DEFAULT_MSI_MAX, MSI_MAX_MIN, MSI_MAX_MAX)

    /**
     * The call is split across lines only for layout, and its arguments keep the key, default,
     * lower bound, upper bound order of the single-line calls.
     */
    val msiMin: IntProp by IntPropInit(
        "msiMin", DEFAULT_MSI_MIN, MSI_MIN_MIN, MSI_MIN_MAX
    )

    /**
     * The arguments follow the same key, enum class, default order as the other EnumPropInit
     * calls, here all tied to MsiPlesseyCheckDigitMode.
     */
    val msiPlesseyCheckDigitMode: EnumProp<MsiPlesseyCheckDigitMode> by EnumPropInit(
        "msiPlesseyCheckDigitMode", MsiPlesseyCheckDigitMode::class.java, DEFAULT_MSI_PLESSEY_CHECK_DIGIT_MODE
    )

    // Discrete 2 of 5

    val discrete25Enable: BoolProp by BoolPropInit("discrete25Enable", DEFAULT_DISCRETE25_ENABLE)

    /**
     * Like the other 2 of 5 variants, Discrete 2 of 5 length settings come as a Max/Min pair with
     * separate limit constants.
     */
    val discrete25Max: IntProp by IntPropInit("discrete25Max", DEFAULT_DISCRETE25_MAX, DISCRETE25_MAX_MIN, DISCRETE25_MAX_MAX)

    val discrete25Min: IntProp by IntPropInit("discrete25Min", DEFAULT_DISCRETE25_MIN, DISCRETE25_MIN_MIN, DISCRETE25_MIN_MAX)

    // IATA 2 of 5

    val iata25Enable: BoolProp by BoolPropInit("iata25Enable", DEFAULT_IATA25_ENABLE)

    val iata25Max: IntProp by IntPropInit("iata25Max", DEFAULT_IATA25_MAX, IATA25_MAX_MIN, IATA25_MAX_MAX)

    /**
     * This is the last property; because delegates are built in declaration order, a setting
     * appended after it is initialized after all the others.
     */
    val iata25Min: IntProp by IntPropInit("iata25Min", DEFAULT_IATA25_MIN, IATA25_MIN_MIN, IATA25_MIN_MAX)

}
