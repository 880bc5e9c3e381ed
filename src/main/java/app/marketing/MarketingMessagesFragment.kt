/*
 * Hosts a horizontally paged, looping carousel of marketing messages. It routes user actions to
 * analytics, deep links, stored dismissals and Iterable embedded-message tracking. Injection
 * happens in onAttach. The view is set up and an Iterable session is started in onViewCreated, and
 * the session ends in onDestroyView. Messages arrive through submitMessages, which assigns palette
 * colors by index before handing the list to the adapter. With a positive configured duration, a
 * main-thread Handler advances one page per interval while resumed, and each scroll callback
 * records an impression.
 */
package app.marketing

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import analytics.AnalyticsTracker
import app.deeplink3.DeepLinkHandler
import app.embedded.EmbeddedMessage
import app.embedded.EmbeddedMetadata
import app.extensions.fadeIn
import app.extensions.setGone
import app.extensions.viewBinding
import app.fragment.ext.getRepositoryComponent
import com.iterable.iterableapi.IterableApi
import com.renrinex.base.models.MarketingMessage
import com.mivobex.R
import com.mivobex.data.ConfigProvider
import com.mivobex.data.preferences.PreferencesManager
import com.mivobex.databinding.FragmentMarkettingMessagesBinding
import com.mivobex.ui.base.activities.BaseActivity
import javax.inject.Inject
import recyclerview.DotIndicatorDecoration
import recyclerview.removeItem
import split.FeatureToggle

/**
 * Subclasses decide two things: isEmbeddedTrackingEnabled() gates every iterableApi call here, and
 * screenName() is sent as the "screen" value of every tracked event.
 */
abstract class MarketingMessagesFragment : Fragment(R.layout.fragment_marketting_messages), MarketingMessageAdapter.Listener {

    abstract fun isEmbeddedTrackingEnabled(): Boolean

    abstract fun screenName(): String

    /**
     * All injected fields are set by injectMarketingMessages in onAttach; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var trackingClient: AnalyticsTracker

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var configProvider: ConfigProvider

    @Inject
    lateinit var settingsStore: FeatureToggle

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var iterableApi: IterableApi

    @Inject
    lateinit var deepLinksManager: DeepLinkHandler

    private val snapHelper by lazy { PagerSnapHelper() }
    /**
     * The lambda given here clears the list's adapter, so the RecyclerView drops its reference to
     * the adapter, which the fragment keeps.
     */
    private val binding by viewBinding(FragmentMarkettingMessagesBinding::bind) {
        it.messagesList.adapter = null
    }
    private val adapter by lazy { MarketingMessageAdapter(this) }
    /**
     * Assigned only in startAutoScroll and only when auto-scroll is enabled, so every use is
     * guarded by isAutoScrollEnabled.
     */
    lateinit var autoScrollHandler: Handler
    /**
     * Configured seconds are converted to milliseconds: 4 becomes 4000. Zero or a negative value
     * disables auto-scroll.
     */
    private val autoScrollInterval by lazy { configProvider.getBannerAutoScrollDurationSeconds() * 1000 }
    private val autoScrollRunnable by lazy { AutoScrollRunnable(this) }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must run before any injected field, or any lazy value built from one such as
        // autoScrollInterval, is used.
        getRepositoryComponent().injectMarketingMessages(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        stopTracking()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews creates the auto-scroll Handler here, before onResume posts to it.
        setupViews()
        startTrackingView()
    }

