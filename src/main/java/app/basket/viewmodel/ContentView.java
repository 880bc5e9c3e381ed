/*
 * Contract for a view that can show a loading state or a text message.
 */
package app.basket.viewmodel;

public interface ContentView {
    void showLoading();
    void showMessage(String message);
}
