/*
 * Callback that OptionsFragment calls after the user taps confirm on the promo.
 */
package ui.filter;

public interface OptionsListener {

    void onConfirm();
}
