/*
 * Exposes the barcode service's settings as typed property objects and wraps the raw remote calls
 * behind them. bind() asks Android to connect to the service. When onServiceConnected fires, the
 * AIDL proxy is stored in service and ScannerSettings is notified, and every remote call goes
 * through that one field. Each var is backed by a caching delegate: on first read it asks the
 * service whether the property named after the Kotlin var is supported, and for ints what its
 * range is, then builds a property object around this API. The raw get/set methods turn the
 * service's negative result codes into exceptions, and nothing works while service is null.
 */
package ru.obvonex.barcodeservice.api

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import ru.obvonex.barcodeservice.IScannerSettingsApi
import kotlin.ranges.IntRange
import kotlin.reflect.KProperty

/*
 * Settings property delegates for the barcode scanner options: timeouts, key strokes,
 * send modes, and the per-symbology enable, check digit and length settings.
 */
class ScannerSettingsApi(
    private val scannerSettings: ScannerSettings
) : ServiceConnection {
    /**
     * CHARS begins with the action labels in the order EMPTY_CHAR, ENTER_CHAR, TAB_CHAR,
     * SPACE_CHAR. It then appends the prefix table followed by the suffix table, with distinct()
     * dropping repeats and keeping first occurrences. The prefix table has 14 entries and the
     * suffix table 18, and only CR, HT, LF and SP are new in the suffix table. So distinct()
     * leaves 18 and CHARS holds 22 entries, ending with CR, HT, LF, SP. NO_CHAR is not part of
     * CHARS.
     */
    companion object {
        // Действия с кнопками
        const val NO_CHAR = "Нет"
        /**
         * These constants reach the StringProp lists only through CHARS. Reordering the arrayOf
         * call changes the order of the first four entries every prefix and suffix setting
         * receives.
         */
        const val ENTER_CHAR = "ENTER"
        const val EMPTY_CHAR = "Пусто"
        const val TAB_CHAR = "TAB"
        const val SPACE_CHAR = "SPACE"

        // Допустимые значения префиксов и суффиксов: действия с кнопками и символы обеих таблиц
        val CHARS: Array<String> = arrayOf(EMPTY_CHAR, ENTER_CHAR, TAB_CHAR, SPACE_CHAR) +
            (prefixKeystrokeTable + suffixKeystrokeTable).distinct()
    }

    /**
     * Set only in onServiceConnected and cleared in onServiceDisconnected, which unbind also
     * calls. Every method below dereferences it with !!, so any call made before the connection
     * callback or after unbind throws NullPointerException.
     */
    private var service: IScannerSettingsApi? = null
    /**
     * The delegate passes property.name to the service, so this setting is keyed as "timeOut".
     * Renaming any delegated var changes the name sent to the service. The two strings become the
     * property object's localName and localDesc.
     */
    var timeOut by IntPropInit(
        "Время сканирования",
        "Максимальное время сканирования")

    /**
     * Only the class of the given constant is passed to EnumPropInit. The constant Size4to4 itself
     * is never handed to EnumProp.
     */
    var viewSize by EnumPropInit(
        ViewSize.Size4to4.javaClass,
        "Размер поля сканирования"
    )

    var workMode by EnumPropInit(
        WorkMode.SingleShot.javaClass,
        "Режим сканирования"
    )

    /**
     * Like timeOut, this int setting gets its allowed range from getIntPropertyRange on its first
     * read, not here at construction.
     */
    var multiscanCount by IntPropInit(
        "Серийное сканирование",
        "Максимальная длина серии")

    /**
     * Delegates are created per ScannerSettingsApi instance, so two API objects each build and
     * cache their own BoolProp for this name.
     */
    var inverse by BoolPropInit(
        "Инверсные коды",
        "Включить распознавание инверсных кодов")

    var lightFlashEnable by BoolPropInit(
        "Подсветка",
        "Включать подсветку при сканировании")

    var lightFlashTwinkle by BoolPropInit(
        "Подсветка",
        "Включить мерцающую подсветку")

    var lightAimEnable by BoolPropInit(
        "Прицел",
        "Включать прицел при сканировании")

    /**
     * The three scan-key switches are separate service keys. Each is checked for support
     * independently on its own first read.
     */
    var enableLeftScankey by BoolPropInit(
        "Левая кнопка",
        "Сканировать по нажатию левой кнопки")
    var enableRightScankey by BoolPropInit(
        "Правая кнопка",
        "Сканировать по нажатию правой кнопки")
    var enableFrontScankey by BoolPropInit(
        "Центральная кнопка",
        "Сканировать по нажатию центральной кнопки")

    /**
     * All four keystroke settings share the SendKeyStroke class but have separate delegates,
     * caches and service keys.
     */
    var preKeystroke1 by EnumPropInit(
        SendKeyStroke.No.javaClass,
        "Клавиша1 до сканирования"
    )
    var preKeystroke2 by EnumPropInit(
        SendKeyStroke.No.javaClass,
        "Клавиша2 до сканирования"
    )
    var postKeystroke1 by EnumPropInit(
        SendKeyStroke.No.javaClass,
        "Клавиша1 после сканирования"
    )
    var postKeystroke2 by EnumPropInit(
        SendKeyStroke.No.javaClass,
        "Клавиша2 после сканирования"
    )
    /**
     * Only a name is given here, so localDesc falls back to the constructor default.
     */
    var keystrokeSendDelay by IntPropInit(
        "Задержка вывода шк")

    /**
     * The four prefix and suffix settings are offered the same 22-entry CHARS array, passed by
     * reference to each delegate.
     */
    var prefixChar1 by StringPropInit(
        CHARS,
        "Префикс1"
    )
    var prefixChar2 by StringPropInit(
        CHARS,
        "Префикс2"
    )
    var suffixChar1 by StringPropInit(
        CHARS,
        "Суффикс1"
    )
    var suffixChar2 by StringPropInit(
        CHARS,
        "Суффикс2"
    )
    /**
     * Which of the Intent settings below take effect depends on this mode in the service; the
     * shown code does not link them.
     */
    var barcodeSendMode by EnumPropInit(
        BarcodeSendMode.Broadcast.javaClass,
        "Отправка сканирования через"
    )
    var barcodeSendDelay by IntPropInit(
        "Задержка нажатия клавиш")
    /**
     * The three Intent settings pass an empty array as their value list, unlike the prefix and
     * suffix settings that pass CHARS.
     */
    var barcodeSendIntent by StringPropInit(
        emptyArray(),
        "Intent Name"
    )
    var barcodeSendData by StringPropInit(
        emptyArray(),
        "Extra Data"
    )
    var barcodeSendSymbology by StringPropInit(
        emptyArray(),
        "Extra Symbology"
    )
    var successNotification by EnumPropInit(
        Notification.Beep.javaClass,
        "Уведомление об успешном сканировании"
    )
    var lettersCase by EnumPropInit(
        CaseChange.No.javaClass,
        "Преобразование регистра"
    )
    /**
     * CHARS + "Нет" creates a new 23-entry array with the text of NO_CHAR at the end. CHARS itself
     * stays at 22 entries.
     */
    var modifyGS by StringPropInit(
        CHARS + "Нет",
        "Заменять GS (0x1D)"
    )
    /**
     * enablePreAimDelay and preAimDelay are two independent service keys; here they share only
     * their label.
     */
    var enablePreAimDelay by BoolPropInit(
        "Задержка сканирования",
        "Не выводить результат сканирования до истечения интервала"
    )
    var preAimDelay by IntPropInit(
        "Задержка сканирования", "Задержка сканирования")

    /**
     * The switch and the count below are read and written separately; nothing in this class checks
     * the count when the switch is off.
     */
    var enableRepeatVerify by BoolPropInit(
        "Проверка повторами",
        "Сканировать серию ШК и выводить встретившийся чаще"
    )
    var repeatVerifyCount by IntPropInit(
        "Проверка повторами",
        "Количество ШК в серии")

    /**
     * This is a plain bool property here; any activation step named in its description happens
     * outside this class.
     */
    var useCortexLib by BoolPropInit(
        "Алгоритмы Cortex",
        "Использовать алгоритмы распознавания Cortex (требует активации онлайн)")
    var profileAutoChange by BoolPropInit(
        "Автосмена",
        "Автоматическая смена профиля по активному приложению"
    )

    /**
     * Each symbology enable flag passes an empty localName and puts the symbology title in
     * localDesc. That symbology's other settings follow under the same name prefix, e.g.
     * azteccodeInverse, azteccodeMax, azteccodeMin.
     */
    var azteccodeEnable by BoolPropInit("", "Aztec")
    var azteccodeInverse by BoolPropInit("Инверсный код", "Включить распознавание инверсного кода")
    /**
     * Max and Min lengths are separate int properties, each with its own range fetched from the
     * service. Nothing here checks Min against Max.
     */
    var azteccodeMax by IntPropInit("Максимальная длина")
    var azteccodeMin by IntPropInit("Минимальная длина")
    var code11Enable by BoolPropInit("", "Code-11")
    var code11CheckDigit by BoolPropInit("Контрольная сумма", "Проверять контрольную сумму")
    /**
     * The check-digit mode is an enum property beside the two bool check-digit switches. All three
     * are sent to the service as independent keys.
     */
    var code11CheckDigitMode by EnumPropInit(
        C11CheckDigitMode.TwoCheckDigit.javaClass,
        "Режим контрольной суммы"
    )
    var code11CheckDigitTransmit by BoolPropInit("Контрольная сумма", "Проверять и передавать контрольную сумму")
    var code11Max by IntPropInit("Максимальная длина")
    var code11Min by IntPropInit("Минимальная длина")
    var code39Enable by BoolPropInit("", "Code-39")
    var code39StartStopTransmit by BoolPropInit("Начало/конец", "Передавать символы начала и конца")
    var code39Append by BoolPropInit("Расширенный код", "Включить расширение кода")
    var code39CheckDigit by BoolPropInit("Контрольная сумма", "Проверять контрольную сумму")
    var code39CheckDigitTransmit by BoolPropInit("Контрольная сумма", "Проверять и передавать контрольную сумму")
    var code39FullAsci by BoolPropInit("Полный ASCII", "Включить все ASCII символы")
    var code39Base32 by BoolPropInit("Base32", "Включить Base32")
    var code39Trioptic by BoolPropInit("Trioptic", "Включить Code39 Trioptic")
    var code39TcifLinked by BoolPropInit("TCIF Linked", "Включить TCIF Linked Code39")
    var code39Max by IntPropInit("Максимальная длина")
    var code39Min by IntPropInit("Минимальная длина")
    var code93Enable by BoolPropInit("", "Code-93")
    var code93Max by IntPropInit("Максимальная длина")
    var code93Min by IntPropInit("Минимальная длина")
    var code128Enable by BoolPropInit("", "Code-128")
    var code128Inverse by BoolPropInit("Инверсный код", "Включить распознавание инверсного кода")
    var code128Isbt128 by BoolPropInit("ISBT128", "Включить ISBT128")
    var code128Max by IntPropInit("Максимальная длина")
    var code128Min by IntPropInit("Минимальная длина")
    var codabarEnable by BoolPropInit("", "Codabar")
    var codabarStartStop by BoolPropInit("Начало/конец", "Передавать символы начала и конца")
    var codabarCheckDigit by BoolPropInit("Контрольная сумма", "Проверять контрольную сумму")
    var codabarCheckDigitTransmit by BoolPropInit("Контрольная сумма", "Проверять и передавать контрольную сумму")
    var codabarClsi by BoolPropInit("CLSI", "Включить преобразование CLSI")
    var codabarMax by IntPropInit("Максимальная длина")
    var codabarMin by IntPropInit("Минимальная длина")
    var codablockfEnable by BoolPropInit("", "Codablock-F")
    var codablockfMax by IntPropInit("Максимальная длина")
    var codablockfMin by IntPropInit("Минимальная длина")
    var datamatrixEnable by BoolPropInit("", "Data Matrix")
    var datamatrixReverse by BoolPropInit("Инверсный DataMatrix", "Включить распознавание инверсного DataMatrix")
    var datamatrixMirror by BoolPropInit("Зеркальный DataMatrix", "Включить распознавание зеркального DataMatrix")
    var datamatrixMax by IntPropInit("Максимальная длина")
    var datamatrixMin by IntPropInit("Минимальная длина")
    var gs1datamatrixEnable by BoolPropInit("GS1 DataMatrix", "Включить распознавание GS1 DataMatrix")
    var gs1datamatrixSendFncPrefix by BoolPropInit("GS1 DataMatrix FNC", "Отправлять FNC-префикс для GS1 DataMatrix")
    var ean8Enable by BoolPropInit("", "EAN-8")
    var ean8TransmitCheck by BoolPropInit("Контрольная сумма", "Включить передачу контрольной суммы")
    var ean82charAddenda by BoolPropInit("2-значное дополнение", "Включить 2-значное дополнение")
    var ean85charAddenda by BoolPropInit("5-значное дополнение", "Включить 5-значное дополнение")
    var ean8RequiredAddenda by BoolPropInit("Обязательное дополнение", "Включить обязательное дополнение")
    var ean8SeparatorAddenda by BoolPropInit("Разделитель", "Передавать разделитель")
    var ean8Extend by BoolPropInit("Расширение", "Включить расширение нулями до EAN-13")
    var ean13Enable by BoolPropInit("", "EAN-13")
    var ean13TransmitCheck by BoolPropInit("Контрольная сумма", "Включить передачу контрольной суммы")
    var ean132charAddenda by BoolPropInit("2-значное дополнение", "Включить 2-значное дополнение")
    var ean135charAddenda by BoolPropInit("5-значное дополнение", "Включить 5-значное дополнение")
    var ean13RequiredAddenda by BoolPropInit("Обязательное дополнение", "Включить обязательное дополнение")
    var ean13SeparatorAddenda by BoolPropInit("Разделитель", "Передавать разделитель")
    var ean13IsbnEnable by BoolPropInit("ISBN", "Включить ISBN-преобразование")
    var gs1databarEnable by BoolPropInit("", "GS1 DataBar")
    var gs1databarExpanded by BoolPropInit("GS1 DataBar Expanded", "Включить GS1 DataBar Expanded")
    var gs1databarLimited by BoolPropInit("GS1 DataBar Limited", "Включить GS1 DataBar Limited")
    /**
     * Although it sits among bool DataBar flags, this is an int setting, so its first read also
     * calls getIntPropertyRange.
     */
    var gs1databarLimitedSecurity by IntPropInit("Уровень безопасности для GS1 Databar Limited")
    var gs1databarOmnidirectional by BoolPropInit("GS1 DataBar Omnidirectional", "Включить GS1 DataBar Omnidirectional")
    var gs1databarExpandedMax by IntPropInit("Максимальная длина")
    var gs1databarExpandedMin by IntPropInit("Минимальная длина")
    var hanxinEnable by BoolPropInit("", "Han Xin")
    var hanxinInverse by BoolPropInit("Инверсный код", "Включить распознавание инверсного кода")
    var hanxinMax by IntPropInit("Максимальная длина")
    var hanxinMin by IntPropInit("Минимальная длина")
    var hk25Enable by BoolPropInit("", "Datalogic 2 of 5")
    var hk25Max by IntPropInit("Максимальная длина")
    var hk25Min by IntPropInit("Минимальная длина")
    var interleaved25Enable by BoolPropInit("", "Interleaved 2 of 5")
    var interleaved25StartStopTransmit by BoolPropInit("Начало/конец", "Передавать символы начала и конца")
    /**
     * Interleaved 2 of 5 uses an enum for its check-digit type instead of the bool CheckDigit flag
     * some other symbologies use.
     */
    var interleaved25CheckDigitMode by EnumPropInit(
        I25CheckDigitMode.Disable.javaClass,
        "Тип проверки контрольной суммы")
    var interleaved25CheckDigitTransmit by BoolPropInit("Контрольная сумма", "Включить проверку и передачу контрольной суммы")
    var interleaved25Max by IntPropInit("Максимальная длина")
    var interleaved25Min by IntPropInit("Минимальная длина")
    var matrix25Enable by BoolPropInit("", "Matrix 2 of 5")
    var matrix25CheckDigit by BoolPropInit("Контрольная сумма", "Включить проверку контрольной суммы")
    var matrix25CheckDigitTransmit by BoolPropInit("Контрольная сумма", "Включить передачу контрольной суммы")
    var matrix25Max by IntPropInit("Максимальная длина")
    var matrix25Min by IntPropInit("Минимальная длина")
    var maxicodeEnable by BoolPropInit("", "MaxiCode")
    var maxicodeMax by IntPropInit("Максимальная длина")
    var maxicodeMin by IntPropInit("Минимальная длина")
    var micropdfEnable by BoolPropInit("", "Micro PDF417")
    var micropdfMax by IntPropInit("Максимальная длина")
    var micropdfMin by IntPropInit("Минимальная длина")
    var pdf417Enable by BoolPropInit("", "PDF417")
    var pdf417Max by IntPropInit("Максимальная длина")
    var pdf417Min by IntPropInit("Минимальная длина")
    var qrcodeEnable by BoolPropInit("", "QR Code и Micro QR")
    var qrcodeReverse by BoolPropInit("Инверсный QR", "Включить распознавание инверсного QR")
    var qrcodeMqr by BoolPropInit("MicroQR", "Включить распознавание microQR")
    var qrcodeMqrReverse by BoolPropInit("Инверсный microQR", "Включить распознавание инверсного microQR")
    var qrcodeMirror by BoolPropInit("Зеркальный QR", "Включить распознавание зеркального QR")
    var qrcodeMax by IntPropInit("Максимальная длина")
    var qrcodeMin by IntPropInit("Минимальная длина")
    var telepenEnable by BoolPropInit("", "Telepen")
    var telepenMax by IntPropInit("Максимальная длина")
    var telepenMin by IntPropInit("Минимальная длина")
    var upcaEnable by BoolPropInit("", "UPC-A")
    var upcaTransmitCheck by BoolPropInit("Контрольная сумма", "Включить передачу контрольной суммы")
    var upcaNumberSystem by BoolPropInit("Префикс", "Включить передачу префикса")
    var upca2charAddenda by BoolPropInit("2-значное дополнение", "Включить 2-значное дополнение")
    var upca5charAddenda by BoolPropInit("5-значное дополнение", "Включить 5-значное дополнение")
    var upcaRequiredAddenda by BoolPropInit("Обязательное дополнение", "Включить обязательное дополнение")
    var upcaSeparatorAddenda by BoolPropInit("Разделитель", "Передавать разделитель")
    var upcaCountryCode by BoolPropInit("Код страны", "Передавать код страны")
    var upceEnable by BoolPropInit("", "UPC-E")
    var upceExpand by BoolPropInit("UPCE Expand", "Включить UPCE Expand")
    var upceTransmitCheck by BoolPropInit("Контрольная сумма", "Включить передачу контрольной суммы")
    var upceNumberSystem by BoolPropInit("Префикс", "Включить передачу префикса")
    var upce2charAddenda by BoolPropInit("2-значное дополнение", "Включить 2-значное дополнение")
    var upce5charAddenda by BoolPropInit("5-значное дополнение", "Включить 5-значное дополнение")
    var upceRequiredAddenda by BoolPropInit("Обязательное дополнение", "Включить обязательное дополнение")
    var upceSeparatorAddenda by BoolPropInit("Разделитель", "Передавать разделитель")
    var upceCountryCode by BoolPropInit("Код страны", "Передавать код страны")
    var upceConvertToUpca by BoolPropInit("Конвертация в UPC-A", "Конвертировать UPC-E в UPC-A")
    var eanupcDecodeSupplementals by BoolPropInit("Дополнение", "Включить дополнение EAN/UPC")
    var eanupcRequireSupplementals by BoolPropInit("Дополнение обязательно", "Обязательное дополнение EAN/UPC")
    var gs1128Enable by BoolPropInit("", "GS1-128 (EAN/UCC-128)")
    var gs1128Max by IntPropInit("Максимальная длина")
    var gs1128Min by IntPropInit("Минимальная длина")
    var chinapostEnable by BoolPropInit("", "China Post")
    var chinapostMax by IntPropInit("Максимальная длина")
    var chinapostMin by IntPropInit("Минимальная длина")
    var codablockaEnable by BoolPropInit("", "Codablock-A")
    var codablockaMax by IntPropInit("Максимальная длина")
    var codablockaMin by IntPropInit("Минимальная длина")
    var gs1compositeEnable by BoolPropInit("", "GS1 Composite Codes")
    var gs1compositeUpcEan by BoolPropInit("UPC/EAN", "Включить распознавание UPC/EAN-версии")
    var gs1compositeMax by IntPropInit("Максимальная длина")
    var gs1compositeMin by IntPropInit("Минимальная длина")
    var koreapostEnable by BoolPropInit("", "Korea Post")
    var koreapostCheckDigit by BoolPropInit("Контрольная сумма", "Включить проверку и передачу контрольной суммы")
    var koreapostMax by IntPropInit("Максимальная длина")
    var koreapostMin by IntPropInit("Минимальная длина")
    var msiEnable by BoolPropInit("", "MSI")
    /**
     * MSI and MSI-Plessey below each have their own mode enum class and their own keys.
     */
    var msiCheckDigitMode by EnumPropInit(
        MsiCheckDigitMode.OneDigit.javaClass,
        "Тип проверки контрольной суммы")
    var msiCheckDigitTransmit by BoolPropInit("Контрольная сумма", "Включить проверку и передачу контрольной суммы")
    var msiMax by IntPropInit("Максимальная длина")
    var msiMin by IntPropInit("Минимальная длина")
    var msiPlesseyEnable by BoolPropInit("", "MSI-Plessey")
    var msiPlesseyCheckDigitMode by EnumPropInit(
        MsiPlesseyCheckDigitMode.Type10.javaClass,
        "Тип проверки контрольной суммы")
    var msiPlesseyCheckDigitTransmit by BoolPropInit("Контрольная сумма", "Включить передачу контрольной суммы")
    var msiPlesseyMax by IntPropInit("Максимальная длина")
    var msiPlesseyMin by IntPropInit("Минимальная длина")
    var nec25Enable by BoolPropInit("", "Nec 2 of 5")
    var nec25StartStopTransmit by BoolPropInit("Начало/конец", "Передавать символы начала и конца")
    var nec25Max by IntPropInit("Максимальная длина")
    var nec25Min by IntPropInit("Минимальная длина")
    var straight25Enable by BoolPropInit("", "Straight 2 of 5 IATA")
    var straight25Max by IntPropInit("Максимальная длина")
    var straight25Min by IntPropInit("Минимальная длина")
    var straight25IataEnable by BoolPropInit("", "Straight 2 of 5 IATA")
    var straight25IataMax by IntPropInit("Максимальная длина")
    var straight25IataMin by IntPropInit("Минимальная длина")
    var discrete25Enable by BoolPropInit("", "Discrete 2 of 5")
    var discrete25Max by IntPropInit("Максимальная длина")
    var discrete25Min by IntPropInit("Минимальная длина")
    var iata25Enable by BoolPropInit("", "IATA 2 of 5")
    var iata25Max by IntPropInit("Максимальная длина")
    var iata25Min by IntPropInit("Минимальная длина")

    /**
     * Включить все штрих-коды.
     */
    fun enableAll() {
        // Like every service wrapper below, this passes straight to the proxy and throws
        // NullPointerException while not connected.
        service!!.enableAll()
    }

    /**
     * Отключить все штрих-коды.
     */
    fun disableAll() {
        service!!.disableAll()
    }

    fun resetToDefault() {
        // Property objects already cached by the delegates are not rebuilt after a reset.
        service!!.resetToDefault()
    }

    /**
     * Запустить тестовое сканирование.
     */
    fun testScan() {
        service!!.testScan()
    }

    /**
     * Установить профиль по имени; возвращает код результата сервиса.
     */
    fun setProfile(name: String): Int {
        // The service's result code is returned as is. Unlike the property setters, no code is
        // turned into an exception here.
        return service!!.setProfile(name)
    }

    /**
     * Связать приложение (name) с профилем (profile); возвращает код результата сервиса.
     */
    fun setPackage(name: String, profile: String): Int {
        // The two strings are forwarded in order, app name first and profile second. The result
        // code is returned unchanged.
        return service!!.setPackage(name, profile)
    }

    /**
     * Подключиться к сервису настроек сканера.
     */
    fun bind(context: Context) {
        // The action and the package together select the service. Setting the package limits the
        // intent to that single app, which Android requires for bindService.
        val actionStr = "ru.obvonex.barcodeservice.SCANNER_SETTINGS_CONNECTION"
        val packageName = "ru.obvonex.barcodeservice"
        val syscallIntent = Intent().apply {
            action = actionStr
            `package` = packageName
        }
        // BIND_AUTO_CREATE starts the service if it is not running. The connection arrives later
        // on the main thread, so properties can be used only after onServiceConnected has run.
        context.bindService(syscallIntent, this, Context.BIND_AUTO_CREATE)
    }

    /**
     * Отключиться от сервиса настроек сканера; ошибки отключения игнорируются.
     */
    fun unbind(context: Context) {
        // The catch also swallows any exception from ScannerSettings.onServiceDisconnected. It
        // catches Exception only, so Errors still propagate.
        try {
            // unbindService throws IllegalArgumentException when this connection is not bound.
            // Catching it lets unbind be called twice, or without a prior bind, with no effect.
            // Android reports no disconnect for an unbind, so it is reported here.
            context.unbindService(this)
            onServiceDisconnected(null)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * The proxy is stored before ScannerSettings is told. ScannerSettings can therefore already
     * read properties inside its own callback.
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        this.service = IScannerSettingsApi.Stub.asInterface(service)
        scannerSettings.onServiceConnected()
    }

    /**
     * Android calls this when the service process is lost, and unbind calls it too. The field is
     * cleared first, so ScannerSettings sees a disconnected API. Cached property objects survive
     * and are reused after reconnecting, keeping the support flag and range from their first read.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        this.service = null
        scannerSettings.onServiceDisconnected()
    }

    /**
     * Поддерживается ли свойство сервисом.
     */
    fun propertySupported(name: String?): Boolean {
        // Any exception, including RemoteException from the proxy or NullPointerException when
        // unbound, reaches the caller as the same object.
        try {
            return service!!.propertySupported(name)
        } catch (ex: Throwable) {
            // rethrow throws ex itself and never returns. Its Throwable return type only lets the
            // line be written as a throw, so the compiler treats the catch branch as ending.
            throw rethrow<Throwable>(ex)
        }

    }

    /**
     * Допустимый диапазон значений целочисленного свойства.
     */
    fun getIntPropertyRange(name: String?): IntArray {
        try {
            // The int delegate reads index 0 as the inclusive lower bound and index 1 as the
            // inclusive upper bound of this array.
            return service!!.getIntPropertyRange(name)
        } catch (ex: Throwable) {
            throw rethrow<Throwable>(ex)
        }

    }

    /**
     * Коды ответа сервиса: -32768 — свойство не найдено, -32767 — значение вне диапазона,
     * -32766 — неверный формат значения.
     */
    @Throws(PropertyNotFoundException::class)
    fun getIntProperty(name: String?): Int {
        try {
            val result = service!!.getIntProperty(name)
            // -32768 is the only value treated as not found. Any other number, negative or not, is
            // returned as the property value.
            if (result == -32768) {
                // This exception is caught by the catch below and passed on unchanged by rethrow,
                // so callers still receive PropertyNotFoundException.
                throw PropertyNotFoundException(name)
            } else {
                return result
            }
        } catch (ex: Throwable) {
            throw rethrow<Throwable>(ex)
        }

    }

    fun setIntProperty(name: String?, value: Int) {
        try {
            // Only -32768 and -32767 raise. Every other result code returns normally, and the
            // method gives the caller no value.
            when (service!!.setIntProperty(name, value)) {
                -32768 -> throw PropertyNotFoundException(name)
                -32767 -> throw OutOfRangeException(name, Integer.toString(value))
                else -> {
                }
            }
        } catch (ex: Throwable) {
            throw rethrow<Throwable>(ex)
        }

    }

    /**
     * Строковое свойство по имени.
     */
    @Throws(PropertyNotFoundException::class)
    fun getStringProperty(name: String?): String {
        // This getter has no try/catch, so remote errors propagate directly. A null reply is the
        // not-found signal, so a found property can never come back as null.
        val result: String? = service!!.getStringProperty(name)
        if (result == null) {
            throw PropertyNotFoundException(name)
        } else {
            return result
        }
    }

    @Throws(PropertyNotFoundException::class, OutOfRangeException::class)
    fun setStringProperty(name: String?, value: String?) {
        // The mapping matches setIntProperty. A null value is forwarded to the service and placed
        // into OutOfRangeException as it is.
        when (service!!.setStringProperty(name, value)) {
            -32768 -> throw PropertyNotFoundException(name)
            -32767 -> throw OutOfRangeException(name, value)
            else -> {
            }
        }
    }

    /**
     * Логическое свойство по имени.
     */
    @Throws(PropertyNotFoundException::class)
    fun getBoolProperty(name: String?): Boolean {
        // Example: 1 gives true, 0 gives false, and any other value except -32768, say 2, also
        // gives false.
        val result = service!!.getBoolProperty(name)
        if (result == -32768) {
            throw PropertyNotFoundException(name)
        } else {
            return result == 1
        }
    }

    @Throws(PropertyNotFoundException::class, OutOfRangeException::class)
    fun setBoolProperty(name: String?, value: Boolean) {
        // The rejected value is reported as text, so OutOfRangeException carries "true" or
        // "false".
        when (service!!.setBoolProperty(name, value)) {
            -32768 -> throw PropertyNotFoundException(name)
            -32767 -> throw OutOfRangeException(name, java.lang.Boolean.toString(value))
            else -> {
            }
        }
    }

    /**
     * Свойство по номеру.
     */
    @Throws(PropertyNotFoundException::class)
    fun getProperty(number: Int): String {
        // Addressing by number: both the not-found exception and the setter's exceptions carry the
        // number as text, e.g. 12 becomes "12".
        val result: String? = service!!.getProperty(number)
        if (result == null) {
            throw PropertyNotFoundException(Integer.toString(number))
        } else {
            return result
        }
    }

    @Throws(PropertyNotFoundException::class, OutOfRangeException::class, InvalidFormatException::class)
    fun setProperty(number: Int, value: String) {
        // This is the only setter that maps -32766 to InvalidFormatException. Any other result
        // returns normally.
        when (service!!.setProperty(number, value)) {
            -32768 -> throw PropertyNotFoundException(Integer.toString(number))
            -32767 -> throw OutOfRangeException(Integer.toString(number), value)
            -32766 -> throw InvalidFormatException(Integer.toString(number), value)
            else -> {
            }
        }
    }

    /**
     * Each read queries the service anew, with no caching. A null reply is turned into an empty
     * string so the getter never returns null.
     */
    val systemInfo: String
        get() = service!!.getSystemInfo() ?: ""

    /**
     * Caches the IntProp built on first read, one cache per int var per API object. The support
     * flag and range are therefore queried once per property.
     */
    private class IntPropInit(private val localName: String, private val localDesc: String = "") {
        private var value: IntProp? = null

        operator fun getValue(api: ScannerSettingsApi, property: KProperty<*>): IntProp {
            if(value == null) {
                // The range is fetched before support is checked, so it is requested for
                // unsupported names too. The array needs at least two elements or range[1] throws
                // ArrayIndexOutOfBoundsException. Example: [5, 20] becomes IntRange(5, 20),
                // accepting 5 through 20.
                val range = api.getIntPropertyRange(property.name)
                value = IntProp(api, property.name, api.propertySupported(property.name), IntRange(range[0], range[1]), localName, localDesc)
            }
            return value!!
        }
        /**
         * Assignment only swaps the cached object. No service call happens here, and the next read
         * returns the assigned object.
         */
        operator fun setValue(api: ScannerSettingsApi, property: KProperty<*>, value: IntProp) { this.value = value }
    }

    /**
     * Holds only the enum class and texts. EnumProp receives no initial constant, just the class,
     * the key and the support flag.
     */
    private class EnumPropInit<E : Enum<E>>(private val enumClass: Class<E>, private val localName: String, private val localDesc: String = "") {
        private var value: EnumProp<E>? = null

        operator fun getValue(api: ScannerSettingsApi, property: KProperty<*>): EnumProp<E> {
            if(value == null) {
                // Support is checked once, on the first read. A later change on the service side
                // is not seen by this cached object.
                value = EnumProp(api, property.name, api.propertySupported(property.name), enumClass, localName, localDesc)
            }
            return value!!
        }
        operator fun setValue(api: ScannerSettingsApi, property: KProperty<*>, value: EnumProp<E>) { this.value = value }
    }

    /**
     * Same caching scheme as IntPropInit but without a range query, so the first read makes
     * exactly one call, propertySupported.
     */
    private class BoolPropInit(private val localName: String, private val localDesc: String = "") {
        private var value: BoolProp? = null

        operator fun getValue(api: ScannerSettingsApi, property: KProperty<*>): BoolProp {
            if(value == null) {
                value = BoolProp(api, property.name, api.propertySupported(property.name), localName, localDesc)
            }
            return value!!
        }
        operator fun setValue(api: ScannerSettingsApi, property: KProperty<*>, value: BoolProp) { this.value = value }
    }

    /**
     * range is the value list handed to every StringProp this delegate builds, e.g. the 22-entry
     * CHARS array or an empty array.
     */
    private class StringPropInit(val range: Array<String>, private val localName: String, private val localDesc: String = "") {
        private var value: StringProp? = null

        operator fun getValue(api: ScannerSettingsApi, property: KProperty<*>): StringProp {
            if(value == null) {
                // The same range array is passed on, not copied here, so all StringProps built
                // from CHARS share one array.
                value = StringProp(api, property.name, api.propertySupported(property.name), range, localName, localDesc)
            }
            return value!!
        }
        operator fun setValue(api: ScannerSettingsApi, property: KProperty<*>, value: StringProp) { this.value = value }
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

// Передаёт пойманное исключение дальше без изменений
private fun <T : Throwable> rethrow(ex: Throwable): T = throw ex
