/*
 * Declares the scanner's settings as read-only Kotlin properties, each delegated with by to a
 * private field. Each delegate is built from a setting key and a Russian description, which often
 * states the allowed range or the scanner model. Enum settings also pass the enum's Java class,
 * and prefix and suffix settings pass a keystroke table first. Reading a property calls its
 * delegate's getValue with this object and the property's KProperty, and returns a BoolProp,
 * IntProp, StringProp or EnumProp. Symbology settings are grouped as an Enable flag, then option
 * flags, then a Max and Min pair where the symbology has one.
 */
package ru.obvonex.barcodeservice.api

import android.content.ServiceConnection
import kotlin.ranges.IntRange
import kotlin.reflect.KProperty

/**
 * Exposes the scanner settings as typed property objects. Each one is built on first read and then
 * reused for the life of this instance.
 */
class ScannerSettingsApi : ServiceConnection {

    companion object

    /**
     * These delegate fields must stay declared above the properties that use them. A "by" clause
     * reads the delegate while the instance is initialised, so moving a delegate below its
     * property would capture null.
     */
    private val timeOutDelegate = IntPropInit("TIME_LIMIT", "Таймаут работы сканера (0..600000 мс)")
    /**
     * Passing ViewSize::class.java gives the delegate the enum's class at runtime. A generic type
     * argument alone could not do that, because of erasure.
     */
    private val viewSizeDelegate = EnumPropInit(ViewSize::class.java, "VIEW_SIZE", "Размер окна сканера (только SE4100)")
    private val workModeDelegate = EnumPropInit(WorkMode::class.java, "TRIGGER_MODE", "workMode")
    /**
     * The description limits the multiscan count to the SE4100 model, but nothing in this class
     * checks the model.
     */
    private val multiscanCountDelegate = IntPropInit("MULTISCAN_COUNT", "Количество сканов для отправки (только SE4100)")
    /**
     * Both pre-scan actions use the same SendKeyStroke enum and differ only in key, PRESEND_CODE1
     * versus PRESEND_CODE2. The post-scan pair below keeps the same two-slot shape.
     */
    private val preKeystroke1Delegate = EnumPropInit(SendKeyStroke::class.java, "PRESEND_CODE1", "Действие #1 перед сканированием (только SE4100)")
    private val preKeystroke2Delegate = EnumPropInit(SendKeyStroke::class.java, "PRESEND_CODE2", "Действие #2 перед сканированием (только SE4100)")
    /**
     * The display name is empty here. Code that looks these up by display name must handle an
     * empty string.
     */
    private val postKeystroke1Delegate = EnumPropInit(SendKeyStroke::class.java, "", "Действие #1 после сканирования (пустое значение свойства анализа хендлером)")
    private val postKeystroke2Delegate = EnumPropInit(SendKeyStroke::class.java, "", "Действие #2 после сканирования (пустое значение свойства анализа хендлером)")
    /**
     * String settings pass a lookup table before the key. Both prefix slots share
     * prefixKeystrokeTable, and both suffix slots share suffixKeystrokeTable.
     */
    private val prefixChar1Delegate = StringPropInit(prefixKeystrokeTable, "PREAMBLE_CHAR1", "Префикс #1 сканирования (только SE4100)")
    private val prefixChar2Delegate = StringPropInit(prefixKeystrokeTable, "PREAMBLE_CHAR2", "Префикс #2 сканирования (только SE4100)")
    private val suffixChar1Delegate = StringPropInit(suffixKeystrokeTable, "POSTAMBLE_CHAR1", "Суффикс #1 сканирования (только SE4100)")
    private val suffixChar2Delegate = StringPropInit(suffixKeystrokeTable, "POSTAMBLE_CHAR2", "Суффикс #2 сканирования (только SE4100)")
    /**
     * The example test sees this setting in systemInfo as successNotification=3 after Barcode_BZZ
     * is set to 1, and as successNotification=2 after Barcode_BEEP is set to 0.
     */
    private val successNotificationDelegate = EnumPropInit(Notification::class.java, "GOODREAD_NOTIFICATION", "Уведомление при успешном чтении (только SE4100/4500)")
    /**
     * The described range 0..5000 ms caps the aiming delay at five seconds. Like every range in
     * these descriptions, it is only text and is not checked in this class.
     */
    private val preAimDelayDelegate = IntPropInit("AIM_DELAY", "Задержка активации (0..5000 мс) (только SE4100)")
    private val repeatVerifyCountDelegate = IntPropInit("REPEAT_VERIFY", "Количество повторных сканирований (только SE4100)")
    /**
     * This is the only key here in camel case. Keys are passed exactly as written, so a search
     * among the upper-case keys will not find it.
     */
    private val useCortexLibDelegate = BoolPropInit("useCortexLib", "Использование CortexLib")
    private val profileAutoChangeDelegate = BoolPropInit("PROFILE_AUTO_CHANGE", "Автоматическое переключение обработчика")
    private val pdf417EnableDelegate = BoolPropInit("PDF_417_STATE", "Сканирование PDF417")
    /**
     * PDF417 lengths are described as 0..2750, and every other Max and Min description in this
     * class gives the same bound.
     */
    private val pdf417MaxDelegate = IntPropInit("BARCODE_LENGHT_PDF", "Максимальная длина PDF417 (0..2750)")
    /**
     * Min and max share one display name, so the name alone cannot tell the pair apart. Only the
     * Kotlin property name (pdf417Min vs pdf417Max) distinguishes them.
     */
    private val pdf417MinDelegate = IntPropInit("BARCODE_LENGHT_PDF", "Минимальная длина PDF417 (0..2750)")
    private val qrcodeEnableDelegate = BoolPropInit("QR_ENABLE", "Сканирование QRCode")
    /**
     * The Kotlin name says Reverse, while the key says INVERSE. Both refer to this one setting, so
     * any lookup by key must use QR_INVERSE.
     */
    private val qrcodeReverseDelegate = BoolPropInit("QR_INVERSE", "Сканирование инверсного QRCode")
    private val qrcodeMqrDelegate = BoolPropInit("QR_MICRO_ENABLE", "Сканирование MQR")
    private val qrcodeMqrReverseDelegate = BoolPropInit("QR_MICRO_INVERSE_ONLY", "Сканирование инверсного MQR")
    private val qrcodeMirrorDelegate = BoolPropInit("QR_MIRROR", "Сканирование зеркального QRCode")
    private val qrcodeMaxDelegate = IntPropInit("BARCODE_LENGHT_QR_MICROQR", "Максимальная длина QRCode (0..2750)")
    /**
     * Same shared display name as qrcodeMax. The two entries differ only by their property name.
     */
    private val qrcodeMinDelegate = IntPropInit("BARCODE_LENGHT_QR_MICROQR", "Минимальная длина QRCode (0..2750)")
    private val telepenEnableDelegate = BoolPropInit("TELEPEN_ENABLE", "Сканирование Telepen")
    /**
     * Same pattern as the other min/max pairs: both Telepen limits carry one display name.
     */
    private val telepenMaxDelegate = IntPropInit("BARCODE_LENGHT_CODE_32", "Максимальная длина Telepen (0..2750)")
    private val telepenMinDelegate = IntPropInit("BARCODE_LENGHT_CODE_32", "Минимальная длина Telepen (0..2750)")
    /**
     * None of the eight UPC-A keys is reused by UPC-E, so the two groups share no key.
     */
    private val upcaEnableDelegate = BoolPropInit("UPCA_ENABLE", "Сканирование UPCA")
    private val upcaTransmitCheckDelegate = BoolPropInit("TRANSMIT_CHECK_DIGIT_UPCA", "Передача контрольной суммы UPCA")
    private val upcaNumberSystemDelegate = BoolPropInit("SYS_CHAR_A", "Передача символа системы UPCA")
    private val upca2charAddendaDelegate = BoolPropInit("ADDENDUM_2CHAR_UPCA", "Двухсимвольные дополнения для UPCA")
    private val upca5charAddendaDelegate = BoolPropInit("ADDENDUM_5CHAR_UPCA", "Пятисимвольные дополнения для UPCA")
    private val upcaRequiredAddendaDelegate = BoolPropInit("ADDENDUM_REQUIRED_UPCA", "Обязательность дополнения для UPCA")
    private val upcaSeparatorAddendaDelegate = BoolPropInit("ADDENDUM_SEPARATOR_UPCA", "Разделитель для дополнений UPCA")
    private val upcaCountryCodeDelegate = BoolPropInit("UPCA_COUNTRY_CODE_PRINT", "Кодовая страна для UPCA")
    /**
     * UPC-E has ten settings to UPC-A's eight. Expand and ConvertToUpca have no UPC-A counterpart.
     */
    private val upceEnableDelegate = BoolPropInit("UPCE_ENABLE", "Сканирование UPCE")
    private val upceExpandDelegate = BoolPropInit("RSS_EXPAND_UPCE", "Расширенное UPCE")
    private val upceTransmitCheckDelegate = BoolPropInit("TRANSMIT_CHECK_DIGIT_UPCE", "Передача контрольной суммы UPCE")
    private val upceNumberSystemDelegate = BoolPropInit("UPC_E1_ENABLE", "Передача символа системы UPCE")
    /**
     * The UPC-E keys for 2-char addenda, 5-char addenda and the separator carry no symbology
     * suffix, while the required-addenda key ends in _UPCE. Copy these keys exactly when adding
     * entries.
     */
    private val upce2charAddendaDelegate = BoolPropInit("ADDENDUM_2CHAR", "Двухсимвольные дополнения для UPCE")
    private val upce5charAddendaDelegate = BoolPropInit("ADDENDUM_5CHAR", "Пятисимвольные дополнения для UPCE")
    private val upceRequiredAddendaDelegate = BoolPropInit("ADDENDUM_REQUIRED_UPCE", "Обязательность дополнения для UPCE")
    private val upceSeparatorAddendaDelegate = BoolPropInit("ADDENDUM_SEPARATOR", "Разделитель для дополнений UPCE")
    private val upceCountryCodeDelegate = BoolPropInit("UPCE_COUNTRY_CODE_PRINT", "Кодовая страна для UPCE")
    private val upceConvertToUpcaDelegate = BoolPropInit("UPCE_TO_UPCA", "Перевод UPCE в UPCA")
    /**
     * MSI Plessey has four entries: Enable, one transmit flag, and a Max and Min pair.
     */
    private val msiPlesseyEnableDelegate = BoolPropInit("MSI_ENABLE", "Сканирование MSI Plessey")
    private val msiPlesseyCheckDigitTransmitDelegate = BoolPropInit("TRANSMIT_CHECK_DIGIT_MSI", "Передача символа контрольной суммы MSI Plessey")
    private val msiPlesseyMaxDelegate = IntPropInit("BARCODE_LENGHT_MSI", "Максимальная длина MSI Plessey (0..2750)")
    /**
     * Shares its display name with msiPlesseyMax.
     */
    private val msiPlesseyMinDelegate = IntPropInit("BARCODE_LENGHT_MSI", "Минимальная длина MSI Plessey (0..2750)")
    /**
     * NEC 2 of 5 has the same four-entry shape, with a start/stop transmit flag as its option.
     */
    private val nec25EnableDelegate = BoolPropInit("NEC_2_5_ENABLE", "Сканирование NEC2_5")
    private val nec25StartStopTransmitDelegate = BoolPropInit("TRANSMIT_START_STOP_CHARS_NEC_2_5", "Передача стартового и стопового символов NEC2_5")
    private val nec25MaxDelegate = IntPropInit("BARCODE_LENGHT_CODE_2_5", "Максимальная длина NEC2_5 (0..2750)")
    /**
     * Shares its display name with nec25Max.
     */
    private val nec25MinDelegate = IntPropInit("BARCODE_LENGHT_CODE_2_5", "Минимальная длина NEC2_5 (0..2750)")
    /**
     * Straight 2 of 5 and its IATA variant each have only Enable, Max and Min. The IATA keys use
     * the COURIER_2_5 names.
     */
    private val straight25EnableDelegate = BoolPropInit("STANDART_2_5_ENABLE", "Сканирование Straight2of5")
    private val straight25MaxDelegate = IntPropInit("BARCODE_LENGHT_STANDART_2_5", "Максимальная длина Straight2of5 (0..2750)")
    /**
     * Shares its display name with straight25Max.
     */
    private val straight25MinDelegate = IntPropInit("BARCODE_LENGHT_STANDART_2_5", "Минимальная длина Straight2of5 (0..2750)")
    private val straight25IataEnableDelegate = BoolPropInit("COURIER_2_5_ENABLE", "Сканирование IATA")
    private val straight25IataMaxDelegate = IntPropInit("BARCODE_LENGHT_COURIER_2_5", "Максимальная длина IATA (0..2750)")
    /**
     * Shares its display name with straight25IataMax.
     */
    private val straight25IataMinDelegate = IntPropInit("BARCODE_LENGHT_COURIER_2_5", "Минимальная длина IATA (0..2750)")

