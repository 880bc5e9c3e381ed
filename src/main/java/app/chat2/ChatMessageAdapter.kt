package app.chat2

import android.view.ViewGroup
import app.fragment.ext.isSameDay
import app.list.ItemViewHolder
import app.list.QueuedDiffAdapter
import app.resources3.ResourceIds
import com.renrinex.base.models.ChatMessage
import com.renrinex.base.models.Order
import viewholders.ChatMessageViewHolder
import viewholders.OrderViewHolder
import viewholders.TextViewHolder

/**
 * Adapter for chat message list.
 */
class ChatMessageAdapter(
    private val currentUserId: Long,
    private val messageListener: MessageClickListener
) : QueuedDiffAdapter<Any, ItemViewHolder>() {

    interface MessageClickListener {
        fun onMessageClick(message: ChatMessage)
    }

    /**
     * Set by [setChatState]; while true the header is hidden unless [alwaysShowHeader] is set.
     */
    private var chatEnabled: Boolean = false

    /**
     * Status message shown in the header item.
     */
    private var statusMessage: String? = null

    /**
     * Order shown in the footer item.
     */
    private var pendingOrder: Order? = null

    /**
     * Keeps the header shown regardless of [chatEnabled].
     */
    private var alwaysShowHeader: Boolean = false

    override fun hasFooter(): Boolean {
        return pendingOrder != null
    }

    override fun hasHeader(): Boolean {
        return !chatEnabled || alwaysShowHeader
    }

    /**
     * Sets list of room messages (updates adapter).
     */
    override fun setItems(newItems: MutableList<Any>) {
        // Mark first sent message by user for showing his photo
        var previousMessageUserId = 0L
        // Walks from the oldest message (last index) to the newest (index 0), so each message is
        // compared with the one sent just before it.
        for (i in newItems.indices.reversed()) {
            // Every item must be a ChatMessage; any other type throws here.
            val newItem = newItems[i] as ChatMessage
            val currentMessageUserId = newItem.user.id
            // A user image shows on the oldest message and wherever the sender changes. For
            // example, senders [A, A, B] at indices 0..2 give B true, A(1) true, A(0) false. A
            // user id of 0 is also treated as "no previous message".
            newItem.setShowUserImage(previousMessageUserId == 0L
                || previousMessageUserId != currentMessageUserId)
            previousMessageUserId = currentMessageUserId
        }
        super.setItems(newItems)
    }

    /**
     * Adds message to the adapter.
     */
    internal fun addMessage(chatMessage: ChatMessage) {
        // Index 0 holds the newest message, so a new message goes first, after the header when one
        // is shown.
        val position = if (hasHeader()) 1 else 0
        items.add(0, chatMessage)
        notifyItemInserted(position)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return areIdsEqual(oldItem as ChatMessage, newItem as ChatMessage)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return areContentsEqual(oldItem as ChatMessage, newItem as ChatMessage)
    }

    /**
     * Only TYPE_MESSAGE is split into received and sent. Header and footer types pass through
     * unchanged.
     */
    override fun getItemViewType(position: Int): Int {
        val basicItemViewType = super.getItemViewType(position)
        return if (basicItemViewType == TYPE_MESSAGE && (getItem(position) as ChatMessage).isReceived(
                currentUserId)) TYPE_RECEIVED_MESSAGE else basicItemViewType
    }

    /**
     * Compares whether items contents are the same.
     */
    protected fun areContentsEqual(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
        // Error and user-image flags are compared too, so a failed send or a changed image flag
        // rebinds the row.
        return oldItem.messageText == newItem.messageText
            && oldItem.sender.id == newItem.sender.id
            && oldItem.hasError() == newItem.hasError()
            && oldItem.showUserImage() == newItem.showUserImage()
    }

    /**
     * Compares whether items are the same.
     */
    protected fun areIdsEqual(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
        return oldItem.id == newItem.id
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_STATUS -> (holder as TextViewHolder).bind(statusMessage)
            TYPE_ORDER -> {
                val order = pendingOrder
                (holder as OrderViewHolder).bind(order)
            }
            else -> (holder as ChatMessageViewHolder).bind(
                getItem(position) as ChatMessage,
                messageListener,
                isDateBoundary(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return when (viewType) {
            TYPE_STATUS -> TextViewHolder(inflateView(parent, ResourceIds.textLayout))
            TYPE_ORDER -> OrderViewHolder(inflateView(parent, ResourceIds.orderLayout))
            TYPE_RECEIVED_MESSAGE -> ChatMessageViewHolder(
                (inflateView(parent, ResourceIds.chatMessageReceivedLayout)))
            else -> ChatMessageViewHolder(inflateView(parent, ResourceIds.chatMessageSentLayout))
        }
    }

    /**
     * Updates order.
     */
    internal fun setOrder(order: Order?) {
        // The footer is the last position, so once pendingOrder makes hasFooter true, itemCount -
        // 1 addresses it.
        if (pendingOrder == null) {
            pendingOrder = order
            notifyItemInserted(itemCount - 1)
        } else {
            val footerPosition = itemCount - 1
            pendingOrder = order
            if (order == null) notifyItemRemoved(footerPosition) else notifyItemChanged(footerPosition)
        }
    }

    /**
     * Sets whether chat is enabled and the status message shown in the header.
     */
    internal fun setChatState(enabled: Boolean, message: String?) {
        statusMessage = message
        // Setting chatEnabled hides the header (unless alwaysShowHeader), so position 0 is
        // reported as removed.
        if (!chatEnabled && enabled) {
            chatEnabled = true
            notifyItemRemoved(0)
        } else if (!chatEnabled && itemCount != 0 || enabled) {
            notifyItemChanged(0)
        } else {
            // Clearing chatEnabled brings the header back at position 0.
            chatEnabled = false
            notifyItemInserted(0)
        }
    }

    /**
     * Marks message as failed to be sent.
     */
    internal fun markMessageFailed(messageTmpId: String) {
        val outMessage = items.find { (it as ChatMessage).id == messageTmpId } as ChatMessage?
        if (outMessage != null) {
            outMessage.setHasError(true)
            // The adapter position is the item index plus one when the header occupies position 0.
            notifyItemChanged((if (hasHeader()) 1 else 0) + items.indexOf(outMessage))
        }
    }

    /**
     * True if there are no messages or the latest message is received.
     */
    internal fun isLastReceived(): Boolean {
        // items[0] is the newest message.
        return isEmpty || (items[0] as ChatMessage).isReceived(
            currentUserId)
    }

    /**
     * Whether item at given position is end of the date (last item of the day).
     */
    private fun isDateBoundary(position: Int): Boolean {
        // The last message has no older neighbour, so it always ends its day. With a footer and
        // itemCount 6, that message is at position 4.
        if (position == itemCount - if (hasFooter()) 2 else 1) return true

        val currentItem = getItem(position) as ChatMessage
        // The next position holds the older message, because the list runs newest-first.
        val nextItem = getItem(position + 1) as ChatMessage
        return !currentItem.createdAt.isSameDay(nextItem.createdAt)
    }

    companion object {
        private const val TYPE_MESSAGE = 0
        /**
         * View types must stay distinct, because onCreateViewHolder picks the layout by this
         * value.
         */
        private const val TYPE_RECEIVED_MESSAGE = 50
        private const val TYPE_STATUS = 100
        private const val TYPE_ORDER = 200
    }
}
