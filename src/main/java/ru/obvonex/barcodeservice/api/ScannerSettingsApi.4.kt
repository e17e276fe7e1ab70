package ru.obvonex.barcodeservice.api

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import ru.obvonex.barcodeservice.IScannerSettingsApi

class ScannerSettingsApi : ServiceConnection {

    /**
     * This is null before the first connect and after a disconnect, and every method here
     * dereferences it with !!.
     */
    private var service: IScannerSettingsApi? = null
    /**
     * This object receives the connect and disconnect notifications after the service field has
     * been updated.
     */
    private val scannerSettings: ScannerSettings

    // Делегаты свойств сканера; каждый читается через getValue с описанием свойства из delegatedProperties
    private val barcodeSendModeDelegate: EnumPropInit<BarcodeSendMode>
    private val barcodeSendDelayDelegate: IntPropInit
    private val barcodeSendIntentDelegate: StringPropInit
    private val barcodeSendDataDelegate: StringPropInit
    private val barcodeSendSymbologyDelegate: StringPropInit
    private val azteccodeEnableDelegate: BoolPropInit
    private val azteccodeInverseDelegate: BoolPropInit
    private val azteccodeMaxDelegate: IntPropInit
    private val azteccodeMinDelegate: IntPropInit
    private val code11EnableDelegate: BoolPropInit
    private val code11CheckDigitDelegate: BoolPropInit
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
     * Включить все штрих-коды.
     */
    fun enableAll() {
        service!!.enableAll()
    }

    /**
     * Отключить все штрих-коды.
     */
    fun disableAll() {
        service!!.disableAll()
    }

    /**
     * Like the other plain commands, this is forwarded straight to the service, and it throws when
     * not connected.
     */
    fun resetToDefault() {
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
        // The result code is returned to the caller as it is, and no value is turned into an
        // exception here.
        return service!!.setProfile(name)
    }

    /**
     * Связать приложение (name) с профилем (profile); возвращает код результата сервиса.
     */
    fun setPackage(name: String, profile: String): Int {
        // name is the application and profile is the profile to bind it to. The service's result
        // code is returned unchanged.
        return service!!.setPackage(name, profile)
    }

    /**
     * Подключиться к сервису настроек сканера.
     */
    fun bind(context: Context) {
        val actionStr = "ru.obvonex.barcodeservice.SCANNER_SETTINGS_CONNECTION"
        val packageName = "ru.obvonex.barcodeservice"
        // The package is set as well as the action so that the intent names its target app; recent
        // Android versions refuse to bind a service from an intent that carries only an action.
        val syscallIntent = Intent().apply {
            action = actionStr
            `package` = packageName
        }
        // The connection is asynchronous, so every other method here still sees a null service and
        // throws a NullPointerException through service!! until onServiceConnected runs. The
        // Boolean returned by bindService is ignored, so a failed bind shows up only as that later
        // exception.
        context.bindService(syscallIntent, this, Context.BIND_AUTO_CREATE)
    }

