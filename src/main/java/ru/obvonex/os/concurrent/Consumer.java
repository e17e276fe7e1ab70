/*
 * Single-method callback that takes a value and returns nothing, used by onSuccess.
 */
package ru.obvonex.os.concurrent;

@FunctionalInterface
public interface Consumer<T> {
    void accept(T value);
}
