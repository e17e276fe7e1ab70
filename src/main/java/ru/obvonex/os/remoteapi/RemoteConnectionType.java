package ru.obvonex.os.remoteapi;

/**
 * The connection type.
 */
public enum RemoteConnectionType {
    /**
     * Default connection type.
     */
    DEFAULT,
    /**
     * Async connection type.
     */
    ASYNC
}