    /**
     * Reading this for the first time queries the service for its range and support status. Later
     * reads return the cached object without a new query.
     */
    val timeOut: IntProp by timeOutDelegate

    /**
     * Every property here is a val, so only the delegate's getValue is ever called, and none of
     * these properties can be assigned.
     */
    val viewSize: EnumProp<ViewSize> by viewSizeDelegate

    val workMode: EnumProp<WorkMode> by workModeDelegate

    val multiscanCount: IntProp by multiscanCountDelegate

    val preKeystroke1: EnumProp<SendKeyStroke> by preKeystroke1Delegate

    val preKeystroke2: EnumProp<SendKeyStroke> by preKeystroke2Delegate

    /**
     * Its delegate was built with the same key argument as postKeystroke2's, so only the KProperty
     * passed on read tells the two apart.
     */
    val postKeystroke1: EnumProp<SendKeyStroke> by postKeystroke1Delegate

    val postKeystroke2: EnumProp<SendKeyStroke> by postKeystroke2Delegate

    val prefixChar1: StringProp by prefixChar1Delegate

    val prefixChar2: StringProp by prefixChar2Delegate

    val suffixChar1: StringProp by suffixChar1Delegate

    val suffixChar2: StringProp by suffixChar2Delegate

    val successNotification: EnumProp<Notification> by successNotificationDelegate

