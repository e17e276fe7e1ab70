/*
 * Stand-in for the scanner settings service app (package ru.obvonex.barcodeservice, action
 * ru.obvonex.barcodeservice.SCANNER_SETTINGS_CONNECTION), which these machines lack. It is not part
 * of the library: tests and the README example bind it for the library's intent. Its binder is an
 * IScannerSettingsApi.Stub that keeps the settings in memory under the names the library sends,
 * with the service's result codes: 0 on success, -32768 for an unknown name or number, -32767
 * for a value out of range, -32766 for a value in the wrong format.
 */
package ru.obvonex.stubs;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.obvonex.barcodeservice.IScannerSettingsApi;
import ru.obvonex.barcodeservice.api.BarcodeTestReceiver;

public class ScannerSettingsService extends Service {
    public static final int NOT_FOUND = -32768;
    public static final int OUT_OF_RANGE = -32767;
    public static final int INVALID_FORMAT = -32766;
    /** Numbered parameters are 0 until PARAMETERS, each holding a number from 0 to 255. */
    public static final int PARAMETERS = 1024;
    /** The scanner model this stand-in plays. */
    public static final String MODEL = "SE4100";

    // Symbologies: each has a flag <code>Enable, switched together by enableAll and disableAll
    private static final String[] CODES = {
            "azteccode", "code11", "code39", "code93", "code128", "codabar", "codablockf",
            "datamatrix", "gs1datamatrix", "ean8", "ean13", "gs1databar", "hanxin", "hk25",
            "interleaved25", "matrix25", "maxicode", "micropdf", "pdf417", "qrcode", "telepen",
            "upca", "upce", "gs1128", "chinapost", "codablocka", "gs1composite", "koreapost",
            "msi", "msiPlessey", "nec25", "straight25", "straight25Iata", "discrete25", "iata25"};
    // Length limits <name>Max and <name>Min, 0..2750
    private static final String[] LENGTHS = {
            "azteccode", "code11", "code39", "code93", "code128", "codabar", "codablockf",
            "datamatrix", "gs1databarExpanded", "hanxin", "hk25", "interleaved25", "matrix25",
            "maxicode", "micropdf", "pdf417", "qrcode", "telepen", "gs1128", "chinapost",
            "codablocka", "gs1composite", "koreapost", "msi", "msiPlessey", "nec25",
            "straight25", "straight25Iata", "discrete25", "iata25"};
    private static final String[] FLAGS = {
            "inverse", "lightFlashEnable", "lightFlashTwinkle", "lightAimEnable",
            "enableLeftScankey", "enableRightScankey", "enableFrontScankey",
            "enablePreAimDelay", "enableRepeatVerify", "useCortexLib", "profileAutoChange",
            "azteccodeInverse", "code11CheckDigit", "code11CheckDigitTransmit",
            "code39StartStopTransmit", "code39Append", "code39CheckDigit",
            "code39CheckDigitTransmit", "code39FullAsci", "code39Base32", "code39Trioptic",
            "code39TcifLinked", "code128Inverse", "code128Isbt128", "codabarStartStop",
            "codabarCheckDigit", "codabarCheckDigitTransmit", "codabarClsi",
            "datamatrixReverse", "datamatrixMirror", "gs1datamatrixSendFncPrefix",
            "ean8TransmitCheck", "ean82charAddenda", "ean85charAddenda", "ean8RequiredAddenda",
            "ean8SeparatorAddenda", "ean8Extend", "ean13TransmitCheck", "ean132charAddenda",
            "ean135charAddenda", "ean13RequiredAddenda", "ean13SeparatorAddenda",
            "ean13IsbnEnable", "gs1databarExpanded", "gs1databarLimited",
            "gs1databarOmnidirectional", "hanxinInverse", "interleaved25StartStopTransmit",
            "interleaved25CheckDigitTransmit", "matrix25CheckDigit",
            "matrix25CheckDigitTransmit", "qrcodeReverse", "qrcodeMqr", "qrcodeMqrReverse",
            "qrcodeMirror", "upcaTransmitCheck", "upcaNumberSystem", "upca2charAddenda",
            "upca5charAddenda", "upcaRequiredAddenda", "upcaSeparatorAddenda",
            "upcaCountryCode", "upceExpand", "upceTransmitCheck", "upceNumberSystem",
            "upce2charAddenda", "upce5charAddenda", "upceRequiredAddenda",
            "upceSeparatorAddenda", "upceCountryCode", "upceConvertToUpca",
            "eanupcDecodeSupplementals", "eanupcRequireSupplementals", "gs1compositeUpcEan",
            "koreapostCheckDigit", "msiCheckDigitTransmit", "msiPlesseyCheckDigitTransmit",
            "nec25StartStopTransmit"};
    private static final String[] TEXTS = {"prefixChar1", "prefixChar2", "suffixChar1", "suffixChar2",
            "barcodeSendIntent", "barcodeSendData", "barcodeSendSymbology", "modifyGS"};

