/*
 * On Android Q and later, binds with the bindService overload that takes an Executor, so
 * connection callbacks run on commandExecutor without reflection.
 */
package ru.obvonex.os.remoteapi;

import android.content.Context;
import android.content.Intent;
import android.os.IInterface;

final class QAsyncAidlRemoteBinder<Service extends IInterface> extends AidlRemoteBinder<Service> {

    public QAsyncAidlRemoteBinder(Context context, Intent intent,
                           boolean autoUnbind, ServiceResolver<Service> serviceResolver) {
        super(context, intent, autoUnbind, serviceResolver);
    }

    @Override
    protected boolean bindInternal() {
        return context.bindService(intent, getBoundFlags(), commandExecutor, this);
    }
}
