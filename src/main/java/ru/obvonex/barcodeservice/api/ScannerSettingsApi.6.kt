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
    private val viewSizeDelegate = EnumPropInit(ViewSize::class.java, "VIEW_SIZE", "Размер окна сканера (только SE4100)")
    private val workModeDelegate = EnumPropInit(WorkMode::class.java, "TRIGGER_MODE", "workMode")
    private val multiscanCountDelegate = IntPropInit("MULTISCAN_COUNT", "Количество сканов для отправки (только SE4100)")
    private val preKeystroke1Delegate = EnumPropInit(SendKeyStroke::class.java, "PRESEND_CODE1", "Действие #1 перед сканированием (только SE4100)")
    private val preKeystroke2Delegate = EnumPropInit(SendKeyStroke::class.java, "PRESEND_CODE2", "Действие #2 перед сканированием (только SE4100)")
    /**
     * The display name is empty here. Code that looks these up by display name must handle an
     * empty string.
     */
    private val postKeystroke1Delegate = EnumPropInit(SendKeyStroke::class.java, "", "Действие #1 после сканирования (пустое значение свойства анализа хендлером)")
    private val postKeystroke2Delegate = EnumPropInit(SendKeyStroke::class.java, "", "Действие #2 после сканирования (пустое значение свойства анализа хендлером)")
    private val prefixChar1Delegate = StringPropInit(prefixKeystrokeTable, "PREAMBLE_CHAR1", "Префикс #1 сканирования (только SE4100)")
    private val prefixChar2Delegate = StringPropInit(prefixKeystrokeTable, "PREAMBLE_CHAR2", "Префикс #2 сканирования (только SE4100)")
    private val suffixChar1Delegate = StringPropInit(suffixKeystrokeTable, "POSTAMBLE_CHAR1", "Суффикс #1 сканирования (только SE4100)")
    private val suffixChar2Delegate = StringPropInit(suffixKeystrokeTable, "POSTAMBLE_CHAR2", "Суффикс #2 сканирования (только SE4100)")
    private val successNotificationDelegate = EnumPropInit(Notification::class.java, "GOODREAD_NOTIFICATION", "Уведомление при успешном чтении (только SE4100/4500)")
    private val preAimDelayDelegate = IntPropInit("AIM_DELAY", "Задержка активации (0..5000 мс) (только SE4100)")
    private val repeatVerifyCountDelegate = IntPropInit("REPEAT_VERIFY", "Количество повторных сканирований (только SE4100)")
    private val useCortexLibDelegate = BoolPropInit("useCortexLib", "Использование CortexLib")
    private val profileAutoChangeDelegate = BoolPropInit("PROFILE_AUTO_CHANGE", "Автоматическое переключение обработчика")
    private val pdf417EnableDelegate = BoolPropInit("PDF_417_STATE", "Сканирование PDF417")
    private val pdf417MaxDelegate = IntPropInit("BARCODE_LENGHT_PDF", "Максимальная длина PDF417 (0..2750)")
    /**
     * Min and max share one display name, so the name alone cannot tell the pair apart. Only the
     * Kotlin property name (pdf417Min vs pdf417Max) distinguishes them.
     */
    private val pdf417MinDelegate = IntPropInit("BARCODE_LENGHT_PDF", "Минимальная длина PDF417 (0..2750)")
    private val qrcodeEnableDelegate = BoolPropInit("QR_ENABLE", "Сканирование QRCode")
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
    private val upcaEnableDelegate = BoolPropInit("UPCA_ENABLE", "Сканирование UPCA")
    private val upcaTransmitCheckDelegate = BoolPropInit("TRANSMIT_CHECK_DIGIT_UPCA", "Передача контрольной суммы UPCA")
    private val upcaNumberSystemDelegate = BoolPropInit("SYS_CHAR_A", "Передача символа системы UPCA")
    private val upca2charAddendaDelegate = BoolPropInit("ADDENDUM_2CHAR_UPCA", "Двухсимвольные дополнения для UPCA")
    private val upca5charAddendaDelegate = BoolPropInit("ADDENDUM_5CHAR_UPCA", "Пятисимвольные дополнения для UPCA")
    private val upcaRequiredAddendaDelegate = BoolPropInit("ADDENDUM_REQUIRED_UPCA", "Обязательность дополнения для UPCA")
    private val upcaSeparatorAddendaDelegate = BoolPropInit("ADDENDUM_SEPARATOR_UPCA", "Разделитель для дополнений UPCA")
    private val upcaCountryCodeDelegate = BoolPropInit("UPCA_COUNTRY_CODE_PRINT", "Кодовая страна для UPCA")
    private val upceEnableDelegate = BoolPropInit("UPCE_ENABLE", "Сканирование UPCE")
    private val upceExpandDelegate = BoolPropInit("RSS_EXPAND_UPCE", "Расширенное UPCE")
    private val upceTransmitCheckDelegate = BoolPropInit("TRANSMIT_CHECK_DIGIT_UPCE", "Передача контрольной суммы UPCE")
    private val upceNumberSystemDelegate = BoolPropInit("UPC_E1_ENABLE", "Передача символа системы UPCE")
    private val upce2charAddendaDelegate = BoolPropInit("ADDENDUM_2CHAR", "Двухсимвольные дополнения для UPCE")
    private val upce5charAddendaDelegate = BoolPropInit("ADDENDUM_5CHAR", "Пятисимвольные дополнения для UPCE")
    private val upceRequiredAddendaDelegate = BoolPropInit("ADDENDUM_REQUIRED_UPCE", "Обязательность дополнения для UPCE")
    private val upceSeparatorAddendaDelegate = BoolPropInit("ADDENDUM_SEPARATOR", "Разделитель для дополнений UPCE")
    private val upceCountryCodeDelegate = BoolPropInit("UPCE_COUNTRY_CODE_PRINT", "Кодовая страна для UPCE")
    private val upceConvertToUpcaDelegate = BoolPropInit("UPCE_TO_UPCA", "Перевод UPCE в UPCA")
    private val msiPlesseyEnableDelegate = BoolPropInit("MSI_ENABLE", "Сканирование MSI Plessey")
    private val msiPlesseyCheckDigitTransmitDelegate = BoolPropInit("TRANSMIT_CHECK_DIGIT_MSI", "Передача символа контрольной суммы MSI Plessey")
    private val msiPlesseyMaxDelegate = IntPropInit("BARCODE_LENGHT_MSI", "Максимальная длина MSI Plessey (0..2750)")
    /**
     * Shares its display name with msiPlesseyMax.
     */
    private val msiPlesseyMinDelegate = IntPropInit("BARCODE_LENGHT_MSI", "Минимальная длина MSI Plessey (0..2750)")
    private val nec25EnableDelegate = BoolPropInit("NEC_2_5_ENABLE", "Сканирование NEC2_5")
    private val nec25StartStopTransmitDelegate = BoolPropInit("TRANSMIT_START_STOP_CHARS_NEC_2_5", "Передача стартового и стопового символов NEC2_5")
    private val nec25MaxDelegate = IntPropInit("BARCODE_LENGHT_CODE_2_5", "Максимальная длина NEC2_5 (0..2750)")
    /**
     * Shares its display name with nec25Max.
     */
    private val nec25MinDelegate = IntPropInit("BARCODE_LENGHT_CODE_2_5", "Минимальная длина NEC2_5 (0..2750)")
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

    val viewSize: EnumProp<ViewSize> by viewSizeDelegate

    val workMode: EnumProp<WorkMode> by workModeDelegate

    val multiscanCount: IntProp by multiscanCountDelegate

    val preKeystroke1: EnumProp<SendKeyStroke> by preKeystroke1Delegate

    val preKeystroke2: EnumProp<SendKeyStroke> by preKeystroke2Delegate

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

    val straight25IataEnable: BoolProp by straight25IataEnableDelegate

    val straight25IataMax: IntProp by straight25IataMaxDelegate

    val straight25IataMin: IntProp by straight25IataMinDelegate


    /**
     * Builds an IntProp on first access. The Kotlin property name is its key, and the service
     * reports whether it is supported and its allowed range.
     */
    private class IntPropInit(private val localName: String, private val localDesc: String = "") {
        private var value: IntProp? = null

        operator fun getValue(api: ScannerSettingsApi, property: KProperty<*>): IntProp {
            // Support and range are fetched once and cached. Changes on the service side after the
            // first read are not seen by this instance.
            if(value == null) {
                // The result is read as a two-element pair, lower then upper bound. For example,
                // [0, 2750] becomes IntRange(0, 2750). An array with fewer than two elements
                // throws here.
                val r = api.getIntPropertyRange(property.name)
                // The range is inclusive at both ends, as IntRange is.
                value = IntProp(api, property.name, api.propertySupported(property.name), IntRange(r[0], r[1]), localName, localDesc)
            }
            return value!!
        }
    }

    /**
     * Builds an EnumProp on first access. The enum class is passed in because the generic type is
     * erased at runtime.
     */
    private class EnumPropInit<E : Enum<E>>(private val c: Class<E>, private val localName: String, private val localDesc: String = "") {
        private var value: EnumProp<E>? = null

        operator fun getValue(api: ScannerSettingsApi, property: KProperty<*>): EnumProp<E> {
            // Only support status is queried. The allowed values come from the enum constants
            // rather than from the service.
            if(value == null) {
                value = EnumProp(api, property.name, api.propertySupported(property.name), c, localName, localDesc)
            }
            return value!!
        }
    }

    /**
     * Builds a BoolProp on first access, keyed by the Kotlin property name. It queries only
     * whether the setting is supported.
     */
    private class BoolPropInit(private val localName: String, private val localDesc: String = "") {
        private var value: BoolProp? = null

        operator fun getValue(api: ScannerSettingsApi, property: KProperty<*>): BoolProp {
            if(value == null) {
                value = BoolProp(api, property.name, api.propertySupported(property.name), localName, localDesc)
            }
            return value!!
        }
    }

    /**
     * Builds a StringProp on first access. The allowed values are the fixed table given here, not
     * values reported by the service.
     */
    private class StringPropInit(val range: Array<String>, private val localName: String, private val localDesc: String = "") {
        private var value: StringProp? = null

        operator fun getValue(api: ScannerSettingsApi, property: KProperty<*>): StringProp {
            if(value == null) {
                // The table array itself is passed on. Every property built from the same table
                // shares that one array.
                value = StringProp(api, property.name, api.propertySupported(property.name), range, localName, localDesc)
            }
            return value!!
        }
    }
}

// Допустимые значения символов префикса
private val prefixKeystrokeTable: Array<String> = arrayOf(   "DLE",
                                                        "NUL",
                                                        "ESC",
                                                        "FS",
                                                        "GS",
                                                        "RS",
                                                        "SOH",
                                                        "STX",
                                                        "0",
                                                        "7",
                                                        "@",
                                                        "÷",
                                                        "•",
                                                        "END")

// Допустимые значения символов суффикса
private val suffixKeystrokeTable: Array<String> = arrayOf(   "CR",
                                                        "DLE",
                                                        "NUL",
                                                        "ESC",
                                                        "FS",
                                                        "GS",
                                                        "HT",
                                                        "LF",
                                                        "RS",
                                                        "SOH",
                                                        "SP",
                                                        "STX",
                                                        "0",
                                                        "7",
                                                        "@",
                                                        "÷",
                                                        "•",
                                                        "END"
)
