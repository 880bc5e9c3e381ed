/*
 * Shows a list of loyalty tiers and marks which ones apply to a given tier. showTiers builds two
 * TierDetails rows from the member's Tier, hands them to a fresh TierAdapter and attaches a scroll
 * listener that logs the first drag. Dependencies are injected in initViews.
 */
package app.loyalty.tiers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.booking.support.NumberFormatter
import app.resources3.ColorIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.ui.BaseFragment
import app.ui.binding.TitledListBinding
import com.renrinex.base.models.loyalty.Tier
import com.renrinex.base.models.loyalty.TierType
import app.fragment.ext.getRepositoryComponent

internal class TierListFragment : BaseFragment<TitledListBinding>(ResourceIds.titledListLayout) {

    companion object {
        fun create() = TierListFragment()
    }

    private fun buildTiers(tier: Tier?): List<TierDetails> {
        // Builds the standard row and then the plus row, in that order. Each row has three benefit
        // strings and a points label, filled from 400 or 1000 as formatted by NumberFormatter.
        return mutableListOf<TierDetails>().apply {
            // A null or unknown tier name falls back to STANDER. For example, a null tier gives
            // STANDER, so both rows get isLocked true, while PLUS_MEMBER makes both false.
            val type = TierType.fromString(tier?.name) ?: TierType.STANDER
            // Stander tier
            add(
                TierDetails(
                    name = getString(StringResources.standardTierName),
                    benefits = listOf(
                        getString(StringResources.standardTierFirstBenefit),
                        getString(StringResources.standardTierSecondBenefit),
                        getString(StringResources.standardTierThirdBenefit)
                    ),
                    points = getString(StringResources.tierPointsFormat, NumberFormatter.formatNumber(400)),
                    tint = ColorIds.standardTierColor,
                    isLocked = type == TierType.STANDER
                )
            )
            // Plus members tier
            add(
                TierDetails(
                    name = getString(StringResources.plusTierName),
                    benefits = listOf(
                        getString(StringResources.plusTierFirstBenefit),
                        getString(StringResources.plusTierSecondBenefit),
                        getString(StringResources.plusTierThirdBenefit)
                    ),
                    points = getString(StringResources.tierPointsFormat, NumberFormatter.formatNumber(1000)),
                    tint = ColorIds.plusTierColor,
                    isLocked = type != TierType.PLUS_MEMBER
                )
            )
        }
    }

    override fun initViews() {
        getRepositoryComponent().injectTierList(this)
    }

    override fun createBinding(view: View) = TitledListBinding.bind(view)

    private val scrollListener = ScrollListener()

    /**
     * Each call puts a new adapter holding both rows in place of the old one. setHasFixedSize
     * tells the RecyclerView that changes to the adapter's content don't change its own size.
     */
    fun showTiers(tier: Tier?) {
        val adapter = TierAdapter()
        binding.itemList.adapter = adapter
        adapter.submitList(buildTiers(tier))
        binding.itemList.setHasFixedSize(true)
        binding.itemList.addOnScrollListener(scrollListener)
    }

    private inner class ScrollListener : RecyclerView.OnScrollListener() {

        /**
         * Starts true and flips to false on the first drag, so the scroll event is sent at most
         * once per listener, and the fragment keeps one listener.
         */
        private var scrolled = true

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && scrolled) {
                scrolled = false
                trackingClient.trackEvent(StringResources.eventTierListScrolled)
            }
        }
    }
}
