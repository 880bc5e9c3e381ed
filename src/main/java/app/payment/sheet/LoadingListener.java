/*
 * Callback reporting whether loading has started or stopped.
 */
package app.payment.sheet;

public interface LoadingListener {
    void setLoading(boolean isLoading);
}
