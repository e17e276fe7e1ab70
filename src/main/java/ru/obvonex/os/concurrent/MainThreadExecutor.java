/*
 * Executor that posts each task to a Handler on the main Looper, so tasks run later on the main
 * thread in posting order, even when submitted from that thread.
 */
package ru.obvonex.os.concurrent;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public static final Executor INSTANCE = new MainThreadExecutor();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    @Override
    public void execute(@NonNull Runnable command) {
        handler.post(command);
    }
}
