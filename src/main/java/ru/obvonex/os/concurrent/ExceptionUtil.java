/*
 * Strips one level of ExecutionException or CompletionException wrapping and returns the cause
 * when there is one.
 */
package ru.obvonex.os.concurrent;

import androidx.annotation.NonNull;

import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;

public class ExceptionUtil {
    /**
     * Избавляет от оберток {@code CompletionException} и {@code ExecutionException}
     */
    @NonNull
    public static Throwable unpack(Throwable throwable) {
        // Only one level is removed: ExecutionException(CompletionException(e)) yields the
        // CompletionException, and a wrapper without a cause is returned unchanged.
        if (throwable instanceof ExecutionException) {
            Throwable cause = throwable.getCause();
            if (cause != null) {
                return cause;
            }
        } else if (throwable instanceof CompletionException) {
            throwable.printStackTrace();
            Throwable cause = throwable.getCause();
            if (cause != null) {
                return cause;
            }
        }
        return throwable;
    }
}
