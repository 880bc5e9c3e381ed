/*
 * Callbacks NotesPresenter uses to report a save result to the screen.
 */
package notes;

interface NotesView {

    void showSaveError(String message);
    void showSuccess();

}
