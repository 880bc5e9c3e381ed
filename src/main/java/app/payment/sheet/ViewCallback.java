/*
 * Callback asking a view to refresh its content.
 */
package app.payment.sheet;

public interface ViewCallback {
    void refreshContent();
}
