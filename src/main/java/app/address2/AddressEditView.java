/*
 * Callbacks from AddressEditPresenter reporting address and order update results.
 */
package app.address2;

interface AddressEditView {
    void onAddressUpdateFailed(String message);

    void onAddressUpdated();

    void onAppointmentUpdated();

    void onAppointmentUpdateFailed(String message);
}
