/*
 * Binds chat options into rows that show the option title and, depending on how many participants
 * there are, either one avatar and name or a pair of them. Every bound row sends its clicks to the
 * inherited clickListener.
 */
package app.chat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.models.ChatParticipant;
import com.mivobex.ui.features.appointment.details.chat.ChatOption;

import app.chat.ChatConversationAdapter;
import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

import optionsdialog.SingleChoiceAdapter;

class ChatOptionAdapter extends SingleChoiceAdapter {

    ChatOptionAdapter() {
        // The row layout passed to the base adapter must contain every view id the holder looks
        // up, or binding will fail on a null view.
        super(ResourceIds.chatOptionItemLayout);
    }

    @Override
    protected void bindItem(Object item, RecyclerView.ViewHolder holder) {
        // Items arrive untyped from the base adapter and are cast, so only ChatOption items with
        // OptionViewHolder holders may be bound.
        bindOption((ChatOption) item, (OptionViewHolder) holder);
    }

    protected void bindOption(ChatOption option, OptionViewHolder holder) {
        holder.titleText.setText(option.getTitle());

        if (!option.getParticipants().isEmpty()) {
            // With two or more participants, only the first two are shown, in the pair slots, and
            // the single slots are hidden.
            if (option.getParticipants().size() > 1) {
                ChatConversationAdapter.loadParticipantAvatar(holder.itemView.getContext(), (ChatParticipant) option.getParticipants().get(0), holder.firstAvatar, holder.firstName);
                ChatConversationAdapter.loadParticipantAvatar(holder.itemView.getContext(), (ChatParticipant) option.getParticipants().get(1), holder.secondAvatar, holder.secondName);

                holder.singleAvatar.setVisibility(View.GONE);
                holder.singleName.setVisibility(View.GONE);
            } else {
                // Exactly one participant fills the single slot and hides both pair slots.
                ChatConversationAdapter.loadParticipantAvatar(holder.itemView.getContext(), (ChatParticipant) option.getParticipants().get(0), holder.singleAvatar, holder.singleName);

                holder.firstAvatar.setVisibility(View.GONE);
                holder.secondAvatar.setVisibility(View.GONE);
                holder.firstName.setVisibility(View.GONE);
                holder.secondName.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    protected OptionViewHolder createViewHolder(View view) {
        return new OptionViewHolder(view);
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {

        private final ImageView firstAvatar;
        private final ImageView secondAvatar;
        private final ImageView singleAvatar;

        private final TextView firstName;
        private final TextView secondName;
        private final TextView singleName;
        private final TextView titleText;

        /**
         * Looks up each slot once, so binding a row does not repeat findViewById.
         */
        OptionViewHolder(View view) {
            super(view);

            singleAvatar = view.findViewById(ViewIds2.chatOptionSingleAvatar);
            firstAvatar = view.findViewById(ViewIds2.chatOptionFirstAvatar);
            secondAvatar = view.findViewById(ViewIds2.chatOptionSecondAvatar);
            singleName = view.findViewById(ViewIds2.chatOptionSingleName);
            firstName = view.findViewById(ViewIds2.chatOptionFirstName);
            secondName = view.findViewById(ViewIds2.chatOptionSecondName);

            titleText = view.findViewById(ViewIds2.chatOptionTitle);
        }

    }
}
