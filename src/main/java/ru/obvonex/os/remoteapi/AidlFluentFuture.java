/*
 * Wraps a MutableFluentFuture and ties it to the AidlRemoteExecutor that produced it. Completing
 * the future through set or setException first asks the executor to unbind when auto-unbind is on,
 * then stores the outcome in the wrapped future. Blocking get calls refuse to wait on the main
 * looper while the service is not bound and the connection type is not ASYNC. Every other method
 * delegates straight to the wrapped future.
 */
package ru.obvonex.os.remoteapi;

import android.os.Looper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ru.obvonex.os.concurrent.Consumer;
import ru.obvonex.os.concurrent.FluentFuture;
import ru.obvonex.os.concurrent.Function;
import ru.obvonex.os.concurrent.MutableFluentFuture;

public class AidlFluentFuture<T> implements MutableFluentFuture<T> {

    protected final MutableFluentFuture<T> wrapper;
    /**
     * May be null; each use below checks for null before touching it.
     */
    protected final AidlRemoteExecutor<?> holder;

    public AidlFluentFuture(MutableFluentFuture<T> wrapper, AidlRemoteExecutor<?> holder) {
        this.wrapper = wrapper;
        this.holder = holder;
    }

    @Override
    public boolean set(T value) {
        // The unbind request does not depend on the result of wrapper.set, so it is made even when
        // set returns false because the future was already complete.
        if (holder != null && holder.isAutoUnbind())
            this.holder.unbindIfPossible();
        return wrapper.set(value);
    }

    @Override
    public boolean setException(Throwable error) {
        if (holder != null && holder.isAutoUnbind())
            this.holder.unbindIfPossible();
        return wrapper.setException(error);
    }

    @Override
    public <V> FluentFuture<V> transform(Function<? super T, V> map, Executor ex) {
        return wrapper.transform(map, ex);
    }

    @Override
    public <V> FluentFuture<V> thenCompose(Function<? super T, ? extends FluentFuture<V>> map, Executor ex) {
        return wrapper.thenCompose(map, ex);
    }

    @Override
    public FluentFuture<T> onError(Function<Throwable, ? extends T> func, Executor ex) {
        return wrapper.onError(func, ex);
    }

    @Override
    public void addListener(Runnable callback, Executor ex) {
        wrapper.addListener(callback, ex);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return wrapper.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return wrapper.isCancelled();
    }

    @Override
    public boolean isDone() {
        return wrapper.isDone();
    }

    @Override
    public T get() throws ExecutionException, InterruptedException {
        // The check runs before blocking, so a rejected call never starts waiting.
        throwIfMainThread();
        return wrapper.get();
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
        throwIfMainThread();
        return wrapper.get(timeout, unit);
    }

    private void throwIfMainThread() {
        // Throws only when all of these hold: no result yet, a holder exists, it reports not
        // bound, the caller is on the main looper, and the type is not ASYNC. A finished future
        // returns from get even on the main thread. With a local instance isBound() is always
        // false, so an unfinished future throws here under DEFAULT.
        if (!wrapper.isDone() && holder != null && !holder.isBound()
                && Looper.myLooper() == Looper.getMainLooper()
                && holder.getRemoteConnectionType() != RemoteConnectionType.ASYNC)
            throw new BoundException("potential dead lock occurred. use async connection type to avoid this");

    }

    @Override
    public FluentFuture<T> onSuccess(Consumer<T> callback, Executor ex) {
        return wrapper.onSuccess(callback, ex);
    }
}
