/*
 * Client for the settings service, bound through an explicit intent (ACTION in PACKAGE) and built
 * on AidlRemoteExecutor. Each public method creates a future and hands execute a task that
 * receives the service interface. The task completes that same future with the result or the
 * thrown error, and the future is returned to the caller. Setter calls treat any nonzero status
 * from the service as a failure.
 */
package ru.obvonex.os.bars.compat.api;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

import ru.obvonex.barcodeservice.IScannerSettingsApi;
import ru.obvonex.os.concurrent.FluentFuture;
import ru.obvonex.os.concurrent.FutureProvider;
import ru.obvonex.os.concurrent.MutableFluentFuture;
import ru.obvonex.os.remoteapi.AidlFluentFuture;
import ru.obvonex.os.remoteapi.AidlRemoteExecutor;

public final class ScannerSettingsApi extends AidlRemoteExecutor<IScannerSettingsApi> {

    public static final String PACKAGE = "ru.obvonex.barcodeservice";
    public static final String ACTION = "ru.obvonex.barcodeservice.SCANNER_SETTINGS_CONNECTION";

    public ScannerSettingsApi(Context context) {
        // Setting the package makes the intent explicit, which Android requires for binding to a
        // service.
        super(context, new Intent(ACTION).setPackage(PACKAGE));
        setAutoUnbind(false);
    }

    @Override
    protected IScannerSettingsApi obtainService(IBinder binder) {
        // Standard AIDL conversion of the raw binder into the typed interface.
        return IScannerSettingsApi.Stub.asInterface(binder);
    }

    public FluentFuture<Void> setBool(@NonNull String code, boolean value) {
        // The same future is both passed to execute and completed inside the task, so the caller
        // sees whatever the task sets.
        MutableFluentFuture<Void> future = new AidlFluentFuture<>(FutureProvider.create(), this);

        return execute(future, api -> {
            try {
                // A status other than 0 becomes an exception, so the future fails instead of
                // completing with null.
                checkResultOrThrow(api.setBoolProperty(code, value));
                future.set(null);
            } catch (Throwable t) {
                future.setException(t);
            }
        });
    }

    public FluentFuture<Void> setInt(@NonNull String code, int value) {
        MutableFluentFuture<Void> future = new AidlFluentFuture<>(FutureProvider.create(), this);

        return execute(future, api -> {
            try {
                checkResultOrThrow(api.setIntProperty(code, value));
                future.set(null);
            } catch (Throwable t) {
                future.setException(t);
            }
        });
    }

    public FluentFuture<Integer> getInt(@NonNull String code) {
        MutableFluentFuture<Integer> future = new AidlFluentFuture<>(FutureProvider.create(), this);

        return execute(future, api -> {
            try {
                // Exceptions from the remote call, including binder errors, complete the future
                // exceptionally instead of escaping the task.
                future.set(api.getIntProperty(code));
            } catch (Throwable t) {
                future.setException(t);
            }
        });
    }

    /**
     * Example: a status of 2 fails the future with IllegalStateException "Result is 2".
     */
    private void checkResultOrThrow(int result) {
        if (result != 0) {
            throw new IllegalStateException("Result is " + result);
        }
    }

    public FluentFuture<String> getScannerModel() {
        MutableFluentFuture<String> future = new AidlFluentFuture<>(FutureProvider.create(), this);

        return execute(future, api -> {
            try {
                future.set(api.getScannerModel());
            } catch (Throwable t) {
                future.setException(t);
            }
        });
    }

    public FluentFuture<String> getSystemInfo() {
        MutableFluentFuture<String> future = new AidlFluentFuture<>(FutureProvider.create(), this);

        return execute(future, api -> {
            try {
                future.set(api.getSystemInfo());
            } catch (Throwable t) {
                future.setException(t);
            }
        });
    }
}
