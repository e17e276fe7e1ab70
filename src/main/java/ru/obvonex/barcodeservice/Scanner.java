/*
 * Connects a native caller, identified by a long handle, to a barcode settings service and a
 * broadcast receiver. init loads the native library on the UI thread, start binds the service and
 * registers one receiver, and stop undoes both. setParameterValue and getSystemInfo wait for the
 * connection flag that the anonymous settings callbacks maintain, then return -1 or an empty
 * string on failure.
 */
package ru.obvonex.barcodeservice;

import android.app.Activity;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import ru.obvonex.barcodeservice.api.Notification;
import ru.obvonex.barcodeservice.api.ScannerSettings;

public class Scanner implements Runnable {

	public static final String SCAN_DECODING_BROADCAST = "com.xcheng.scanner.action.BARCODE_DECODING_BROADCAST";
	public static final String SCAN_DECODING_DATA = "EXTRA_BARCODE_DECODING_DATA";

	    /**
	     * Volatile because the service callbacks write it while checkConnected polls it.
	     */
	    private volatile boolean serviceConnected = false;
	
	Activity activity;
	ScannerReceiver receiver;
	/**
	 * Opaque handle passed through to ScannerReceiver.
	 */
	long callObject;
	
	public Scanner(Activity act, long callObj)
	{
		activity = act;
		callObject = callObj;
		receiver = null;
	 
	}
	
	public void init() {
	activity.runOnUiThread(this);
	}
	
	public void run(){
		System.loadLibrary("ru_obvonex_BarcodeService");
	}
	
	public void start(){
		if(!serviceConnected){
			// Binding is asynchronous, so start returns without waiting for the connection.
			settings.bindService(activity);
		}
			
			// Prevents a second receiver from being registered when start is called again.
			if(receiver != null)
				return;
			
			receiver = new ScannerReceiver(activity, callObject);
			receiver.register();

	}
	
	public void stop(){
		tryUnregisterReceiver();
		tryUnbindSettingsService();
	}
	
	public int setParameterValue(ByteBuffer parameterName, ByteBuffer parameterValue) {
		try
		{
			checkConnected();

			String s_name = getString(parameterName);
			String s_value = getString(parameterValue);
			Log.d("1C", String.format("1C: %s = %s", s_name, s_value));

			// checkConnected returns quietly after its timeout, so the flag must be rechecked
			// here.
			if(!serviceConnected)
			{
				Log.e("1C", "1C: Unable to connect to BarcodeService");
				return -1;
			}

			// Each parameter changes only its own flag and keeps the other from the current
			// setting; for example, a current value of Vibro with Barcode_BEEP=1 becomes
			// BeepAndVibro.
			if(s_name.equalsIgnoreCase("Barcode_BEEP"))
				setBeepVibro(s_value.equalsIgnoreCase("1"), settings.getSuccessNotification().getValue() == Notification.Vibro || settings.getSuccessNotification().getValue() == Notification.BeepAndVibro);
			else if(s_name.equalsIgnoreCase("Barcode_BZZ"))
				setBeepVibro(settings.getSuccessNotification().getValue() == Notification.Beep || settings.getSuccessNotification().getValue() == Notification.BeepAndVibro, s_value.equalsIgnoreCase("1"));

			// Unrecognised names still return 0.
			return 0;
		}
		catch (Exception e)
		{
			return -1;
		}
	}

	public String getSystemInfo() {
		try
		{
			checkConnected();

			if(!serviceConnected)
			{
				Log.e("1C", "1C: Unable to connect to BarcodeService");
				return "";
			}

			return settings.getSystemInfo();
		}
		catch (Exception e)
		{
			Log.e("1C", String.format("1C: Unable to get system info: %s", e.getMessage()));
			return "";
		}
	}

	// Binds the settings service if needed and waits up to 5 seconds for the connection.
	private void checkConnected() throws InterruptedException {
		if(!serviceConnected)
			settings.bindService(activity);

		final long startTime = System.currentTimeMillis();
		// Polls every 200 ms, so the caller may block for about five seconds.
		while (!serviceConnected && System.currentTimeMillis() < startTime + 5000)
			Thread.sleep(200);
	}

	private void setBeepVibro(boolean beep, boolean vibro)
	{
		if(beep && vibro)
			settings.getSuccessNotification().setValue(Notification.BeepAndVibro);
		else if(beep && !vibro)
			settings.getSuccessNotification().setValue(Notification.Beep);
		else if(!beep && vibro)
			settings.getSuccessNotification().setValue(Notification.Vibro);
		else if(!beep && !vibro)
			settings.getSuccessNotification().setValue(Notification.No);
	}

	private static String getString(ByteBuffer buffer)
	{
		// The "(null)" text matches no parameter name, so nothing is changed.
		if (buffer == null) return "(null)";

		// Decoding consumes the buffer from its position to its limit.
		return Charset.forName("UTF-32LE").decode(buffer).toString();
	}

	private void tryUnregisterReceiver()
	{
		try
		{
			if(receiver != null) {
				receiver.unregister();
				// Cleared so that a later start registers a fresh receiver.
				receiver = null;
			}
		}
		catch (Exception e) {}
	}

	private void tryUnbindSettingsService()
	{
		try
		{
			// Unbinding is attempted even if the service was never bound, and any exception is
			// ignored.
			settings.unbindService(activity);
		}
		catch (Exception e) {}
	}

	static native void OnBarcodeReceived(long callObject, String barcode);
	static native void OnKeycodeReceived(long callObject, String keycode);
	
	private final ScannerSettings settings = new ScannerSettings() {

		@Override
		public void onServiceDisconnected() {
			serviceConnected = false;
			Log.d("1C", "1C: onServiceDisconnected");
		}

		@Override
		public void onServiceConnected() {
			serviceConnected = true;
			Log.d("1C", "1C: onServiceConnected");
		}

	};
	
}
