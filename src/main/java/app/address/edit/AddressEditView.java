/*
 * Callbacks through which the presenter reports update and delete results to the screen.
 */
package app.address.edit;

interface AddressEditView {

  void onAddressUpdateError(String errorMessage);

  void showDeleteError(String errorMessage);

  void onAddressDeleted();

  void onAddressUpdated();
}
