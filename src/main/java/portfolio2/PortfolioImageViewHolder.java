package portfolio2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.renrinex.base.models.PortfolioImage;

import app.list.ItemViewHolder;

import app.portfolio.PortfolioAdapter;

import app.resources3.ViewIds2;

/**
 * Shows one portfolio image, loaded with Glide, at a pixel size chosen by the caller. Clicks go to
 * the adapter listener.
 */
public class PortfolioImageViewHolder extends ItemViewHolder {

    // region Instance variables

    /**
     * Image to be rendered
     */
    private final ImageView imageView;

    // endregion

    // region Init
    /**
     * Looks up its views directly from the item view.
     * @param itemView Used to initialise this view holder
     */
    public PortfolioImageViewHolder(@NonNull View itemView) {
        super(itemView);

        imageView = itemView.findViewById(ViewIds2.portfolioImage);
    }

    // endregion

    // region Event handlers

    private void dispatchClick(PortfolioAdapter.OnItemClickListener listener, View view) {
        // Passes itemView rather than the clicked view. Clicks are ignored when there is no
        // listener.
        if (listener != null)
            listener.onItemClick(itemView);
    }

    // endregion

    // region Public methods

    public void bindImage(PortfolioImage image, int width, int height, final PortfolioAdapter.OnItemClickListener listener) {
        // Clears the previous image so a recycled row does not show stale content while the new
        // one loads.
        imageView.setImageResource(0);
        Glide.with(itemView)
                .load(image.getUrl())
                .into(imageView);

        // Width and height are written into the existing layout params, which must already be set.
        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = height;

        itemView.setOnClickListener((view) -> dispatchClick(listener, view));
    }

    // endregion

}
