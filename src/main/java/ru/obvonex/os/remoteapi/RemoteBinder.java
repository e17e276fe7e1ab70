/*
 * Connection strategy the executor delegates to: binding, unbinding through reset, queued
 * listeners, and the thread that runs posted work.
 */
package ru.obvonex.os.remoteapi;

import android.os.IInterface;

interface RemoteBinder<Service extends IInterface> {
    void setAutoUnbind(boolean value);
    boolean isAutoUnbind();
    void bind();
    void reset(boolean isManuallyDisconnect, boolean ifPossible);
    boolean isBound();
    void addListener(RemoteListenerHolder<?, Service> rlh);
    boolean canDynamicChange();
    void post(Runnable runnable);
}
