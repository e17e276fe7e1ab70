/*
 * Exposes scanner settings and system info from the ScannerSettingsApi remote service as plain
 * return values and status codes instead of futures and exceptions. Every public call except
 * unbind goes through exec, which blocks on the remote future for up to TIMEOUT seconds. exec
 * turns any failure into a fallback value and stores a readable error in lastErrorMessage. Beep
 * and vibration are stored together as one Notification ordinal under a single integer key, so
 * changing one flag reads the other first.
 */
package ru.obvonex.barcodeservice;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import ru.obvonex.os.bars.compat.api.ScannerSettingsApi;
import ru.obvonex.os.concurrent.ExceptionUtil;
import ru.obvonex.os.remoteapi.BoundException;

public final class SettingsManager {
    /**
     * Number of seconds each remote call is awaited before a TimeoutException ends it.
     */
    private static final long TIMEOUT = 5;
    private static final String NOTIFICATION_KEY = "successNotification";
    private final ScannerSettingsApi api;
    private static final String TAG = "1C";

    /**
     * Holds the message of the last failed exec call; it is reset to null at the start of each
     * call, so it describes only the most recent one.
     */
    private String lastErrorMessage = null;

    public SettingsManager(@NonNull Context context) {
        api = new ScannerSettingsApi(context);
    }

    public boolean bind() {
        return exec("bind", () -> {
            api.bind();
            return true;
        }, () -> false);
    }

    public void unbind() {
        api.unbind();
    }

    public int setParameterValue(ByteBuffer param, ByteBuffer value) {
        return exec("setParameterValue", () -> {
            String paramStr = getString(param);
            String valueStr = getString(value);

            Log.d(TAG, String.format("1C: %s = %s", paramStr, valueStr));

            // Barcode_BEEP keeps the current vibration flag and sets only the beep flag. For
            // example, with the stored value VIBRO and valueStr "1" the result is BEEP_AND_VIBRO,
            // ordinal 3.
            if (paramStr.equalsIgnoreCase("Barcode_BEEP")) {
                Notification vibro = getBeepVibro();
                boolean vibroEnabled = vibro == Notification.VIBRO || vibro == Notification.BEEP_AND_VIBRO;
                boolean beepEnabled = toBoolean(valueStr);
                setBeepVibro(beepEnabled, vibroEnabled);

            } else if (paramStr.equalsIgnoreCase("Barcode_BZZ")) {
                // Barcode_BZZ mirrors the branch above: the beep flag is kept and the vibration
                // flag comes from valueStr.
                Notification beep = getBeepVibro();
                boolean beepEnabled = beep == Notification.BEEP || beep == Notification.BEEP_AND_VIBRO;
                boolean vibroEnabled = toBoolean(valueStr);
                setBeepVibro(beepEnabled, vibroEnabled);
            }
            // Any other parameter name is accepted without change and also reports 0.
            return 0;
        }, () -> -1); // вернуть -1 в случае ошибки
    }

    public String getSystemInfo() {
        // Blocks for up to TIMEOUT seconds; on failure or timeout it returns an empty string and
        // leaves the reason in lastErrorMessage.
        return exec("getSystemInfo", () -> api.getSystemInfo().get(TIMEOUT, TimeUnit.SECONDS), () -> "");
    }

    public String getLastErrorMessage() {
        return lastErrorMessage;
    }

    private static String getString(@Nullable ByteBuffer buffer) {
        if (buffer == null) {
            return "(null)";
        } else {
            // Buffers are decoded as UTF-32LE, four bytes per character, and decoding advances the
            // buffer's position.
            return Charset.forName("UTF-32LE").decode(buffer).toString();
        }
    }

    /**
     * A stored integer outside 0..3 makes values()[integer] throw, which exec turns into the
     * caller's fallback.
     */
    private Notification getBeepVibro() throws Exception {
        return api.getInt(NOTIFICATION_KEY)
                .transform(integer -> Notification.values()[integer])
                .get(TIMEOUT, TimeUnit.SECONDS);
    }

    private void setBeepVibro(boolean beep, boolean vibro) throws Exception {
        Notification notification = Notification.NO;
        if (beep && vibro) {
            notification = Notification.BEEP_AND_VIBRO;
        } else if (beep) {
            notification = Notification.BEEP;
        } else if (vibro) {
            notification = Notification.VIBRO;
        }
        api.setInt(NOTIFICATION_KEY, notification.ordinal()).get(TIMEOUT, TimeUnit.SECONDS);
    }

    /**
     * A null result from callable is returned as is; only thrown errors trigger the fallback, and
     * an error in the fallback itself is rethrown wrapped in RuntimeException.
     */
    private <T> T exec(@NonNull String method, @NonNull Callable<T> callable, @NonNull Callable<T> fallback) {
        try {
            lastErrorMessage = null;
            return callable.call();
        } catch (Throwable throwable) {
            Log.e(TAG, method + " failed", throwable);

            // Unwrapping first means lastErrorMessage carries the remote cause rather than the
            // message of the ExecutionException thrown by get.
            throwable = ExceptionUtil.unpack(throwable);
            lastErrorMessage = unpackMessage(throwable);

            try {
                return fallback.call();
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }
    }

    @NonNull
    private String unpackMessage(Throwable throwable) {
        String errorMsg;
        if (throwable instanceof BoundException) {
            errorMsg = "Сервис для подключения не найден";
        } else if (throwable.getMessage() == null) {
            errorMsg = throwable.toString();
        } else {
            errorMsg = throwable.getMessage();
        }
        return errorMsg;
    }

    // Проверяем, что значение = "true" или "1" => включаем, иначе отключаем.
    private static boolean toBoolean(@NonNull String str) {
        return str.equalsIgnoreCase("1") || Boolean.parseBoolean(str);
    }

    public enum Notification {
        NO,
        BEEP,
        VIBRO,
        BEEP_AND_VIBRO,
    }


}
