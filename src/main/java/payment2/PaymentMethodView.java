/*
 * Callbacks the presenter uses to report the outcome of a card deletion.
 */
package payment2;

interface PaymentMethodView {
    void showDeleteError(String error);

    void onDeleteSuccess();
}
