/*
 * Callbacks the presenter uses to report a failed or a completed rating submission.
 */
package ratings;

import com.renrinex.base.models.Order;

interface RatingView {

    void showSubmitError(String s);

    void onRatingSubmitted(Order order);
}
