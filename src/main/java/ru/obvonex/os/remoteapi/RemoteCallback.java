package ru.obvonex.os.remoteapi;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The interface Remote callback.
 *
 * @param <I>    the type parameter
 */
@SuppressWarnings("unused")
@FunctionalInterface
public interface RemoteCallback<I extends IInterface> {
    /**
     * Execute operation at {@link I} instance.
     *
     * @param instance the instance
     * @throws RemoteException the remote exception
     */
    void execute(I instance) throws RemoteException;
}