    val preAimDelay: IntProp by preAimDelayDelegate

    val repeatVerifyCount: IntProp by repeatVerifyCountDelegate

    val useCortexLib: BoolProp by useCortexLibDelegate

    val profileAutoChange: BoolProp by profileAutoChangeDelegate

    val pdf417Enable: BoolProp by pdf417EnableDelegate

    val pdf417Max: IntProp by pdf417MaxDelegate

    val pdf417Min: IntProp by pdf417MinDelegate


    /**
     * The QR group runs from here to qrcodeMin: five flags, then the two length limits.
     */
    val qrcodeEnable: BoolProp by qrcodeEnableDelegate

    val qrcodeReverse: BoolProp by qrcodeReverseDelegate

    val qrcodeMqr: BoolProp by qrcodeMqrDelegate

    val qrcodeMqrReverse: BoolProp by qrcodeMqrReverseDelegate

    val qrcodeMirror: BoolProp by qrcodeMirrorDelegate

    val qrcodeMax: IntProp by qrcodeMaxDelegate

    val qrcodeMin: IntProp by qrcodeMinDelegate

    val telepenEnable: BoolProp by telepenEnableDelegate

    val telepenMax: IntProp by telepenMaxDelegate

    val telepenMin: IntProp by telepenMinDelegate

