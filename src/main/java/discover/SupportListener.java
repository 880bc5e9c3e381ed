package discover;

/**
 * Host callback that SupportFragment calls when the user asks to contact support.
 */
interface SupportListener {

    // region Methods

    void onRequestSupport();

    // endregion

}
