/*
 * Unchecked exception with a fixed message about a possible deadlock that points callers to the
 * executor's connection type setting.
 */
package ru.obvonex.os.remoteapi;

/**
 * Possibly dead lock occurred when operation was started in message processing queue
 */
@SuppressWarnings("unused")
public class DeadLockException extends IllegalStateException {
    public DeadLockException() {
        super("Potential Dead Lock occurred. see AidlRemoteExecutor#setConnectionType");
    }
}
