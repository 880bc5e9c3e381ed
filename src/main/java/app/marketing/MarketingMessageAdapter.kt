/*
 * Shows marketing messages as full-width promotional banners and reports button clicks and
 * dismissals to a Listener. When there are two or more messages, the adapter reports
 * Integer.MAX_VALUE items and maps each position back onto the list by remainder, so the banners
 * loop. Each bind turns a MarketingMessage into a PromotionalBannerModel and replaces both
 * callbacks.
 */
package app.marketing

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.banner.PromotionalBannerModel
import com.renrinex.base.models.MarketingMessage
import com.renrinex.component_library.molecules.banners.PromotionalBanner
import com.mivobex.R

class MarketingMessageAdapter(
    private val listener: Listener
) : ListAdapter<MarketingMessage, MarketingMessageAdapter.MessageViewHolder>(DiffCallback) {

    /**
     * Each holder wraps a new banner that fills the parent's width. It has equal horizontal
     * margins from marketing_banner_horizontal_margin and no vertical margin.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return MessageViewHolder(PromotionalBanner(parent.context).apply {
            val margin = resources.getDimensionPixelSize(R.dimen.marketing_banner_horizontal_margin)
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    setMargins(margin, 0, margin, 0)
                }
        })
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // While looping, positions run past the end of the list, so the remainder picks the
        // message: with 3 messages, position 7 binds index 1.
        val message = currentList[position % currentList.size]
        holder.bind(message)
    }

    // With more than one message the list repeats endlessly
    override fun getItemCount(): Int {
        // One message gives a count of 1 and does not loop. An empty list gives 0, so
        // onBindViewHolder never divides by a size of zero.
        return if (currentList.size > 1) Integer.MAX_VALUE else currentList.size
    }

    inner class MessageViewHolder(private val banner: PromotionalBanner) : RecyclerView.ViewHolder(banner) {

        fun bind(marketingMessage: MarketingMessage) {
            banner.bind(buildBannerModel(marketingMessage))
            bindDismiss(marketingMessage)
            bindClick(marketingMessage)
        }

        private fun buildBannerModel(item: MarketingMessage) = PromotionalBannerModel(
            bgImageUrl = item.backgroundImage,
            bgColor = item.backgroundColor,
            iconUrl = item.iconUrl,
            iconColor = item.foregroundColor,
            title = item.title,
            description = item.body,
            contentColor = item.contentColor,
            isDismissible = item.isDismissable
        )

        private fun bindDismiss(item: MarketingMessage) {
            banner.setOnDismissListener {
                listener.onDismiss(item)
            }
        }

        /**
         * Holders are reused for other messages. A message with a null or empty buttonUrl
         * therefore clears the click listener, rather than keeping one bound to an earlier
         * message.
         */
        private fun bindClick(item: MarketingMessage) {
            if (item.buttonUrl.isNullOrEmpty()) {
                banner.setOnClickListener(null)
            } else {
                banner.setOnClickListener {
                    listener.onButtonClick(it, item)
                }
            }
        }
    }

    interface Listener {

        fun onButtonClick(view: View, marketingMessage: MarketingMessage)

        fun onDismiss(marketingMessage: MarketingMessage)
    }

    object DiffCallback : DiffUtil.ItemCallback<MarketingMessage>() {

        /**
         * Identity uses the same full equality as content. Any changed field makes DiffUtil treat
         * the message as removed and a new one inserted, rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: MarketingMessage, newItem: MarketingMessage): Boolean {
            return isSameItem(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: MarketingMessage, newItem: MarketingMessage): Boolean {
            return isSameContent(oldItem, newItem)
        }

        fun isSameItem(
            oldItem: MarketingMessage,
            newItem: MarketingMessage
        ): Boolean {
            return isSameContent(oldItem, newItem)
        }

        fun isSameContent(
            oldItem: MarketingMessage,
            newItem: MarketingMessage
        ): Boolean {
            return oldItem == newItem
        }
    }
}
