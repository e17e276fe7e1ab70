/*
 * Receives scanner broadcasts and forwards their text payloads to static callbacks on Scanner,
 * each tagged with the long given at construction. register must run before any broadcast can
 * arrive, and it subscribes to both actions through one filter. unregister undoes the
 * registration, and the registered flag makes a repeated call of either method a no-op.
 */
package ru.obvonex.barcodeservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public final class ScannerReceiver extends BroadcastReceiver {
    private static final String SCAN_DECODING_BROADCAST = "com.xcheng.scanner.action.BARCODE_DECODING_BROADCAST";
    private static final String SCAN_DECODING_DATA = "EXTRA_BARCODE_DECODING_DATA";
    private static final String KEY_CODE_BROADCAST = "ru.obvonex.scanner.action.KEYCODE_DECODING_BROADCAST";
    private static final String KEY_CODE_DATA = "EXTRA_KEYCODE_DATA";

    private final Context context;
    /**
     * Passed back unchanged as the first argument of every Scanner callback; this class never
     * reads it.
     */
    private final long callObject;
    private boolean registered;

    public ScannerReceiver(Context context, long callObject) {
        this.context = context;
        this.callObject = callObject;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        // Action names match case-insensitively, and an action that lacks its matching extra is
        // dropped; null or empty text never reaches Scanner.
        if (intent.getAction().equalsIgnoreCase(SCAN_DECODING_BROADCAST) && intent.hasExtra(SCAN_DECODING_DATA)) {
            String barcode = intent.getStringExtra(SCAN_DECODING_DATA);
            if (barcode != null && !barcode.isEmpty()) {
                Scanner.OnBarcodeReceived(callObject, barcode);
            }
        } else if (intent.getAction().equalsIgnoreCase(KEY_CODE_BROADCAST) && intent.hasExtra(KEY_CODE_DATA)) {
            String keycode = intent.getStringExtra(KEY_CODE_DATA);
            if (keycode != null && !keycode.isEmpty()) {
                Scanner.OnKeycodeReceived(callObject, keycode);
            }
        }

    }

    void register() {
        if (!registered) {
            IntentFilter filter = new IntentFilter(SCAN_DECODING_BROADCAST);
            filter.addAction(KEY_CODE_BROADCAST);
            // From API 33 the call passes RECEIVER_EXPORTED so that broadcasts sent by other apps
            // can reach this receiver; older versions use the two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(this, filter);
            }
            registered = true;
        }
    }

    void unregister() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }
}
