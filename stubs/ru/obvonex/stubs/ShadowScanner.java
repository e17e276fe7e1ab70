/*
 * Stand-in for the 1C host's native library ru_obvonex_BarcodeService, which Scanner loads and
 * whose OnBarcodeReceived and OnKeycodeReceived it calls. A Robolectric shadow of those two natives
 * that records what reaches the host, with the host's call object. Wire it in with
 * @Config(shadows = ShadowScanner.class, instrumentedPackages = "ru.obvonex.barcodeservice").
 */
package ru.obvonex.stubs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.obvonex.barcodeservice.Scanner;

@Implements(Scanner.class)
public class ShadowScanner {
    /** What reached the host, as "callObject:barcode". */
    public static final List<String> barcodes = new CopyOnWriteArrayList<>();
    /** What reached the host, as "callObject:keycode". */
    public static final List<String> keycodes = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void OnBarcodeReceived(long callObject, String barcode) {
        barcodes.add(callObject + ":" + barcode);
    }

    @Implementation
    protected static void OnKeycodeReceived(long callObject, String keycode) {
        keycodes.add(callObject + ":" + keycode);
    }

    /** Forgets what reached the host; a test calls it first. */
    public static void reset() {
        barcodes.clear();
        keycodes.clear();
    }
}
