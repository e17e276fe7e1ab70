/*
 * Implements MutableFluentFuture on top of a private CompletableFuture: set and setException
 * complete it. Each chaining method returns a new instance that is fed by a dependent stage of
 * that CompletableFuture. Only the first completion counts, so a later set or setException returns
 * false and changes nothing.
 */
package ru.obvonex.os.concurrent;

import androidx.annotation.NonNull;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class CompletableFluentFuture<V> implements MutableFluentFuture<V> {


    private final CompletableFuture<V> wrappedFuture = new CompletableFuture<>();

    @Override
    public <T> FluentFuture<T> transform(@NonNull Function<? super V, T> function, @NonNull Executor executor) {
        MutableFluentFuture<T> future = new CompletableFluentFuture<>();

        // The function runs on executor once a value arrives. Both an upstream failure and an
        // exception thrown by the function reach exceptionally, where an upstream failure may
        // arrive wrapped in CompletionException.
        wrappedFuture.thenApplyAsync(value -> {
            future.set(function.apply(value));
            return null;
        }, executor).exceptionally(throwable -> {
            future.setException(throwable);
            return null;
        });


        return future;
    }

    @Override
    public boolean setException(Throwable throwable) {
        if (isDone()) {
            return false;
        }

        wrappedFuture.completeExceptionally(throwable);

        return true;
    }

    @Override
    public boolean set(V result) {
        // Returns false once the future is done, whether by value, exception or cancel.
        if (isDone()) {
            return false;
        }

        wrappedFuture.complete(result);

        return true;
    }

    @Override
    public <T> FluentFuture<T> thenCompose(Function<? super V, ? extends FluentFuture<T>> function, @NonNull Executor executor) {
        MutableFluentFuture<T> future = new CompletableFluentFuture<>();
        wrappedFuture.thenApplyAsync(value -> {
            FluentFuture<T> resultFuture = function.apply(value);
            // The inner future is awaited through a listener rather than get, so the executor
            // thread is not blocked while it runs; its failure is unwrapped before being passed
            // on.
            resultFuture.addListener(() -> {
                try {
                    future.set(resultFuture.get());
                } catch (Exception exception) {
                    future.setException(ExceptionUtil.unpack(exception));
                }
            });
            return null;
        }, executor).exceptionally(throwable -> {
            future.setException(throwable);

            return null;
        });
        return future;
    }

    @Override
    public FluentFuture<V> onError(@NonNull Function<Throwable, ? extends V> function, @NonNull Executor executor) {
        MutableFluentFuture<V> future = new CompletableFluentFuture<>();

        // No executor is passed here, so a successful value is forwarded on CompletableFuture's
        // default async executor; only the error branch uses executor.
        wrappedFuture.thenApplyAsync(value -> {
            future.set(value);
            return null;
        }).exceptionally(throwable -> {
            executor.execute(() -> {
                try {
                    // The function receives the cause with CompletionException or
                    // ExecutionException wrappers removed, and whatever it returns becomes the
                    // value of the new future.
                    future.set(function.apply(ExceptionUtil.unpack(throwable)));
                } catch (Exception exception) {
                    future.setException(exception);
                }
            });

            return null;
        });

        return future;
    }


    @Override
    public FluentFuture<V> onSuccess(Consumer<V> consumer, Executor executor) {
        MutableFluentFuture<V> future = new CompletableFluentFuture<>();
        addListener(() -> {
            try {
                V result = get();
                // Exceptions from consumer are swallowed, so the new future still completes with
                // the original value.
                try {
                    consumer.accept(result);
                } catch (Throwable ignore) {
                    // ignore
                }
                future.set(result);
            } catch (Exception e) {
                future.setException(ExceptionUtil.unpack(e));
            }
        }, executor);
        return future;
    }

    @Override
    public void addListener(@NonNull Runnable runnable, @NonNull Executor executor) {
        // Runs the listener after either outcome, including cancellation; if the future is already
        // done, the listener is scheduled on executor at once.
        wrappedFuture.whenCompleteAsync((value, throwable) -> runnable.run(), executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return wrappedFuture.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return wrappedFuture.isCancelled();
    }

    @Override
    public boolean isDone() {
        return wrappedFuture.isDone();
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return wrappedFuture.get();
    }

    @Override
    public V get(long timeout, @NonNull TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return wrappedFuture.get(timeout, timeUnit);
    }
}