    // name -> {min, max, default} of the int settings; an enum setting holds its constant's index
    private final Map<String, int[]> ranges = new HashMap<>();
    private final Map<String, Integer> ints = new HashMap<>();
    private final Map<String, Boolean> bools = new LinkedHashMap<>();
    private final Map<String, String> texts = new HashMap<>();
    private final Map<Integer, Integer> parameters = new HashMap<>();
    private final Map<String, String> packages = new HashMap<>();
    private String profile = "";

    public ScannerSettingsService() {
        range("timeOut", 0, 600000, 5000);
        range("multiscanCount", 1, 100, 1);
        range("keystrokeSendDelay", 0, 5000, 0);
        range("barcodeSendDelay", 0, 5000, 0);
        range("preAimDelay", 0, 5000, 0);
        range("repeatVerifyCount", 1, 10, 3);
        range("gs1databarLimitedSecurity", 1, 4, 1);
        for (String length : LENGTHS) {
            range(length + "Max", 0, 2750, 2750);
            range(length + "Min", 0, 2750, 0);
        }
        // enums: index of the default constant, number of constants
        range("viewSize", 0, 7, 0);
        range("workMode", 0, 2, 0);
        for (String keystroke : new String[]{"preKeystroke1", "preKeystroke2", "postKeystroke1", "postKeystroke2"})
            range(keystroke, 0, 20, 0);
        range("barcodeSendMode", 0, 4, 0);
        range("successNotification", 0, 3, 1);
        range("lettersCase", 0, 2, 0);
        range("code11CheckDigitMode", 0, 1, 0);
        range("interleaved25CheckDigitMode", 0, 2, 0);
        range("msiCheckDigitMode", 0, 1, 0);
        range("msiPlesseyCheckDigitMode", 0, 3, 0);
        reset();
    }

    private void range(String name, int min, int max, int defaultValue) {
        ranges.put(name, new int[]{min, max, defaultValue});
    }

    private synchronized void reset() {
        for (Map.Entry<String, int[]> e : ranges.entrySet())
            ints.put(e.getKey(), e.getValue()[2]);
        for (String code : CODES)
            bools.put(code + "Enable", true);
        for (String flag : FLAGS)
            bools.put(flag, false);
        for (String text : TEXTS)
            texts.put(text, "");
        parameters.clear();
    }

    private synchronized void enableCodes(boolean value) {
        for (String code : CODES)
            bools.put(code + "Enable", value);
    }

    private synchronized String firstEnabledCode() {
        for (String code : CODES)
            if (bools.get(code + "Enable"))
                return code;
        return null;
    }

