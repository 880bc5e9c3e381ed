package app.chat;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.models.ChatConversation;
import com.renrinex.base.models.ChatParticipant;

import app.list.ItemViewHolder;
import app.list.QueuedDiffAdapter;

import app.resources3.ColorIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;
import res.ViewIds;

import app.log.ViewUtils;

/**
 * Lists ChatConversation rows. Diffing matches rows by id and rebinds them when updatedAt or the
 * unread flag changes. There is no header or footer.
 */
public class ChatConversationAdapter extends QueuedDiffAdapter {
    private OnConversationClickListener listener;

    private void bindConversation(ChatConversation conversation, ChatConversationViewHolder holder) {
        // Holders are recycled, so images left from a previous row are cleared before new ones
        // load.
        holder.avatarFirst.setImageResource(0);
        holder.avatarSecond.setImageResource(0);
        holder.avatarThird.setImageResource(0);

        holder.title.setText(conversation.getTitle());

        if (!conversation.getParticipants().isEmpty()) {
            // If the conversation has more than one participant we display
            // the first two of them
            // Otherwise only the first one will display the user's initials or avatar
            if (conversation.getParticipants().size() > 1) {
                // With two or more participants, only the first two are shown, in the second and
                // third slots. The first slot stays INVISIBLE so it keeps its space.
                loadParticipantAvatar(holder.itemView.getContext(), conversation.getParticipants().get(0), holder.avatarSecond, holder.initialsSecond);
                loadParticipantAvatar(holder.itemView.getContext(), conversation.getParticipants().get(1), holder.avatarThird, holder.initialsThird);

                holder.avatarFirst.setVisibility(View.INVISIBLE);
                holder.initialsFirst.setVisibility(View.INVISIBLE);
            } else {
                loadParticipantAvatar(holder.itemView.getContext(), conversation.getParticipants().get(0), holder.avatarFirst, holder.initialsFirst);

                // With a single participant, the first slot is used and the other two slots are
                // GONE, so they take no space.
                holder.avatarSecond.setVisibility(View.GONE);
                holder.avatarThird.setVisibility(View.GONE);
                holder.initialsSecond.setVisibility(View.GONE);
                holder.initialsThird.setVisibility(View.GONE);
            }
        }

        if (conversation.getLastMessage() != null) {
            holder.lastMessage.setText(conversation.getLastMessageContent());
            // When a last message exists, getLastMessageDate must be non-null. The text is
            // relative to the current time, for example "5 minutes ago".
            holder.lastMessageTime.setText(DateUtils.getRelativeTimeSpanString(conversation.getLastMessageDate().getTime()));
        } else {
            // Enabled conversations without messages show a placeholder. Disabled ones hide the
            // message line. The time is cleared in both cases.
            if (conversation.isEnabled()) {
                holder.lastMessage.setText(StringResources.chat_conversation_no_messages);
                // Ensure that it is visible
                holder.lastMessage.setVisibility(View.VISIBLE);
                holder.lastMessageTime.setText(null);
            } else {
                holder.lastMessage.setVisibility(View.GONE);
                holder.lastMessageTime.setText(null);
            }
        }

        if (conversation.hasUnread()) {
            // Both colours are set explicitly because a recycled holder may still carry the other
            // one.
            holder.lastMessage.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), ColorIds.unread_message_text));
        } else {
            holder.lastMessage.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), ColorIds.read_message_text));
        }

        holder.unreadIndicator.setVisibility(conversation.hasUnread() ? View.VISIBLE : View.GONE);

        // The listener is replaced on every bind so it captures this row's conversation.
        holder.itemView.setOnClickListener(v -> onItemClick(conversation, v));
    }

    private void onItemClick(ChatConversation conversation, View view) {
        if (listener != null) {
            listener.onConversationClick(conversation);
        }
    }

    /**
     * Exactly one view of the pair ends VISIBLE. The other becomes INVISIBLE, not GONE, so the
     * layout keeps its size.
     */
    public static void loadParticipantAvatar(Context context, ChatParticipant participant, ImageView avatarTarget, TextView initialsTarget) {
        // A null or empty path falls back to the participant's initials.
        if (participant.getImagePath() == null || participant.getImagePath().isEmpty()) {
            // If we don't have an image we display their initials
            initialsTarget.setText(participant.getInitials());
            initialsTarget.setVisibility(View.VISIBLE);
            avatarTarget.setVisibility(View.INVISIBLE);
            return;
        }

        ViewUtils.loadTintedImage(
                context,
                avatarTarget,
                (participant.getImagePath().startsWith("https://")
                        ? ""
                        : context.getString(StringResources.image_base_url)) +
                        participant.getImagePath(),
                true
        );

        initialsTarget.setVisibility(View.INVISIBLE);
        avatarTarget.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean areContentsTheSame(Object oldItem, Object newItem) {
        return isSameConversationContent(
                (ChatConversation) oldItem,
                (ChatConversation) newItem
        );
    }

    @Override
    protected boolean areItemsTheSame(Object oldItem, Object newItem) {
        return isSameConversationId(
                (ChatConversation) oldItem,
                (ChatConversation) newItem
        );
    }

    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected boolean hasFooter() {
        return false;
    }

    protected boolean isSameConversationContent(ChatConversation conversationOne, ChatConversation conversationTwo) {
        // A null updatedAt on either side counts as changed, so that row is always rebound. Title
        // and last message are not compared.
        return conversationOne.getUpdatedAt() != null &&
                conversationTwo.getUpdatedAt() != null &&
                conversationOne.getUpdatedAt().getTime() == conversationTwo.getUpdatedAt().getTime() &&
                conversationOne.hasUnread() == conversationTwo.hasUnread();
    }

    protected boolean isSameConversationId(ChatConversation conversationOne, ChatConversation conversationTwo) {
        // The id of the first conversation must be non-null.
        return conversationOne.getId().equals(conversationTwo.getId());
    }

    public void bindViewHolder(ChatConversationViewHolder holder, int position) {
        bindConversation(
                (ChatConversation) getItem(position),
                holder
        );
    }

    @Override
    public ChatConversationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ChatConversationViewHolder(
                inflateView(
                        viewGroup,
                        ResourceIds.item_chat_conversation
                )
        );
    }

    void setOnConversationClickListener(OnConversationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is only one view type, so every holder is a ChatConversationViewHolder.
        bindViewHolder((ChatConversationViewHolder) holder, position);
    }

    protected static class ChatConversationViewHolder extends ItemViewHolder {
        private final ImageView avatarFirst;
        private final ImageView avatarSecond;
        private final ImageView avatarThird;

        private final TextView initialsFirst;
        private final TextView initialsSecond;
        private final TextView initialsThird;

        private final TextView title;
        private final TextView lastMessage;
        private final TextView lastMessageTime;

        private final View unreadIndicator;

        ChatConversationViewHolder(View itemView) {
            super(itemView);

            avatarFirst = itemView.findViewById(ViewIds.conversation_avatar_first);
            avatarSecond = itemView.findViewById(ViewIds.conversation_avatar_second);
            avatarThird = itemView.findViewById(ViewIds.conversation_avatar_third);

            initialsFirst = itemView.findViewById(ViewIds.conversation_initials_first);
            initialsSecond = itemView.findViewById(ViewIds.conversation_initials_second);
            initialsThird = itemView.findViewById(ViewIds.conversation_initials_third);

            title = itemView.findViewById(ViewIds.conversation_title);
            lastMessage = itemView.findViewById(ViewIds.conversation_last_message);
            lastMessageTime = itemView.findViewById(ViewIds.conversation_last_message_time);

            unreadIndicator = itemView.findViewById(ViewIds.conversation_unread_indicator);
        }
    }

    interface OnConversationClickListener {
        void onConversationClick(ChatConversation conversation);
    }
}
