/*
 * Factory that supplies new mutable futures, returning CompletableFluentFuture instances.
 */
package ru.obvonex.os.concurrent;

import androidx.annotation.NonNull;

public final class FutureProvider {
    @NonNull
    public static <V> MutableFluentFuture<V> create() {
        return new CompletableFluentFuture<>();
    }
}
