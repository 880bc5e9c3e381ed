/*
 * Binds one therapist row in a list: the constructor looks up the child views once, and bind fills
 * them from a Therapist and an optional Theme each time the row is used. Favourite state sets the
 * heart button's icon, visibility and clickability, and in favouritable lists it dims the row and
 * shows an overlay when a favourite is unavailable. Card taps and heart taps go to the adapter's
 * click listener through two static helpers, which ignore a null listener.
 */
package garrovex;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.booking.support.LocationUrls;
import app.booking.support.ResourceMapper;
import app.fragment.ext.ThemeColorUtils;
import app.list.ItemViewHolder;
import app.log.ViewUtils;
import app.resources3.DimenIds;
import app.resources3.DrawableIds;
import app.resources3.StringResources;
import app.resources3.StyleIds;
import app.resources3.ViewIds2;
import app.therapists.search.GarroVexAdapter;

import com.renrinex.base.models.Theme;
import com.renrinex.base.models.Therapist;

public class TherapistViewHolder extends ItemViewHolder {
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView ratingView;
    private final ImageView iconView;
    private final TextView subtitleView;
    private final View ratingContainer;
    private final ImageButton favouriteButton;
    private final View unavailableOverlay;
    private final View divider;

    /**
     * Caches the child views by id so bind does not search the layout on every call. A missing id
     * gives null, and bind then throws NullPointerException.
     */
    public TherapistViewHolder(View v) {
        super(v);

        avatarView = (ImageView) v.findViewById(ViewIds2.therapistImage);
        nameView = (TextView) v.findViewById(ViewIds2.therapistName);
        ratingView = (TextView) v.findViewById(ViewIds2.therapistRating);
        iconView = (ImageView) v.findViewById(ViewIds2.ratingIcon);
        subtitleView = (TextView) v.findViewById(ViewIds2.therapistSubtitle);
        ratingContainer = v.findViewById(ViewIds2.ratingContainer);
        favouriteButton = (ImageButton) v.findViewById(ViewIds2.favouriteButton);
        unavailableOverlay = v.findViewById(ViewIds2.unavailableOverlay);
        divider = v.findViewById(ViewIds2.divider);
    }

    public void bind(final Therapist therapist, final Theme theme, final boolean areFavouritable, boolean hasDividerEnabled, boolean isHighlighted, final GarroVexAdapter.TherapistClickListener clickListener) {
        // The therapist id doubles as the avatar's transition name, so a shared-element transition
        // can match this avatar to a view tagged with the same id.
        avatarView.setTransitionName(String.valueOf(therapist.getId()));
        ViewUtils.loadTintedImage(itemView.getContext(), avatarView, LocationUrls.getDefaultWorkerImageUrl(therapist.getId()), true);
        nameView.setText(therapist.getName());
        ratingView.setText(therapist.getFormattedRating());

        // Only non-favouritable lists that have a theme tint the rating icon with the theme's
        // primary colour; otherwise the icon keeps its current filter.
        if (!areFavouritable && theme != null) {
            iconView.setColorFilter(ThemeColorUtils.parseThemeColor(theme.getPrimaryColor()));
        }

        // With no ratings, the subtitle shows experience and the rating container is shown.
        // Otherwise the subtitle shows a plural count and the container is hidden: for 12 ratings,
        // the plural form for 12 is chosen and 12 is formatted into it.
        if (therapist.getNbRatings() == 0) {
            subtitleView.setText(itemView.getContext().getString(StringResources.experienceLabel, ResourceMapper.getPluralQuantityText(itemView.getContext(), therapist.getExperience())));
            ratingContainer.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setText(itemView.getContext().getResources().getQuantityString(StyleIds.ratingCountPlural, therapist.getNbRatings(), therapist.getNbRatings()));
            ratingContainer.setVisibility(View.GONE);
        }

        // The heart click calls the listener's long-click callback, not the card-click one.
        if (areFavouritable) {
            favouriteButton.setOnClickListener(view -> notifyPrimaryClick(clickListener, therapist, view));
        }

        // A favourite always shows the selected heart, which is clickable only in favouritable
        // lists. In those lists, availability sets all six views to full or half alpha and shows
        // or hides the unavailable overlay.
        if (therapist.isAddedToFavourite()) {
            favouriteButton.setClickable(areFavouritable);
            favouriteButton.setVisibility(View.VISIBLE);
            favouriteButton.setImageResource(DrawableIds.favouriteSelected);
            if (areFavouritable) {
                if (therapist.isFavouriteAvailable()) {
                    avatarView.setAlpha(1.0f);
                    nameView.setAlpha(1.0f);
                    ratingView.setAlpha(1.0f);
                    iconView.setAlpha(1.0f);
                    subtitleView.setAlpha(1.0f);
                    ratingContainer.setAlpha(1.0f);

                    unavailableOverlay.setVisibility(View.GONE);
                } else {
                    avatarView.setAlpha(0.5f);
                    nameView.setAlpha(0.5f);
                    ratingView.setAlpha(0.5f);
                    iconView.setAlpha(0.5f);
                    subtitleView.setAlpha(0.5f);
                    ratingContainer.setAlpha(0.5f);

                    unavailableOverlay.setVisibility(View.VISIBLE);
                }
            }
        } else if (areFavouritable){
            // Non-favourites in favouritable lists show the empty heart at full alpha; in other
            // lists the button is hidden.
            favouriteButton.setImageResource(DrawableIds.favouriteUnselected);
            avatarView.setAlpha(1.0f);
            nameView.setAlpha(1.0f);
            ratingView.setAlpha(1.0f);
            iconView.setAlpha(1.0f);
            subtitleView.setAlpha(1.0f);
            ratingContainer.setAlpha(1.0f);

            unavailableOverlay.setVisibility(View.GONE);
        } else {
            favouriteButton.setVisibility(View.GONE);
        }

        divider.setVisibility(hasDividerEnabled ? View.VISIBLE : View.GONE);

        // Highlighted rows get their own background and a fixed width from a dimension resource,
        // set by changing the existing layout params in place.
        if (isHighlighted) {
            itemView.setBackgroundResource(DrawableIds.highlightedBackground);
            itemView.getLayoutParams().width = itemView.getResources().getDimensionPixelSize(DimenIds.highlightedItemWidth);
        }

        itemView.setOnClickListener(view -> notifyCardClick(clickListener, therapist, view));
    }

    /**
     * With a null listener, the tap is dropped.
     */
    private static void notifyCardClick(GarroVexAdapter.TherapistClickListener clickListener, Therapist therapist, View view) {
        if (clickListener != null) {
            clickListener.onTherapistClick(therapist);
        }
    }

    private static void notifyPrimaryClick(GarroVexAdapter.TherapistClickListener clickListener, Therapist therapist, View view) {
        if (clickListener != null) {
            clickListener.onTherapistLongClick(therapist);
        }
    }
}
