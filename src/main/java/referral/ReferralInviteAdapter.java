/*
 * Binds referral invites to grid cells showing initials, name and a status label, and varies the
 * badges, avatar and initials styling by RefereeStatus. The view holder saves the initials view's
 * original background and text colours when it is created. A recycled cell that showed a USED
 * invite is restored from these. Clicks on a cell's action button go to the single
 * OnInviteActionListener with the cell's root view, which the caller maps back to its item.
 */
package referral;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.models.RefereeStatus;
import com.renrinex.base.models.ReferralInvite;

import app.booking.support.ResourceMapper;
import app.list.ItemListAdapter;
import app.resources3.ColorIds;
import app.resources3.DrawableIds;
import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public class ReferralInviteAdapter extends ItemListAdapter {

    private OnInviteActionListener listener;

    ReferralInviteAdapter() {
        super(ResourceIds.item_referral_invite);
    }

    private void onActionClicked(InviteViewHolder viewHolder, View view) {
        if (listener != null) {
            // Passes itemView rather than the clicked button, so getItemForView can resolve the
            // row's invite.
            listener.onAction(viewHolder.itemView);
        }
    }

    @Override
    protected void bindItem(Object item, RecyclerView.ViewHolder holder) {
        // Items must be ReferralInvite and holders must come from createViewHolder, or these casts
        // throw ClassCastException.
        bindInvite((ReferralInvite) item, (InviteViewHolder) holder);
    }

    protected void bindInvite(ReferralInvite invite, InviteViewHolder holder) {
        holder.initialsView.setText(invite.getInitials());
        holder.nameView.setText(invite.getName());
        RefereeStatus status = invite.getStatus();
        holder.statusView.setText(ResourceMapper.getRefereeStatusRes(status));
        // USED invites get their own initials background and text colour.
        if (status == RefereeStatus.USED) {
            holder.initialsView.setBackgroundResource(DrawableIds.initials_used_background);
            holder.initialsView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), ColorIds.initials_used_text));
        } else {
            // Restores the saved defaults; without this a recycled holder would keep the USED
            // styling from an earlier bind.
            holder.initialsView.setBackground(holder.defaultInitialsBackground);
            holder.initialsView.setTextColor(holder.defaultInitialsTextColors);
        }

        // The action button is hidden for every status. BOOKED shows the avatar and booked badge,
        // USED hides the status badge and avatar, and any other status shows the default badge.
        switch (status) {
            case BOOKED:
                holder.statusBadge.setVisibility(View.VISIBLE);
                holder.avatarView.setVisibility(View.VISIBLE);
                holder.actionButton.setVisibility(View.GONE);
                holder.bookedBadge.setVisibility(View.VISIBLE);
                holder.defaultBadge.setVisibility(View.GONE);
                break;

            case USED:
                holder.statusBadge.setVisibility(View.GONE);
                holder.avatarView.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.GONE);
                break;

            default:
                holder.statusBadge.setVisibility(View.VISIBLE);
                holder.avatarView.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.GONE);
                holder.defaultBadge.setVisibility(View.VISIBLE);
                holder.bookedBadge.setVisibility(View.GONE);
                break;
        }

        // Set on every bind, replacing the listener a recycled holder had for its previous invite.
        holder.actionButton.setOnClickListener(v -> onActionClicked(holder, v));
    }

    @Override
    protected InviteViewHolder createViewHolder(View parentView) {
        return new InviteViewHolder(parentView);
    }

    public void setListener(OnInviteActionListener listener) {
        this.listener = listener;
    }

    public interface OnInviteActionListener {
        void onAction(View view);
    }

    static class InviteViewHolder extends RecyclerView.ViewHolder {

        private final TextView initialsView;
        private final TextView nameView;
        private final TextView statusView;
        private final ImageView avatarView;
        private final View actionButton;
        private final View statusBadge;
        private final View defaultBadge;
        private final View bookedBadge;
        private final Drawable defaultInitialsBackground;
        private final ColorStateList defaultInitialsTextColors;

        InviteViewHolder(View view) {
            super(view);
            this.initialsView = view.findViewById(ViewIds2.initials);
            this.nameView = view.findViewById(ViewIds2.name);
            this.statusView = view.findViewById(ViewIds2.status);
            this.avatarView = view.findViewById(ViewIds2.icon);
            this.actionButton = view.findViewById(ViewIds2.action);
            this.statusBadge = view.findViewById(ViewIds2.status_badge);
            this.defaultBadge = view.findViewById(ViewIds2.default_badge);
            this.bookedBadge = view.findViewById(ViewIds2.booked_badge);
            // Captured at creation, before any bind alters them, so they hold the layout's own
            // styling.
            this.defaultInitialsBackground = initialsView.getBackground();
            this.defaultInitialsTextColors = initialsView.getTextColors();
        }
    }
}