    val upcaEnable: BoolProp by upcaEnableDelegate

    val upcaTransmitCheck: BoolProp by upcaTransmitCheckDelegate

    val upcaNumberSystem: BoolProp by upcaNumberSystemDelegate

    val upca2charAddenda: BoolProp by upca2charAddendaDelegate

    val upca5charAddenda: BoolProp by upca5charAddendaDelegate

    val upcaRequiredAddenda: BoolProp by upcaRequiredAddendaDelegate

    val upcaSeparatorAddenda: BoolProp by upcaSeparatorAddendaDelegate

    val upcaCountryCode: BoolProp by upcaCountryCodeDelegate

    val upceEnable: BoolProp by upceEnableDelegate

    val upceExpand: BoolProp by upceExpandDelegate

    val upceTransmitCheck: BoolProp by upceTransmitCheckDelegate

    val upceNumberSystem: BoolProp by upceNumberSystemDelegate

    val upce2charAddenda: BoolProp by upce2charAddendaDelegate

    val upce5charAddenda: BoolProp by upce5charAddendaDelegate

    val upceRequiredAddenda: BoolProp by upceRequiredAddendaDelegate

    val upceSeparatorAddenda: BoolProp by upceSeparatorAddendaDelegate

    val upceCountryCode: BoolProp by upceCountryCodeDelegate

    /**
     * This is the last UPC-E entry, and UPCE_TO_UPCA is the only conversion setting in the class.
     */
    val upceConvertToUpca: BoolProp by upceConvertToUpcaDelegate

    val msiPlesseyEnable: BoolProp by msiPlesseyEnableDelegate

    val msiPlesseyCheckDigitTransmit: BoolProp by msiPlesseyCheckDigitTransmitDelegate

    val msiPlesseyMax: IntProp by msiPlesseyMaxDelegate

    val msiPlesseyMin: IntProp by msiPlesseyMinDelegate

    val nec25Enable: BoolProp by nec25EnableDelegate

    val nec25StartStopTransmit: BoolProp by nec25StartStopTransmitDelegate

    val nec25Max: IntProp by nec25MaxDelegate

    val nec25Min: IntProp by nec25MinDelegate

    val straight25Enable: BoolProp by straight25EnableDelegate

    val straight25Max: IntProp by straight25MaxDelegate

    val straight25Min: IntProp by straight25MinDelegate

    /**
     * The properties follow the delegate fields one for one and in the same order, ending with
     * this IATA trio.
     */
    val straight25IataEnable: BoolProp by straight25IataEnableDelegate

    val straight25IataMax: IntProp by straight25IataMaxDelegate

    /**
     * This property reads its own delegate, separate from straight25IataMax's, even though both
     * delegates carry the same key.
     */
    val straight25IataMin: IntProp by straight25IataMinDelegate


}