    override fun onButtonClick(view: View, marketingMessage: MarketingMessage) {
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        deepLinksManager.openLink(requireActivity() as BaseActivity, marketingMessage.buttonUrl)

        trackingClient.trackEvent(
            R.string.event_marketing_message_clicked,
            Pair("screen", screenName()),
            Pair.create("campaign_id", marketingMessage.getCampaignId()),
            Pair.create("buttonUrl", marketingMessage.getButtonUrl())
        )

        // The getPlacement().toLong() call below throws NumberFormatException unless the placement
        // string is a whole number, such as the mapper's placementId.toString() produces.
        if (isEmbeddedTrackingEnabled()) {
            // The click reaches Iterable only when isEmbeddedTrackingEnabled() is true. The clicked view's id is
            // sent as a string.
            iterableApi.trackEmbeddedClick(
                EmbeddedMessage(
                    EmbeddedMetadata(
                        marketingMessage.getId(),
                        marketingMessage.getPlacement().toLong()
                    )
                ), view.id.toString(), marketingMessage.buttonUrl
            )
        }
    }

    override fun onDismiss(marketingMessage: MarketingMessage) {
        // The campaign id, not the message id, is what is stored as dismissed.
        preferencesManager.addDismissedMarketingMessage(marketingMessage.getCampaignId())

        adapter.removeItem(marketingMessage)

        trackingClient.trackEvent(
            R.string.event_marketing_message_dismissed,
            Pair("screen", screenName()),
            Pair.create("campaign_id", marketingMessage.getCampaignId())
        )
    }

    override fun onPause() {
        super.onPause()
        // The runnable reposts itself, so removing it here stops the loop while paused. onResume
        // restarts it with an immediate first scroll.
        if (isAutoScrollEnabled) {
            autoScrollHandler.removeCallbacks(autoScrollRunnable)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isAutoScrollEnabled) {
            autoScrollHandler.post(autoScrollRunnable)
        }
    }

    private fun stopTracking() {
        if (isEmbeddedTrackingEnabled()) {
            iterableApi.embeddedManager.embeddedSessionManager.endSession()
        }
    }

    /**
     * Paired with stopTracking in onDestroyView, so each created view gets one Iterable embedded
     * session.
     */
    private fun startTrackingView() {
        if (isEmbeddedTrackingEnabled()) {
            iterableApi.embeddedManager.embeddedSessionManager.startSession()
        }
    }

