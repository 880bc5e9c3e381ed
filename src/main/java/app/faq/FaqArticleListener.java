/*
 * Lets a host learn when the FAQ article dialog is finished.
 */
package app.faq;

public interface FaqArticleListener {
    void onFinished();
}
