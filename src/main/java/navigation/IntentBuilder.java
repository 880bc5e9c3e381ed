package navigation;

import android.content.Context;
import android.content.Intent;

/**
 * Base for builders that open one activity; subclasses add extras to the shared intent.
 */
public abstract class IntentBuilder {

    /**
     * The intent
     */
    protected final Intent intent;

    /**
     * Constructor
     */
    protected IntentBuilder(Context context) {
        // Runs from the constructor before subclass fields are set, so getActivityClass must not
        // read them.
        this.intent = new Intent(context, getActivityClass());
    }

    /**
     * The intent
     * 
     * @return Intent
     */
    public Intent getIntent() {
        return intent;
    }

    /**
     * The activity class
     * 
     * @return Activity class
     */
    protected abstract Class getActivityClass();
}
