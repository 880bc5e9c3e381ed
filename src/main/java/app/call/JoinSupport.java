/*
 * Four outcomes of checking whether and how a call can be joined.
 */
package app.call;

public enum JoinSupport {
    SUPPORTED,
    JOIN_ON_DEVICE_ONLY,
    JOIN_URL_ONLY,
    NOT_SUPPORTED
}
