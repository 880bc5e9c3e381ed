/*
 * Captures a link URI from an incoming intent and stores it in preferences, with an analytics
 * event, without navigating. Later, handleStoredLink or openLink passes a URI to openDeepLink,
 * which resolves it through the router and navigates. Destinations that need login are opened only
 * while the user is logged in. openLink falls back to opening the URI as a plain URL when
 * openDeepLink returns false.
 */
package app.deeplink3

import android.content.Intent
import android.util.Pair
import app.deeplink.DeepLinkRouter
import app.log.AppLogger
import app.fragment.ext.SupportHelper
import app.resources3.StringResources
import analytics.AnalyticsTracker
import com.mivobex.data.preferences.PreferencesManager
import com.mivobex.ui.base.activities.BaseActivity

class DeepLinkHandler(
    private val trackingClient: AnalyticsTracker,
    private val preferencesManager: PreferencesManager,
    private val deepLinkNavigatorFactory: DeepLinkRouter
) {
    fun handleIntent(intent: Intent) {
        // Intents without an action are ignored; actions other than VIEW and MAIN leave uri null,
        // so nothing is stored.
        val action = intent.action?: return
        AppLogger.logDebug(tag, "action = $action")

        var uri: String? = null
        if (action == Intent.ACTION_VIEW) {
            // Extract intent data
            if (intent.data != null) {
                uri = intent.data.toString()
            }

            // Fall back to the "uri" extra when the intent carries no data
            if (uri == null && intent.extras != null) {
                uri = intent.extras!!.getString("uri")
            }
        }else if(action == Intent.ACTION_MAIN){
            // For MAIN the URI can only come from the "uri" extra, never from intent data.
            if(intent.extras != null && intent.extras!!.containsKey("uri")){
                uri = intent.extras!!.getString("uri")
            }
        }

        if (uri != null) {
            AppLogger.logDebug(tag, "uri = $uri")
            handleURI(uri)
        }
    }

    private fun handleURI(uri: String?) {
        // Overwrites any previously stored link, so only the latest received URI is kept for
        // handleStoredLink.
        preferencesManager.setDeepLinking(uri)
        trackingClient.trackEvent(
            StringResources.DEEP_LINK_RECEIVED_EVENT,
            Pair<String, Any?>("deep_link_url", uri)
        )
    }

    fun openDeepLink(activity: BaseActivity, uri: String?): Boolean {
        // A null or empty URI returns false before the router is asked.
        if(uri==null || uri.isEmpty()) return false

        val navigator = try {
            deepLinkNavigatorFactory.resolve(uri)
        }catch (e: RuntimeException){
            AppLogger.logExceptionOnly(tag, e)
            return false
        }

        if (!navigator.requiresLogin()) {
            navigator.navigate(activity)
            return true
        }
        // Returns false for a login-only destination while logged out, so handleStoredLink keeps
        // the link for later.
        if(!preferencesManager.isLoggedIn()) return false

        navigator.navigate(activity)
        return true
    }

    fun openLink(activity: BaseActivity, uri: String?) {
        if(!openDeepLink(activity, uri)){
            SupportHelper.openUrl(activity, uri)
        }
    }

    fun handleStoredLink(activity: BaseActivity) {
        // Kept while nobody is signed in, so it opens once the user is logged in; else tried once.
        if (openDeepLink(activity, preferencesManager.getDeepLinking()) || preferencesManager.isLoggedIn()) {
            preferencesManager.setDeepLinking(null)
        }
    }

    companion object {
        private val tag = DeepLinkHandler::class.java.name
    }
}
