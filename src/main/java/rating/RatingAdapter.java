/*
 * Shows ratings as fixed-size cards. Card colors come from the theme when one is given, otherwise
 * from three built-in color styles shuffled once per adapter and picked by row position. After
 * each bind the comment layout is checked, and a read more button appears when the comment is cut
 * off. Tapping that button passes the rating to the listener.
 */
package rating;

import android.content.res.ColorStateList;
import android.text.Layout;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.ext.ThemeColorUtils;

import app.list.ItemListAdapter;

import app.resources3.ColorIds;
import app.resources3.DimenIds;
import app.resources3.ResourceIds;
import app.resources.ViewIds;

import com.renrinex.base.models.Rating;
import com.renrinex.base.models.Theme;
import com.mivobex.ui.views.SmallStarRatingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class RatingAdapter extends ItemListAdapter {

    /**
     * Card width in pixels, used for every row's layout params.
     */
    private final int width;
    /**
     * Fixed for the adapter's life, so every row is colored by the same branch in bindRating.
     */
    private final Theme theme;
    /**
     * Holds RatingColors entries of color resource ids, resolved to colors only at bind time.
     */
    private final List styles = new ArrayList();
    private RatingClickListener listener;

    public RatingAdapter(Theme theme, int width) {
        super(ResourceIds.ratingItem);
        this.theme = theme;
        this.width = width;

        styles.add(new RatingColors(ColorIds.ratingPrimary, ColorIds.ratingOnPrimary, ColorIds.ratingStarOnPrimary));
        styles.add(new RatingColors(ColorIds.ratingSecondary, ColorIds.ratingOnSecondary, ColorIds.ratingPrimary));
        styles.add(new RatingColors(ColorIds.ratingTertiary, ColorIds.ratingOnSecondary, ColorIds.ratingPrimary));

        // Shuffled once, so the order differs between adapter instances but stays the same while
        // one adapter lives, and a given position keeps its colors across rebinds.
        Collections.shuffle(styles);
    }

    private void notifyClick(Rating rating, View view) {
        // With no listener set the click is dropped; the listener is read at click time, so one
        // set after binding still receives clicks.
        if (listener != null)
            listener.onRatingSelected(rating);
    }

    /**
     * Shows the button only when the last laid-out line of the comment has ellipsized characters;
     * no layout yet or zero lines hides it.
     */
    private void showReadMoreIfEllipsized(RatingViewHolder holder, Rating rating) {
        if (holder.commentsView != null) {
            Layout layout = holder.commentsView.getLayout();
            if (layout != null) {
                final int lines = layout.getLineCount();
                if (lines <= 0) {
                    holder.readMoreButton.setVisibility(View.GONE);
                } else if (layout.getEllipsisCount(lines - 1) > 0) {
                    // The listener is attached on every check, so a recycled button calls back
                    // with the rating it currently shows.
                    holder.readMoreButton.setOnClickListener((view) -> this.notifyClick(rating, view));
                    holder.readMoreButton.setVisibility(View.VISIBLE);
                } else {
                    holder.readMoreButton.setVisibility(View.GONE);
                }
            } else {
                holder.readMoreButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void bindItem(Object item, RecyclerView.ViewHolder holder) {
        bindRating((Rating) item, (RatingViewHolder) holder);
    }

    protected void bindRating(final Rating rating, final RatingViewHolder holder) {
        holder.starRating.setRating(rating.getRating());
        holder.commentsView.setText(rating.getComments());
        // Relative time against now with day resolution and no extra format flags.
        holder.dateView.setText(DateUtils.getRelativeTimeSpanString(rating.getCreatedAt().getTime(), new Date().getTime(), DateUtils.DAY_IN_MILLIS, 0));

        // The "read more" button depends on the comment layout, which exists only after the text is laid out
        holder.commentsView.post(() -> RatingAdapter.this.showReadMoreIfEllipsized(holder, rating));

        // Themed cards share one background from the secondary color and one accent for stars and
        // button text; text colors are not changed in this branch.
        if (theme != null) {
            holder.itemView.setBackgroundColor(ThemeColorUtils.parseThemeColor(theme.getSecondaryColor()));
            holder.starRating.setColor(ContextCompat.getColor(holder.itemView.getContext(), ColorIds.ratingThemedAccent));
            holder.readMoreButton.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), ColorIds.ratingThemedAccent));
            ViewCompat.setBackgroundTintList(holder.readMoreButton, ColorStateList.valueOf(ThemeColorUtils.parseThemeColor(theme.getPrimaryColor())));
        } else {
            // Style index is the adapter position modulo the style count, e.g. 4 % 3 = 1 picks the second shuffled
            // style.
            RatingColors color = (RatingColors) styles.get(holder.getBindingAdapterPosition() % styles.size());

            holder.starRating.setColor(ContextCompat.getColor(holder.itemView.getContext(), color.getStarColor()));
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), color.getBackground()));

            int textColor = ContextCompat.getColor(holder.itemView.getContext(), color.getTextColor());
            holder.commentsView.setTextColor(textColor);
            holder.dateView.setTextColor(textColor);
            holder.nameView.setTextColor(textColor);
        }

        // Fixed card width and height
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, holder.itemView.getContext().getResources().getDimensionPixelOffset(DimenIds.ratingCardHeight));
        holder.itemView.setLayoutParams(params);
    }

    @Override
    protected RatingViewHolder createViewHolder(View view) {
        return new RatingViewHolder(view);
    }

    /**
     * May be called at any time, including with null to stop notifications.
     */
    public void setListener(RatingClickListener listener) {
        this.listener = listener;
    }

    public interface RatingClickListener {
        void onRatingSelected(Rating rating);
    }

    protected static class RatingViewHolder extends RecyclerView.ViewHolder {

        private final SmallStarRatingView starRating;
        private final TextView commentsView;
        private final TextView dateView;
        private final TextView nameView;
        private final Button readMoreButton;

        RatingViewHolder(View itemView) {
            super(itemView);
            starRating = (SmallStarRatingView) itemView.findViewById(ViewIds.ratingStars);
            commentsView = (TextView) itemView.findViewById(ViewIds.ratingComments);
            dateView = (TextView) itemView.findViewById(ViewIds.ratingDate);
            nameView = (TextView) itemView.findViewById(ViewIds.ratingName);
            readMoreButton = (Button) itemView.findViewById(ViewIds.ratingReadMore);
        }
    }
}