    private fun setupViews() {
        startAutoScroll()

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.messagesList.apply {
            setHasFixedSize(true)
            adapter = this@MarketingMessagesFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    trackImpression()
                }
            })
            addItemDecoration(PageIndicatorDecoration(requireContext()))
        }
        // PagerSnapHelper settles the list on one banner at a time, so the first visible position
        // is the current page.
        snapHelper.attachToRecyclerView(binding.messagesList)
        // Shows the list if the adapter already holds messages from an earlier view.
        updateVisibility()
    }

    private fun startAutoScroll() {
        if (isAutoScrollEnabled) {
            autoScrollHandler = Handler(Looper.getMainLooper())
        }
    }

    private val isAutoScrollEnabled: Boolean
        get() = autoScrollInterval > 0

    private val currentPosition: Int
        get() {
            val layoutManager = binding.messagesList.layoutManager as LinearLayoutManager
            // Returns RecyclerView.NO_POSITION (-1) when no item is visible. The cast requires a
            // LinearLayoutManager on messagesList.
            return layoutManager.findFirstVisibleItemPosition()
        }

    fun submitMessages(messages: List<MarketingMessage>) {
        if (messages.isEmpty()) {
            // An empty submission only hides the list; the adapter keeps its previous contents.
            binding.messagesList.setGone()
        } else {
            // The adapter does not loop a single message, so any pending auto-scroll is cancelled.
            if (isAutoScrollEnabled && messages.size < 2) {
                autoScrollHandler.removeCallbacks(autoScrollRunnable)
            }

            // Colors are written into the message objects before submitList, so buildBannerModel
            // reads them on bind.
            applyColors(messages)
            adapter.submitList(messages)
            updateVisibility()
        }
    }

    private fun updateVisibility() {
        // isShown also checks ancestors, so the fade runs only when there is at least one message
        // and the list or a parent is not visible.
        if (adapter.itemCount > 0 && !binding.messagesList.isShown) {
            binding.messagesList.fadeIn()
        }
    }

    private fun applyColors(messages: List<MarketingMessage>) {
        // The palettes cycle every four messages. The message at index 5 takes marketing_palette_2
        // as background, marketing_palette_3 as foreground and marketing_palette_3 as content.
        messages.forEachIndexed { index, message ->
            message.setBackgroundColor(ITEM_BACKGROUND_COLORS[index % ITEM_BACKGROUND_COLORS.size])
            message.setForegroundColor(ITEM_FOREGROUND_COLORS[index % ITEM_BACKGROUND_COLORS.size])
            message.setContentColor(ITEM_CONTENT_COLORS[index % ITEM_BACKGROUND_COLORS.size])
        }
    }

    private fun trackImpression() {
        val messages = adapter.currentList
        if (messages.isEmpty()) return
        // While looping, adapter positions grow past the list size, so the remainder maps them
        // back: with 4 messages, position 9 gives index 1. A NO_POSITION of -1 stays -1 under
        // Kotlin's %, so getOrNull returns null and the call ends.
        val position = currentPosition % messages.size
        val viewedMessage = messages.getOrNull(position) ?: return

        // Sent for each onScrolled callback, with the campaign id of the message at the first
        // visible position.
        trackingClient.trackEvent(
            R.string.event_marketing_message_viewed,
            Pair("screen", screenName()),
            Pair.create("campaign_id", viewedMessage.getCampaignId())
        )

        if (isEmbeddedTrackingEnabled()) {
            val tracker = iterableApi.embeddedManager.embeddedSessionManager
            // The list loops, so the message before the first one is the last one
            val previousMessage = when (position) {
                // With 3 messages, viewing index 0 ends the impression for index 2, and viewing
                // index 2 ends it for index 1.
                0 -> messages.lastOrNull()
                messages.size -> messages.firstOrNull()
                else -> messages.getOrNull(position - 1)
            }
            // Messages without an id are left out of Iterable impressions, both when ending the
            // previous one and when starting the current one.
            if (previousMessage != null && !previousMessage.id.isNullOrBlank()) {
                tracker.onMessageImpressionEnded(previousMessage.id)
            }
            viewedMessage.apply {
                if (!id.isNullOrBlank()) {
                    tracker.onMessageImpressionStarted(id, placement.toLong())
                }
            }
        }
    }

    private inner class PageIndicatorDecoration(context: Context) : DotIndicatorDecoration(context) {

        /**
         * Dots follow the real list size, because while looping the adapter's itemCount is
         * Integer.MAX_VALUE.
         */
        override fun getDotCount(): Int = adapter.currentList.size
    }

    companion object {
        /**
         * All three palettes have four entries, and applyColors indexes each of them with the
         * background palette's size.
         */
        private val ITEM_BACKGROUND_COLORS = intArrayOf(
            R.color.marketing_palette_1, R.color.marketing_palette_2, R.color.marketing_palette_3, R.color.marketing_palette_4
        )

        private val ITEM_FOREGROUND_COLORS = intArrayOf(
            R.color.marketing_palette_5, R.color.marketing_palette_3, R.color.marketing_palette_6, R.color.marketing_palette_1
        )

        private val ITEM_CONTENT_COLORS = intArrayOf(
            R.color.marketing_palette_7, R.color.marketing_palette_3, R.color.marketing_palette_7, R.color.marketing_palette_1
        )
    }

    /**
     * Reads the fragment's binding on every run. onPause removes it, and onPause comes before
     * onDestroyView.
     */
    private class AutoScrollRunnable(private val fragment: MarketingMessagesFragment) : Runnable {

        override fun run() {
            // Scrolls one position past the first visible item. The looped item count lets it move
            // from the last message on to the first again.
            fragment.binding.messagesList.smoothScrollToPosition(fragment.currentPosition + 1)

            // Reposting with the interval keeps the loop running until removeCallbacks is called
            // in onPause or submitMessages.
            fragment.autoScrollHandler.postDelayed(this, fragment.autoScrollInterval)
        }
    }
}
