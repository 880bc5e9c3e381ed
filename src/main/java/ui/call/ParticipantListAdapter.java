/*
 * RecyclerView adapter for video call participants, with no header or footer rows. It supplies
 * participant comparisons to the diffing in QueuedDiffAdapter: one check matches name, trainer
 * role, mute state and signal quality, and the other compares ids. ParticipantViewHolder binds
 * each row, choosing an avatar image or initials, a status label, a mic icon and a signal
 * indicator.
 */
package ui.call;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.android.models.VideoCallParticipant;
import com.renrinex.android.ui.SignalQualityView;

import app.list.ItemViewHolder;
import app.list.QueuedDiffAdapter;
import app.log.ViewUtils;
import app.resources3.DrawableIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;
import app.resources3.ViewIds2;

public class ParticipantListAdapter extends QueuedDiffAdapter {

    @Override
    protected boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Items count as the same only through sameParticipant, so a change in mute state or
        // signal quality makes the diff treat the row as a different item.
        return sameParticipant(((VideoCallParticipant) oldItem), ((VideoCallParticipant) newItem));
    }

    @Override
    protected boolean areContentsTheSame(Object oldItem, Object newItem) {
        return sameContent(((VideoCallParticipant) oldItem), ((VideoCallParticipant) newItem));
    }

    @Override
    protected boolean hasFooter() {
        return false;
    }

    @Override
    protected boolean hasHeader() {
        return false;
    }

    /**
     * A null name on the old item makes this false, even when both names are null.
     */
    protected boolean sameParticipant(VideoCallParticipant oldItem, VideoCallParticipant newItem) {
        return oldItem.getName() != null && oldItem.getName().equals(newItem.getName()) &&
                oldItem.isTrainer() == newItem.isTrainer() && oldItem.isMuted() == newItem.isMuted() &&
                oldItem.getSignalQuality() == newItem.getSignalQuality();
    }

    protected boolean sameContent(VideoCallParticipant oldItem, VideoCallParticipant newItem) {
        // getId() is dereferenced on the old item, so a participant without an id throws here.
        return oldItem.getId().equals(newItem.getId());
    }

    public void bindParticipantAt(ParticipantViewHolder holder, int position) {
        // The item is cast to VideoCallParticipant, so the list must hold only participants.
        final VideoCallParticipant participant = (VideoCallParticipant) getItem(position);
        holder.bindParticipant(participant);
    }

    @Override
    public ParticipantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item layout, whatever viewType is.
        return new ParticipantViewHolder(inflateView(parent, ResourceIds.itemCallParticipant));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindParticipantAt((ParticipantViewHolder) viewHolder, position);
    }

    public static class ParticipantViewHolder extends ItemViewHolder {

        private final TextView initialView;
        private final ImageView avatarView;
        private final TextView displayNameView;
        private final TextView statusView;
        private final ImageView audioIconView;
        private final SignalQualityView signalView;

        ParticipantViewHolder(View itemView) {
            super(itemView);

            initialView = ((TextView) itemView.findViewById(ViewIds2.participantInitials));
            avatarView = ((ImageView) itemView.findViewById(ViewIds2.participantAvatar));
            displayNameView = ((TextView) itemView.findViewById(ViewIds2.participantName));
            statusView = ((TextView) itemView.findViewById(ViewIds2.participantStatus));
            audioIconView = ((ImageView) itemView.findViewById(ViewIds2.participantAudioIcon));
            signalView = ((SignalQualityView) itemView.findViewById(ViewIds2.participantSignalQuality));
        }

        /**
         * Each branch sets visibility and content explicitly, so a recycled holder keeps nothing
         * from the participant it showed before.
         */
        void bindParticipant(VideoCallParticipant participant) {

            if (participant.isTrainer()) {
                // INVISIBLE keeps the view's space in the layout, unlike GONE.
                initialView.setVisibility(View.INVISIBLE);
                ViewUtils.loadTintedImage(itemView.getContext(), avatarView, participant.getImageUrl(), true);
                avatarView.setVisibility(View.VISIBLE);
            } else {
                avatarView.setVisibility(View.INVISIBLE);
                if (participant.getInitials() != null) {
                    initialView.setText(participant.getInitials());
                } else {
                    // Without initials, the first character of the default participant name string
                    // is shown.
                    initialView.setText(itemView.getContext().getString(StringResources.participantDefaultName).substring(0, 1));
                }
                initialView.setVisibility(View.VISIBLE);
            }

            if (participant.getName() == null) {
                displayNameView.setText(StringResources.participantDefaultName);
            } else {
                displayNameView.setText(participant.getName());
            }

            // Trainer status takes precedence over the own-user status, and the own-user status
            // takes precedence over the label for other participants.
            final String status = itemView.getContext().getString(participant.isTrainer() ? StringResources.participantTrainerStatus :
                    participant.isMe() ? StringResources.participantMeStatus : StringResources.participantOtherStatus);

            statusView.setText(status);

            audioIconView.setImageResource(participant.isMuted() ? DrawableIds.icMicOff : DrawableIds.icMicOn);

            // Signal quality is set only for other participants; on the user's own row the
            // indicator is hidden with GONE.
            if (!participant.isMe()) {
                signalView.setSignalQuality(participant.getSignalQuality());
            }
            signalView.setVisibility(participant.isMe() ? View.GONE : View.VISIBLE);
        }
    }
}