    private final IScannerSettingsApi.Stub binder = new IScannerSettingsApi.Stub() {
        @Override
        public void enableAll() {
            enableCodes(true);
        }

        @Override
        public void disableAll() {
            enableCodes(false);
        }

        @Override
        public void resetToDefault() {
            reset();
        }

        // Reports a test read as the scanner would: the first enabled symbology, or an error.
        @Override
        public void testScan() {
            String code = firstEnabledCode();
            Intent intent = new Intent(BarcodeTestReceiver.SCAN_TESTING_BROADCAST)
                    .putExtra(BarcodeTestReceiver.SCAN_TESTING_DATA, code == null ? "no symbology enabled" : "TEST")
                    .putExtra(BarcodeTestReceiver.SCAN_TESTING_SYMBOLOGY_TYPE,
                            code == null ? BarcodeTestReceiver.SCAN_TESTING_SYMBOLOGY_TYPE_ERROR : code);
            sendBroadcast(intent);
        }

        @Override
        public int setProfile(String name) {
            synchronized (ScannerSettingsService.this) {
                profile = name;
            }
            return 0;
        }

        @Override
        public int setPackage(String name, String profile) {
            synchronized (ScannerSettingsService.this) {
                packages.put(name, profile);
            }
            return 0;
        }

        @Override
        public boolean propertySupported(String name) {
            synchronized (ScannerSettingsService.this) {
                return ints.containsKey(name) || bools.containsKey(name) || texts.containsKey(name);
            }
        }

        @Override
        public int[] getIntPropertyRange(String name) {
            int[] range = ranges.get(name);
            return range == null ? null : new int[]{range[0], range[1]};
        }

        @Override
        public int getIntProperty(String name) {
            synchronized (ScannerSettingsService.this) {
                Integer value = ints.get(name);
                return value == null ? NOT_FOUND : value;
            }
        }

        @Override
        public int setIntProperty(String name, int value) {
            int[] range = ranges.get(name);
            if (range == null)
                return NOT_FOUND;
            if (value < range[0] || value > range[1])
                return OUT_OF_RANGE;
            synchronized (ScannerSettingsService.this) {
                ints.put(name, value);
            }
            return 0;
        }

        @Override
        public String getStringProperty(String name) {
            synchronized (ScannerSettingsService.this) {
                return texts.get(name);
            }
        }

        @Override
        public int setStringProperty(String name, String value) {
            synchronized (ScannerSettingsService.this) {
                if (!texts.containsKey(name))
                    return NOT_FOUND;
                texts.put(name, value);
                return 0;
            }
        }

        @Override
        public int getBoolProperty(String name) {
            synchronized (ScannerSettingsService.this) {
                Boolean value = bools.get(name);
                return value == null ? NOT_FOUND : value ? 1 : 0;
            }
        }

        @Override
        public int setBoolProperty(String name, boolean value) {
            synchronized (ScannerSettingsService.this) {
                if (!bools.containsKey(name))
                    return NOT_FOUND;
                bools.put(name, value);
                return 0;
            }
        }

        @Override
        public String getProperty(int number) {
            if (number < 0 || number >= PARAMETERS)
                return null;
            synchronized (ScannerSettingsService.this) {
                return String.valueOf(parameters.getOrDefault(number, 0));
            }
        }

        @Override
        public int setProperty(int number, String value) {
            if (number < 0 || number >= PARAMETERS)
                return NOT_FOUND;
            int parsed;
            try {
                parsed = Integer.parseInt(value.trim());
            } catch (NumberFormatException | NullPointerException e) {
                return INVALID_FORMAT;
            }
            if (parsed < 0 || parsed > 255)
                return OUT_OF_RANGE;
            synchronized (ScannerSettingsService.this) {
                parameters.put(number, parsed);
            }
            return 0;
        }

        @Override
        public String getSystemInfo() {
            synchronized (ScannerSettingsService.this) {
                int enabled = 0;
                for (String code : CODES)
                    if (bools.get(code + "Enable"))
                        enabled++;
                return "model=" + MODEL + "; profile=" + profile + "; packages=" + packages.size()
                        + "; codes=" + enabled + "/" + CODES.length
                        + "; successNotification=" + ints.get("successNotification");
            }
        }

        @Override
        public String getScannerModel() {
            return MODEL;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
