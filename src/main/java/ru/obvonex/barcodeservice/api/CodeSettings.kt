/*
 * Groups the per-symbology settings objects and a few EAN/UPC-wide switches behind one entry
 * point, all backed by one ScannerSettingsApi. Each symbology object is built once, when
 * CodeSettings is created, and holds that same api, so reads and writes through any of them reach
 * the same backing source.
 */
package ru.obvonex.barcodeservice.api

import android.os.RemoteException

/**
 * The constructor is internal, so only code in this module can create it and choose the api it
 * wraps.
 */
class CodeSettings internal constructor(private val api: ScannerSettingsApi) {
    val aztec = AztecSettings(api)
    val chinapost = ChinapostSettings(api)
    val code11 = Code11Settings(api)
    val code39 = Code39Settings(api)
    val code93 = Code93Settings(api)
    val code128 = Code128Settings(api)
    val codabar = CodabarSettings(api)
    val codablocka = CodablockASettings(api)
    val codablockf = CodablockFSettings(api)
    val datalogic25 = Datalogic25Settings(api)
    val datamatrix = DatamatrixSettings(api)
    val discrete25 = Discrete25Settings(api)
    val ean8 = Ean8Settings(api)
    val ean13 = Ean13Settings(api)
    val gs1databar = Gs1DatabarSettings(api)
    val gs1composite = Gs1CompositeSettings(api)
    val hanxin = HanxinSettings(api)
    val iata25 = Iata25Settings(api)
    val interleaved25 = Interleaved25Settings(api)
    val koreapost = KoreapostSettings(api)
    val matrix25 = Matrix25Settings(api)
    val maxicode = MaxicodeSettings(api)
    val micropdf = MicropdfSettings(api)
    val msi = MsiSettings(api)
    val msiplessey = MsiPlesseySettings(api)
    val nec25 = Nec25Settings(api)
    val pdf417 = Pdf417Settings(api)
    val qrcode = QrCodeSettings(api)
    val straight25 = Straight25Settings(api)
    val straight25Iata = Straight25IataSettings(api)
    val telepen = TelepenSettings(api)
    val upca = UpcaSettings(api)
    val upce = UpceSettings(api)
    val gs1128 = Gs1128Settings(api)

    /**
     * The custom getter reads from api on every access and does not cache, so each call returns
     * whatever api currently exposes.
     */
    val decodeSupplementals: BoolProp
        get() = api.eanupcDecodeSupplementals
    val requireSupplementals: BoolProp
        get() = api.eanupcRequireSupplementals

    /**
     * Makes a single call to api. A RemoteException reaches the caller when the remote service
     * call fails.
     */
    @Throws(RemoteException::class)
    fun enableAll() {
        api.enableAll()
    }

    @Throws(RemoteException::class)
    fun disableAll() {
        api.disableAll()
    }
}
