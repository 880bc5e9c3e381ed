/*
 * Callbacks through which RatingsPresenter delivers a page of ratings or an error message.
 */
package ratings2;

import java.util.List;

interface RatingsView {
    void showRatings(List ratings);
    void showError(String message);
}
