/*
 * RecyclerView holder for an agent item. The private constructor looks up its child views once.
 * bind sets a rounded drawable made from the agent's avatar and shows the spinner and overlay
 * while the agent is loading. Its Builder is the only way to create one: it takes an item view,
 * builds a holder from it and then clears the view. showSpace and hideSpace toggle the spacer
 * apart from bind.
 */
package app.ui.thumbnail;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.service.common.ui.views.SalesforceProgressSpinner;

import app.R;
import app.agents.AgentItem;
import spacing.Spaceable;
import util.Arguments;

public class ThumbnailViewHolder extends RecyclerView.ViewHolder implements ItemBinder, Spaceable {

    private final Resources resources;
    /**
     * Pixel size of the avatar height dimension, read once in the constructor and passed to
     * avatar.e in bind.
     */
    private final int iconSize;

    private ImageView imageView;
    private TextView titleView;
    private SalesforceProgressSpinner progressSpinner;
    private View overlayView;
    private Space spacer;

    @Override
    public void bind(Object item) {
        // Items of any other type are ignored, leaving whatever the last bind set.
        if (!(item instanceof AgentItem)) {
            return;
        }
        AgentItem agent = (AgentItem) item;

        // A new drawable is created from the agent's avatar image on every bind.
        RoundedBitmapDrawable avatar = RoundedBitmapDrawableFactory.create(resources, agent.getAvatar().getImage());
        avatar.e(iconSize);

        imageView.setImageDrawable(avatar);
        imageView.setContentDescription(resources.getString(R.string.avatar_image_content_description));
        imageView.setFocusable(true);

        // INVISIBLE rather than GONE keeps the spinner and overlay in the layout, so the item
        // keeps its size when loading ends.
        int visibility = agent.isLoading() ? View.VISIBLE : View.INVISIBLE;
        progressSpinner.setVisibility(visibility);
        overlayView.setVisibility(visibility);
    }

    @Override
    public void showSpace() {
        spacer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSpace() {
        spacer.setVisibility(View.GONE);
    }

    private ThumbnailViewHolder(@NonNull View view) {
        super(view);

        resources = view.getResources();
        iconSize = resources.getDimensionPixelSize(R.dimen.avatar_height);

        imageView = view.findViewById(R.id.image_view);
        titleView = view.findViewById(R.id.title_view);
        progressSpinner = view.findViewById(R.id.progress_spinner);
        overlayView = view.findViewById(R.id.overlay_view);
        spacer = view.findViewById(R.id.spacer);

        // The title view is not used for this item
        titleView.setVisibility(View.GONE);
        // The spacer starts visible; showSpace and hideSpace change it later.
        spacer.setVisibility(View.VISIBLE);
    }

    public static class Builder implements ThumbnailHolderFactory {

        private View itemView;

        @NonNull
        @Override
        public ThumbnailViewHolder build() {
            // Fails if setItemView was not called since the last build, because build clears the
            // view.
            Arguments.checkNotNull(itemView);
            ThumbnailViewHolder holder = new ThumbnailViewHolder(itemView);
            // Clear view to prevent re-use of this instance.
            itemView = null;
            return holder;
        }

        @Override
        public Builder setItemView(@NonNull View itemView) {
            // Must be called before each build.
            this.itemView = itemView;
            return this;
        }

        @Override
        public int getLayoutId() {
            return R.layout.ss_messagingui_agent_thumbnail_us_view_holder;
        }

        @Override
        public int getKey() {
            return 5;
        }
    }
}
