/*
 * Adds the completion methods set and setException to FluentFuture for the code that produces the
 * result.
 */
package ru.obvonex.os.concurrent;

public interface MutableFluentFuture<V> extends FluentFuture<V> {
    boolean setException(Throwable exception);

    boolean set(V v);
}
