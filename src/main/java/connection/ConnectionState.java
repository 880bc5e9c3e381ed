package connection;

/**
 * Connection State
 */

public enum ConnectionState {

    /**
     * Unknown
     */
    UNKNOWN,

    /**
     * Connected
     */
    CONNECTED,

    /**
     * Switching
     */
    SWITCHING,

    /**
     * Disconnected
     */
    DISCONNECTED
}
