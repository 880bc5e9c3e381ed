package presenter;

/**
 * Helper Presenter for use by Controllers that don't need
 * knowledge of the views they are updating.
 */

public class NullViewPresenter extends BasePresenter {
    /**
     * The view is always null, so both subscribe helpers return null and subscribe nothing.
     */
    public NullViewPresenter() {
        super(null);
    }
}
