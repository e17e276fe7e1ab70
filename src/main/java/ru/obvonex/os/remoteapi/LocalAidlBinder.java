/*
 * In-process RemoteBinder used when the executor is given a service instance, so no binding takes
 * place. addListener runs the callback on the instance at once, and post runs work on the calling
 * thread. bind, reset and auto-unbind do nothing, and isBound is always false.
 */
package ru.obvonex.os.remoteapi;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The type Local aidl remote binder.
 *
 * @param <Service> the type parameter
 */
class LocalAidlBinder<Service extends IInterface> implements RemoteBinder<Service> {
    private final Service service;

    /**
     * Instantiates a new Local aidl remote binder.
     *
     * @param service the service
     */
    public LocalAidlBinder(Service service) {
        this.service = service;
    }

    /**
     * Add listener.
     *
     * @param rlh the rlh
     */
    @Override
    public void addListener(RemoteListenerHolder<?, Service> rlh) {
        try {
            rlh.callback.execute(service);
        } catch (RemoteException e) {
            // Turns the checked RemoteException into an unchecked BoundException, which execute
            // catches and sets on the future.
            throw new BoundException(e.getMessage());
        }
    }

    @Override
    public void setAutoUnbind(boolean value) {
        // nothing
    }

    @Override
    public boolean isAutoUnbind() {
        return false;
    }

    @Override
    public void bind() {
        // nothing
    }

    @Override
    public void reset(boolean isManuallyDisconnect, boolean ifPossible) {
        // nothing
    }

    @Override
    public boolean isBound() {
        return false;
    }

    @Override
    public boolean canDynamicChange() {
        return false;
    }

    @Override
    public void post(Runnable runnable) {
        runnable.run();
    }
}
