/*
 * Extends Guava's ListenableFuture with chaining operations that each return a new future, which
 * settles after this one. Every overload without an Executor delegates to its counterpart with
 * DirectExecutor.INSTANCE, so implementations only need the forms that take an executor.
 */
package ru.obvonex.os.concurrent;

import androidx.annotation.NonNull;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Обертка для {@link ListenableFuture} для удобства работы с ней
 */
public interface FluentFuture<V> extends ListenableFuture<V> {

    /**
     * thenCompose flattens: the function returns another future, and the result follows that
     * future instead of wrapping it.
     */
    default <T> FluentFuture<T> thenCompose(Function<? super V, ? extends FluentFuture<T>> function) {
        return thenCompose(function, DirectExecutor.INSTANCE);
    }

    /**
     * Преобразует результат
     *
     * @param function функция, преобразующая результат
     * @return новый {@code FluentFuture} преобразованный
     */
    <T> FluentFuture<T> transform(Function<? super V, T> function, Executor executor);

    default <T> FluentFuture<T> transform(Function<? super V, T> function) {
        return transform(function, DirectExecutor.INSTANCE);
    }

    /**
     * onError maps a failure to a replacement value; a successful value passes through unchanged.
     */
    FluentFuture<V> onError(@NonNull Function<Throwable, ? extends V> function, @NonNull Executor executor);

    default FluentFuture<V> onError(@NonNull Function<Throwable, ? extends V> function) {
        return onError(function, DirectExecutor.INSTANCE);
    }

    @Override
    void addListener(Runnable listener, @NonNull Executor executor);

    default void addListener(Runnable listener) {
        addListener(listener, DirectExecutor.INSTANCE);
    }

    default FluentFuture<V> onSuccess(Consumer<V> consumer) {
        return onSuccess(consumer, DirectExecutor.INSTANCE);
    }

    /**
     * onSuccess hands the value to consumer; the two shown implementations treat an exception from
     * consumer differently.
     */
    FluentFuture<V> onSuccess(Consumer<V> consumer, Executor executor);

    @Override
    V get() throws ExecutionException, InterruptedException;

    @Override
    V get(long l, @NonNull TimeUnit timeUnit) throws ExecutionException, InterruptedException, TimeoutException;

    <T> FluentFuture<T> thenCompose(Function<? super V, ? extends FluentFuture<T>> function, @NonNull Executor executor);
}
