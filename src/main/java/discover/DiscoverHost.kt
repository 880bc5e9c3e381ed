package discover

import com.renrinex.base.models.Order

/**
 * The activity that hosts the Discover screen: it hands over the last order (for the review and tip
 * prompts) and is told the user's header data once the home data has loaded.
 */
interface DiscoverHost {
    fun getLastOrder(): Order?

    fun onUserDataLoaded(title: String?, subtitle: String?, imageUrl: String?, isMember: Boolean, balance: String?)
}
