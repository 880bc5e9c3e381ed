/*
 * Forwards each activity resume and pause to the Adjust SDK so it can track when the app is in the
 * foreground; the other lifecycle callbacks are left empty.
 */
package app.init

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust

class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }
    /**
     * Each resume above is matched by this pause when the activity leaves the foreground.
     */
    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
