/*
 * Immutable pairing of a service callback with the future for its result, handed to a RemoteBinder
 * by execute.
 */
package ru.obvonex.os.remoteapi;

import android.os.IInterface;

import ru.obvonex.os.concurrent.MutableFluentFuture;

final class RemoteListenerHolder<T, I extends IInterface> {
    public final RemoteCallback<I> callback;
    public final MutableFluentFuture<T> future;

    public RemoteListenerHolder(RemoteCallback<I> callback, MutableFluentFuture<T> future) {
        this.callback = callback;
        this.future = future;
    }
}
