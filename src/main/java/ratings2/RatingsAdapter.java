/*
 * List adapter for rating rows built from the item_rating layout. The base adapter calls bindItem,
 * which casts each item to Rating and its holder to RatingViewHolder. createViewHolder builds
 * those holders, each looking up its four views once per row.
 */
package ratings2;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.models.Rating;
import com.mivobex.R;
import com.mivobex.ui.views.SmallStarRatingView;

import java.util.Date;

import app.list.ItemListAdapter;

/**
 * Presents the ratings in a list
 */
class RatingsAdapter extends ItemListAdapter {

    RatingsAdapter() {
        super(R.layout.item_rating);
    }

    @Override
    protected void bindItem(Object object, RecyclerView.ViewHolder holder) {
        // The casts assume every item added is a Rating and every holder came from
        // createViewHolder; anything else throws ClassCastException.
        bindRating((Rating) object, (RatingViewHolder) holder);
    }

    protected void bindRating(Rating item, RatingViewHolder holder) {
        holder.ratingView.setRating(item.getRating());
        holder.commentsView.setText(item.getComments());
        // Shows the creation time relative to now at day resolution with no flags, so a rating
        // created two days ago reads like "2 days ago". getCreatedAt must not return null.
        holder.dateView.setText(
                DateUtils.getRelativeTimeSpanString(item.getCreatedAt().getTime(),
                        new Date().getTime(), DateUtils.DAY_IN_MILLIS, 0));
        holder.treatmentView.setText(item.getTreatmentName());
    }

    @Override
    protected RatingViewHolder createViewHolder(View itemView) {
        return new RatingViewHolder(itemView);
    }

    protected static class RatingViewHolder extends RecyclerView.ViewHolder {

        private final SmallStarRatingView ratingView;
        private final TextView commentsView;
        private final TextView dateView;
        private final TextView treatmentView;

        RatingViewHolder(View itemView) {
            super(itemView);

            // Views are found once here and reused each time the row is rebound.
            ratingView = (SmallStarRatingView) itemView.findViewById(R.id.rating_bar);
            commentsView = (TextView) itemView.findViewById(R.id.rating_text);
            dateView = (TextView) itemView.findViewById(R.id.time);
            treatmentView = (TextView) itemView.findViewById(R.id.treatment);
        }

    }
}
