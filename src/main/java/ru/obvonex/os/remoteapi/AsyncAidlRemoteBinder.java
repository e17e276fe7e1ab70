/*
 * Remote binder for the ASYNC type below Android Q. It reaches the hidden
 * ContextImpl.bindServiceAsUser by reflection so that it can pass a Handler, and connection
 * callbacks are delivered there. post() queues work on that same handler, so execute's
 * register-and-bind step runs on it too. All instances share one lazily started HandlerThread;
 * each instance keeps its own Handler on that thread's looper.
 */
package ru.obvonex.os.remoteapi;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IInterface;
import android.os.UserHandle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class AsyncAidlRemoteBinder<Service extends IInterface> extends AidlRemoteBinder<Service> {

    private final Handler handler;
    private static volatile HandlerThread thread;
    private static final Object threadLock = new Object();

    public AsyncAidlRemoteBinder(Context context, Intent intent, boolean autoUnbind, ServiceResolver<Service> serviceResolver) {
        super(context, intent, autoUnbind, serviceResolver);
        // Double-checked locking on a volatile field: the thread is created and started only once,
        // even if several binders are constructed at the same time.
        if (thread == null)
            synchronized (threadLock) {
                if (thread == null) {
                    thread = new HandlerThread("remote_binder_thread");
                    thread.start();
                }
            }
        handler = new Handler(thread.getLooper());
    }

    @Override
    protected boolean bindInternal() {
        try {
            // Any reflection or cast failure becomes an unchecked RuntimeException; execute
            // catches it and sets it on the future.
            return bindServiceAsUser(intent, this, handler, android.os.Process.myUserHandle());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    private boolean bindServiceAsUser(Intent service, ServiceConnection conn, Handler handler, UserHandle user)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, NullPointerException, ClassNotFoundException {
        // hidden ContextImpl.bindServiceAsUser, called through reflection to pass the handler
        Method bindServiceAsUserMethod = Class.forName("android.app.ContextImpl")
                .getDeclaredMethod("bindServiceAsUser", Intent.class, ServiceConnection.class, int.class, Handler.class, UserHandle.class);
        // The method is hidden, so it has to be made accessible before it can be invoked.
        bindServiceAsUserMethod.setAccessible(true);
        //noinspection ConstantConditions
        return (Boolean) bindServiceAsUserMethod.invoke(getContextImpl(), service, conn, getBoundFlags(), handler, user);
    }

    private Object getContextImpl() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Throws ClassCastException unless the stored context is the Application; that exception
        // is then wrapped by bindInternal.
        var application = (Application) context;
        return application.getClass().getMethod("getBaseContext").invoke(application);
    }
}
