/*
 * Single-method mapping from one value to another, used by the future chaining methods.
 */
package ru.obvonex.os.concurrent;

/**
 * Функция
 */

@FunctionalInterface
public interface Function<T, R> {
    R apply(T value);
}
