/*
 * Implements MutableFluentFuture without CompletableFuture, keeping the outcome in atomic fields
 * and pending listeners in a list. set, setException and cancel record the outcome once and then
 * run every queued listener on its own executor. addListener either queues a listener or, once the
 * future is done, schedules it immediately; because both sides synchronize on this object, no
 * listener is missed. Chaining methods build a new FluentFutureImpl fed by a listener on this one,
 * and blocking reads poll the completion flag.
 */
package ru.obvonex.os.concurrent;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Альтернативная реализация
 */
public final class FluentFutureImpl<V> implements MutableFluentFuture<V> {
    /**
     * Polling interval for get, in milliseconds.
     */
    private static final int DEFAULT_TIMEOUT_IN_MILLIS = 100;
    private final AtomicReference<V> result = new AtomicReference<>();
    /**
     * Set only by onResultFetched. A non-null exception is what separates failure from a value,
     * since a null value is allowed.
     */
    private final AtomicBoolean isCompleted = new AtomicBoolean(false);
    private final AtomicBoolean isCancelled = new AtomicBoolean(false);
    private final AtomicReference<Throwable> exception = new AtomicReference<>();
    private final List<ListenerNode> listenerNodes = new CopyOnWriteArrayList<>();

    @Override
    public <T> FluentFuture<T> transform(@NonNull Function<? super V, T> function, @NonNull Executor executor) {
        Objects.requireNonNull(function);
        Objects.requireNonNull(executor);

        MutableFluentFuture<T> future = new FluentFutureImpl<>();

        addListener(() -> {
            try {
                // get cannot block here because listeners only run after completion; a failure is
                // passed on as the ExecutionException that get throws, not unwrapped.
                future.set(function.apply(get()));
            } catch (Exception e) {
                future.setException(e);
            }
        }, executor);

        return future;
    }

    @Override
    public <T> FluentFuture<T> thenCompose(@NonNull Function<? super V, ? extends FluentFuture<T>> function, @NonNull Executor executor) {
        Objects.requireNonNull(function);
        Objects.requireNonNull(executor);

        MutableFluentFuture<T> future = new FluentFutureImpl<>();

        addListener(() -> {
            try {
                // The function runs on executor, and the inner future's result is copied once it
                // completes; failures from either step are unwrapped first.
                FluentFuture<T> resultFuture = function.apply(get());
                resultFuture.addListener(
                        () -> {
                            try {
                                future.set(resultFuture.get());
                            } catch (Exception e) {
                                future.setException(ExceptionUtil.unpack(e));
                            }
                        },
                        executor);
            } catch (Exception e) {
                future.setException(ExceptionUtil.unpack(e));
            }
        }, executor);

        return future;
    }

    @Override
    public FluentFuture<V> onError(@NonNull Function<Throwable, ? extends V> function, @NonNull Executor executor) {
        Objects.requireNonNull(function);
        Objects.requireNonNull(executor);
        MutableFluentFuture<V> future = new FluentFutureImpl<>();

        addListener(() -> {
            try {
                // On failure get throws ExecutionException; its cause is what the function
                // receives, and an exception from the function fails the new future.
                future.set(get());
            } catch (Throwable throwable) {
                try {
                    future.set(function.apply(ExceptionUtil.unpack(throwable)));
                } catch (Exception exception) {
                    future.setException(exception);
                }
            }
        }, executor);

        return future;
    }

    @Override
    public synchronized void addListener(@NonNull Runnable listener, @NonNull Executor executor) {
        Objects.requireNonNull(listener);
        Objects.requireNonNull(executor);

        // Checking completion and adding under the same lock as set and setException means a
        // listener is either queued before onResultFetched drains the list or run directly here.
        if (isDone()) {
            executor.execute(listener);
        } else {
            listenerNodes.add(new ListenerNode(listener, executor));
        }
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (isDone()) {
            return false;
        }
        // Cancellation is stored as a CancellationException outcome, so get on a cancelled future
        // throws ExecutionException wrapping it.
        isCancelled.set(true);
        return setException(new CancellationException("Future was cancelled"));
    }

    @Override
    public boolean isCancelled() {
        return isCancelled.get();
    }

    @Override
    public boolean isDone() {
        return isCompleted.get();
    }

    @Override
    public synchronized boolean setException(Throwable throwable) {
        // Null is rejected because a null exception field is how a successful result is
        // recognised.
        Objects.requireNonNull(throwable);

        if (isDone()) {
            return false;
        }

        exception.set(throwable);

        onResultFetched();

        return true;
    }

    @Override
    public synchronized boolean set(V v) {
        if (isDone()) {
            return false;
        }

        result.set(v);

        onResultFetched();

        return true;
    }


    /**
     * Marks the future done before running listeners so that their get calls return immediately;
     * the list is cleared afterwards so each listener runs once.
     */
    private synchronized void onResultFetched() {
        isCompleted.compareAndSet(false, true);

        for (ListenerNode listenerNode : listenerNodes) {
            listenerNode.execute();
        }

        listenerNodes.clear();

    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        // With no timeout this waits indefinitely, checking every 100 ms; an interrupt ends the
        // wait with InterruptedException from sleep.
        while (!isDone()) {
            Thread.sleep(DEFAULT_TIMEOUT_IN_MILLIS);
        }

        if (exception.get() != null) {
            throw new ExecutionException(exception.get());
        }

        return result.get();
    }

    @Override
    public V get(long l, @NonNull TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        long timeOutMillis = timeUnit.toMillis(l);
        long waitedTimeInMillis = 0;
        boolean isInterruptRequired = false;

        while (!isInterruptRequired) {
            // Sleeps in steps of at most 100 ms and checks completion after each step, so it
            // always sleeps once first. Example: a 250 ms timeout sleeps 100, 100 and 100 ms and
            // checks at 100, 200 and 300, then throws TimeoutException if the future is still not
            // done.
            long sleepInMillis = timeOutMillis < DEFAULT_TIMEOUT_IN_MILLIS ? timeOutMillis : DEFAULT_TIMEOUT_IN_MILLIS;
            Thread.sleep(sleepInMillis);
            waitedTimeInMillis += sleepInMillis;
            isInterruptRequired = waitedTimeInMillis >= timeOutMillis;
            if (isDone()) {
                return acquireResult();
            }
        }

        if (!isDone()) {
            throw new TimeoutException("operation timeout!");
        } else {
            return acquireResult();
        }


    }

    @Override
    public FluentFuture<V> onSuccess(Consumer<V> consumer, Executor executor) {
        MutableFluentFuture<V> future = new FluentFutureImpl<>();
        addListener(() -> {
            try {
                V result = get();
                // An exception from consumer fails the new future with that exception instead of
                // passing the value on.
                consumer.accept(result);
                future.set(result);
            } catch (Exception e) {
                future.setException(e);
            }
        }, executor);
        return future;
    }


    /**
     * Called only after isDone was seen true; it reports the outcome exactly as get does.
     */
    private V acquireResult() throws ExecutionException {
        if (!isDone()) {
            throw new IllegalStateException("Result not computed");
        }
        if (exception.get() != null) {
            throw new ExecutionException(exception.get());
        }
        return result.get();
    }

    /**
     * Для хранения слушателя и его экзекьютора
     */
    private static class ListenerNode {
        private final Runnable runnable;
        private final Executor executor;

        public ListenerNode(@NonNull Runnable runnable, @NonNull Executor executor) {
            Objects.requireNonNull(runnable);
            Objects.requireNonNull(executor);

            this.runnable = runnable;
            this.executor = executor;
        }

        public void execute() {
            executor.execute(runnable);
        }
    }
}