    /**
     * Отключиться от сервиса настроек сканера; ошибки отключения игнорируются.
     */
    fun unbind(context: Context) {
        try {
            // unbindService throws IllegalArgumentException when this connection is not bound.
            // Catching it lets unbind be called twice, or without a prior bind, with no effect.
            context.unbindService(this)
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // The field is assigned before scannerSettings is told about the connection, so code
        // reacting to onServiceConnected can already call methods of this class.
        this.service = IScannerSettingsApi.Stub.asInterface(service)
        scannerSettings.onServiceConnected()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // The field is cleared before notifying scannerSettings, so calls made from that callback
        // fail at service!! instead of reaching a dead binder.
        this.service = null
        scannerSettings.onServiceDisconnected()
    }

    /**
     * Поддерживается ли свойство сервисом.
     */
    fun propertySupported(name: String?): Boolean {
        try {
            return service!!.propertySupported(name)
        } catch (ex: Throwable) {
            // The exception from the binder call is passed on as it is rather than wrapped, so
            // callers see the original type.
            throw rethrow<Throwable>(ex)
        }

    }

    /**
     * Допустимый диапазон значений целочисленного свойства.
     */
    fun getIntPropertyRange(name: String?): IntArray {
        try {
            // The array comes straight from the service, and this method does not check its length
            // or order.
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
            // Only -32768 is turned into an exception here, and any other value is returned
            // unchanged as the property's value.
            if (result == -32768) {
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
            // Only -32768 and -32767 are mapped to exceptions here. Any other result, including
            // -32766, counts as success and is dropped. For example, setting 500 on a property the
            // service rejects with -32767 throws OutOfRangeException(name, "500").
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
        val result: String? = service!!.getStringProperty(name)
        // For strings, a null result is the service's way of saying the property is unknown.
        // -32768 is not used on this path.
        if (result == null) {
            throw PropertyNotFoundException(name)
        } else {
            return result
        }
    }

    @Throws(PropertyNotFoundException::class, OutOfRangeException::class)
    fun setStringProperty(name: String?, value: String?) {
        // As with integers, only the not-found and out-of-range codes throw, and other results are
        // ignored.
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
        val result = service!!.getBoolProperty(name)
        if (result == -32768) {
            throw PropertyNotFoundException(name)
        } else {
            // A result of 1 means true, and any other value apart from -32768 reads as false.
            return result == 1
        }
    }

    @Throws(PropertyNotFoundException::class, OutOfRangeException::class)
    fun setBoolProperty(name: String?, value: Boolean) {
        // The value is echoed in the exception as "true" or "false".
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
        val result: String? = service!!.getProperty(number)
        if (result == null) {
            // With no name available, the exception carries the number as text, e.g. property 7
            // gives "7".
            throw PropertyNotFoundException(Integer.toString(number))
        } else {
            return result
        }
    }

    @Throws(PropertyNotFoundException::class, OutOfRangeException::class, InvalidFormatException::class)
    fun setProperty(number: Int, value: String) {
        // This is the only setter that maps all three service codes, including -32766 for a value
        // whose format the service rejects.
        when (service!!.setProperty(number, value)) {
            -32768 -> throw PropertyNotFoundException(Integer.toString(number))
            -32767 -> throw OutOfRangeException(Integer.toString(number), value)
            -32766 -> throw InvalidFormatException(Integer.toString(number), value)
            else -> {
            }
        }
    }

    val systemInfo: String
        get() = service!!.getSystemInfo() ?: ""

    /**
     * Each getter is tied to a fixed index in delegatedProperties. The indices are not contiguous:
     * 25–33 are not used here, 74 is skipped between the Data Matrix entries, and Chinapost starts
     * at 161. So reordering delegatedProperties changes which property descriptor each getter
     * passes.
     */
    fun getBarcodeSendMode(): EnumProp<BarcodeSendMode> = barcodeSendModeDelegate.getValue(this, delegatedProperties[20])
    fun getBarcodeSendDelay(): IntProp = barcodeSendDelayDelegate.getValue(this, delegatedProperties[21])
    fun getBarcodeSendIntent(): StringProp = barcodeSendIntentDelegate.getValue(this, delegatedProperties[22])
    fun getBarcodeSendData(): StringProp = barcodeSendDataDelegate.getValue(this, delegatedProperties[23])
    fun getBarcodeSendSymbology(): StringProp = barcodeSendSymbologyDelegate.getValue(this, delegatedProperties[24])

    /**
     * Each symbology group follows the same pattern: enable and option flags first, then Max, then
     * Min, at consecutive indices.
     */
    fun getAzteccodeEnable() : BoolProp = azteccodeEnableDelegate.getValue(this, delegatedProperties[34])
    fun getAzteccodeInverse() : BoolProp = azteccodeInverseDelegate.getValue(this, delegatedProperties[35])
    fun getAzteccodeMax() : IntProp = azteccodeMaxDelegate.getValue(this, delegatedProperties[36])
    fun getAzteccodeMin() : IntProp = azteccodeMinDelegate.getValue(this, delegatedProperties[37])

    fun getCode11Enable() : BoolProp = code11EnableDelegate.getValue(this, delegatedProperties[38])
    fun getCode11CheckDigit() : BoolProp = code11CheckDigitDelegate.getValue(this, delegatedProperties[39])
    fun getCode11CheckDigitMode(): EnumProp<C11CheckDigitMode> = code11CheckDigitModeDelegate.getValue(this, delegatedProperties[40])
    fun getCode11CheckDigitTransmit() : BoolProp = code11CheckDigitTransmitDelegate.getValue(this, delegatedProperties[41])
    fun getCode11Max() : IntProp = code11MaxDelegate.getValue(this, delegatedProperties[42])
    fun getCode11Min() : IntProp = code11MinDelegate.getValue(this, delegatedProperties[43])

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

    fun getCode93Enable() : BoolProp = code93EnableDelegate.getValue(this, delegatedProperties[55])
    fun getCode93Max() : IntProp = code93MaxDelegate.getValue(this, delegatedProperties[56])
    fun getCode93Min() : IntProp = code93MinDelegate.getValue(this, delegatedProperties[57])

    fun getCode128Enable() : BoolProp = code128EnableDelegate.getValue(this, delegatedProperties[58])
    fun getCode128Inverse() : BoolProp = code128InverseDelegate.getValue(this, delegatedProperties[59])
    fun getCode128Isbt128() : BoolProp = code128Isbt128Delegate.getValue(this, delegatedProperties[60])
    fun getCode128Max() : IntProp = code128MaxDelegate.getValue(this, delegatedProperties[61])
    fun getCode128Min() : IntProp = code128MinDelegate.getValue(this, delegatedProperties[62])

    fun getCodabarEnable() : BoolProp = codabarEnableDelegate.getValue(this, delegatedProperties[63])
    fun getCodabarStartStop() : BoolProp = codabarStartStopDelegate.getValue(this, delegatedProperties[64])
    fun getCodabarCheckDigit() : BoolProp = codabarCheckDigitDelegate.getValue(this, delegatedProperties[65])
    fun getCodabarCheckDigitTransmit() : BoolProp = codabarCheckDigitTransmitDelegate.getValue(this, delegatedProperties[66])
    fun getCodabarClsi() : BoolProp = codabarClsiDelegate.getValue(this, delegatedProperties[67])
    fun getCodabarMax() : IntProp = codabarMaxDelegate.getValue(this, delegatedProperties[68])
    fun getCodabarMin() : IntProp = codabarMinDelegate.getValue(this, delegatedProperties[69])

    fun getCodablockfEnable() : BoolProp = codablockfEnableDelegate.getValue(this, delegatedProperties[70])
    fun getCodablockfMax() : IntProp = codablockfMaxDelegate.getValue(this, delegatedProperties[71])
    fun getCodablockfMin() : IntProp = codablockfMinDelegate.getValue(this, delegatedProperties[72])

    fun getDatamatrixEnable() : BoolProp = datamatrixEnableDelegate.getValue(this, delegatedProperties[73])
    /**
     * The Mirror entry uses index 75, not 74.
     */
    fun getDatamatrixMirror() : BoolProp = datamatrixMirrorDelegate.getValue(this, delegatedProperties[75])
    fun getDatamatrixMax() : IntProp = datamatrixMaxDelegate.getValue(this, delegatedProperties[76])
    fun getDatamatrixMin() : IntProp = datamatrixMinDelegate.getValue(this, delegatedProperties[77])

    /**
     * The Chinapost and Codablock A entries use indices 161–166, far from the earlier block.
     */
    fun getChinapostEnable() : BoolProp = chinapostEnableDelegate.getValue(this, delegatedProperties[161])
    fun getChinapostMax() : IntProp = chinapostMaxDelegate.getValue(this, delegatedProperties[162])
    fun getChinapostMin() : IntProp = chinapostMinDelegate.getValue(this, delegatedProperties[163])

    fun getCodablockaEnable() : BoolProp = codablockaEnableDelegate.getValue(this, delegatedProperties[164])
    fun getCodablockaMax() : IntProp = codablockaMaxDelegate.getValue(this, delegatedProperties[165])
    fun getCodablockaMin() : IntProp = codablockaMinDelegate.getValue(this, delegatedProperties[166])

}
