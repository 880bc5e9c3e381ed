/*
 * Holds the transition duration resource id in a mutable static field.
 */
package res;

import com.mivobex.R;

/** Integer resource ids. */
public abstract class IntegerIds {
    public static int transitionDuration = R.integer.transition_duration;
}
