/*
 * Remote binder for the DEFAULT type: binds with Context.bindService and keeps the listeners that
 * execute registered until the service is connected, then runs each once on the connected
 * interface. A call that throws completes its future exceptionally. The async binders extend it
 * and change only how the bind is made and where posted work runs.
 */
package ru.obvonex.os.remoteapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class AidlRemoteBinder<Service extends IInterface> implements RemoteBinder<Service>, ServiceConnection {

    /**
     * Turns the connected IBinder into the aidl interface.
     */
    interface ServiceResolver<Service> {
        Service resolve(IBinder binder);
    }

    protected final Context context;
    protected final Intent intent;
    protected final Executor commandExecutor = Executors.newSingleThreadExecutor();
    private final ServiceResolver<Service> serviceResolver;
    private final Queue<RemoteListenerHolder<?, Service>> listeners = new ConcurrentLinkedQueue<>();
    private volatile boolean autoUnbind;
    private volatile boolean bound;
    private volatile Service service;

    AidlRemoteBinder(Context context, Intent intent, boolean autoUnbind, ServiceResolver<Service> serviceResolver) {
        this.context = context;
        this.intent = intent;
        this.autoUnbind = autoUnbind;
        this.serviceResolver = serviceResolver;
    }

    protected boolean bindInternal() {
        return context.bindService(intent, this, getBoundFlags());
    }

    protected int getBoundFlags() {
        return Context.BIND_AUTO_CREATE;
    }

    @Override
    public void setAutoUnbind(boolean value) {
        autoUnbind = value;
    }

    @Override
    public boolean isAutoUnbind() {
        return autoUnbind;
    }

    @Override
    public synchronized void bind() {
        if (bound) {
            runListeners();
            return;
        }
        if (!bindInternal())
            throw new BoundException("service not found: " + intent);
        bound = true;
    }

    @Override
    public synchronized void reset(boolean isManuallyDisconnect, boolean ifPossible) {
        // With ifPossible the service stays bound while calls are still waiting for it.
        if (!bound || (ifPossible && !listeners.isEmpty()))
            return;
        bound = false;
        service = null;
        context.unbindService(this);
        RemoteListenerHolder<?, Service> rlh;
        while (isManuallyDisconnect && (rlh = listeners.poll()) != null)
            rlh.future.setException(new BoundException("service unbound"));
    }

    @Override
    public boolean isBound() {
        return service != null;
    }

    @Override
    public void addListener(RemoteListenerHolder<?, Service> rlh) {
        listeners.add(rlh);
        runListeners();
    }

    @Override
    public boolean canDynamicChange() {
        return true;
    }

    @Override
    public void post(Runnable runnable) {
        runnable.run();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = serviceResolver.resolve(binder);
        runListeners();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    private void runListeners() {
        Service current = service;
        RemoteListenerHolder<?, Service> rlh;
        while (current != null && (rlh = listeners.poll()) != null) {
            try {
                rlh.callback.execute(current);
            } catch (Exception e) {
                rlh.future.setException(e);
            }
        }
    }
}
