/*
 * Base for clients of an AIDL service. A subclass turns the IBinder into the interface in
 * obtainService and calls execute with a RemoteCallback and a future. The executor holds one
 * RemoteBinder strategy: either a LocalAidlBinder that calls a supplied in-process instance
 * directly, or a remote binder whose kind follows the connection type. execute posts work to that
 * binder, registers the listener and then binds. bind, unbind and the auto-unbind settings all
 * delegate to whichever binder is current.
 */
package ru.obvonex.os.remoteapi;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;

import java.io.Closeable;
import java.util.Objects;

import ru.obvonex.os.concurrent.MutableFluentFuture;

/**
 * Aidl remote call executor.
 * <pre>
 * {@code
 * class SampleExecutor extends AidlRemoteExecutor<IMyService> {
 *
 *        public SampleExecutor(Context context) {
 *             super(context, new Intent("ru.obvonex.os.SERVICE_ACTION")
 *                     .setPackage("ru.myapplication"));
 *        }
 *
 *        @Override
 *        protected IMyService obtainService(IBinder binder) {
 *             return IMyService.Stub.asInterface(binder);
 *        }
 *
 *        public FluentFuture<Integer> size() {
 *             return execute(FluentFuture.create(), IMyService::size);
 *        }
 * }
 * }
 * </pre>
 *
 * @param <Service> aidl interface
 */
@SuppressWarnings("unused")
public abstract class AidlRemoteExecutor<Service extends IInterface> implements Closeable {
    public static boolean log = false;
    protected final Context context;
    private final Intent intent;
    /**
     * Starts as DEFAULT, which matches the AidlRemoteBinder the constructor builds when no
     * instance is given.
     */
    private RemoteConnectionType remoteConnectionType = RemoteConnectionType.DEFAULT;
    /**
     * Replaced by setRemoteConnectionType; a LocalAidlBinder is never replaced, because its
     * canDynamicChange() returns false.
     */
    private RemoteBinder<Service> connection;
    /**
     * Built once and passed to every binder this executor creates, so the binders call
     * obtainService, not the executor.
     */
    private final AidlRemoteBinder.ServiceResolver<Service> resolver = this::obtainService;

    /**
     * Instantiates a new Aidl remote executor.
     *
     * @param context  the context
     * @param intent   the intent
     * @param instance the local instance of service, optional param
     */
    public AidlRemoteExecutor(Context context, Intent intent, Service instance) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(intent);
        // AsyncAidlRemoteBinder casts this context to Application, so the stored value must be the
        // application context rather than the one passed in.
        this.context = context.getApplicationContext();
        this.intent = intent;
        // A non-null instance means no binding ever happens; the remote binder is created with
        // auto-unbind off.
        if (instance != null)
            connection = new LocalAidlBinder<>(instance);
        else
            connection = new AidlRemoteBinder<>(this.context, intent, false, resolver);
    }

    /**
     * Instantiates a new Aidl remote executor.
     *
     * @param context the context
     * @param intent  the intent
     */
    public AidlRemoteExecutor(Context context, Intent intent) {
        this(context, intent, null);
    }

    /**
     * Check if automatically disconnected when query is completed
     *
     * @return the boolean
     */
    public boolean isAutoUnbind() {
        return connection.isAutoUnbind();
    }

    /**
     * Set auto unbind after end query
     *
     * @param autoUnbind the auto unbind
     */
    protected void setAutoUnbind(boolean autoUnbind) {
        connection.setAutoUnbind(autoUnbind);
    }

    /**
     * Set the connection type. Note: {@link RemoteConnectionType#ASYNC} is experimental feature
     *
     * @param type the connection type
     */
    public void setConnectionType(RemoteConnectionType type) {
        setRemoteConnectionType(type);
    }

    /**
     * Set the remote connection type. Note: {@link RemoteConnectionType#ASYNC} is experimental feature
     *
     * @param type the remote connection type
     */
    public void setRemoteConnectionType(RemoteConnectionType type) {
        // Returns unchanged when the type is the same or when the binder is local, so a local
        // executor stays DEFAULT whatever is requested.
        if (this.remoteConnectionType == type || !connection.canDynamicChange())
            return;
        // Only the old binder's auto-unbind flag is carried into the new binder.
        var autoUnbind = connection != null && connection.isAutoUnbind();
        // The old binder is released first: its binding is undone and its waiting calls fail.
        connection.reset(true, false);
        if (type == RemoteConnectionType.ASYNC) {
            // API 29 and later get the Executor-based bindService; older releases use the
            // reflective handler-based binder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                connection = new QAsyncAidlRemoteBinder<>(context, intent, autoUnbind, resolver);
            else
                connection = new AsyncAidlRemoteBinder<>(context, intent, autoUnbind, resolver);
        } else
            connection = new AidlRemoteBinder<>(context, intent, autoUnbind, resolver);
        // Recorded only after the binder is swapped; AidlFluentFuture reads it when deciding
        // whether a blocking get is allowed.
        this.remoteConnectionType = type;
    }

    /**
     * Gets remote connection type.
     *
     * @return the remote connection type
     */
    public RemoteConnectionType getRemoteConnectionType() {
        return remoteConnectionType;
    }

    /**
     * Disable auto unbind
     */
    public void disableAutoUnbind() {
        setAutoUnbind(false);
    }

    /**
     * Gets context.
     *
     * @return the context
     */
    protected Context getContext() {
        return context;
    }

    /**
     * Bind executor.
     */
    public void bind() {
        connection.bind();
    }

    /**
     * Is bound service
     *
     * @return the boolean
     */
    public boolean isBound() {
        return connection.isBound();
    }

    /**
     * Disconnect and release resources
     */
    @Override
    public void close() {
        // Makes the executor usable in try-with-resources, where a full unbind runs at the end.
        unbind();
    }

    /**
     * Unbind executor from service
     */
    public void unbind() {
        // Both unbind methods report a manual disconnect; only unbindIfPossible passes ifPossible.
        connection.reset(true, false);
    }

    /**
     * Try to unbind: If the callback is still waiting for data, the unbound operation will be canceled
     *
     * @see ru.obvonex.os.concurrent.FluentFuture#isDone()
     */
    public void unbindIfPossible() {
        connection.reset(true, true);
    }

    /**
     * Execute remote call
     *
     * @param <T>      the type parameter
     * @param future   the future execution result
     * @param callback callback for {@link Service} interface
     * @return execution result
     */
    protected <T> MutableFluentFuture<T> execute(MutableFluentFuture<T> future, RemoteCallback<Service> callback) {
        // On a local binder the runnable runs at once on the caller's thread. On the pre-Q async
        // binder it runs on the shared handler thread. The future is returned immediately and may
        // already be complete.
        connection.post(() -> {
            try {
                connection.addListener(new RemoteListenerHolder<>(callback, future));
                bind();
            } catch (Exception e) {
                // Any failure while registering or binding, such as a BoundException from a local
                // RemoteException, completes the future exceptionally instead of propagating to
                // the caller.
                future.setException(e);
            }
        });
        return future;
    }

    /**
     * Obtain service service.
     *
     * @param service the service
     * @return the service
     */
    protected abstract Service obtainService(IBinder service);
}
