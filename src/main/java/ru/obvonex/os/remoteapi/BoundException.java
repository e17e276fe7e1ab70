/*
 * Unchecked exception for binding problems. AidlFluentFuture throws it for unsafe blocking gets,
 * and LocalAidlBinder for RemoteExceptions.
 */
package ru.obvonex.os.remoteapi;

/**
 * Remote service binding exception
 */
@SuppressWarnings("unused")
public class BoundException extends IllegalStateException {

    /**
     * @param message The exception message
     */
    public BoundException(String message) {
        super(message);
    }
}
