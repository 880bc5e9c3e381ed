package com.mivobex.ui.views.help.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ItemListAdapter;

import com.renrinex.base.models.FAQArticleSummary;

import app.resources3.ResourceIds;
import app.resources.ViewIds;

/**
 * List adapter for showing all available FAQ items
 */
public class HelpArticlesAdapter extends ItemListAdapter {

    /**
     * Null until set; row clicks are ignored until then.
     */
    private OnItemClickListener clickListener;

    /**
     * ViewHolder
     */
    static class ArticleViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        ArticleViewHolder(View layout) {
            super(layout);
            // The article_title view in each row must be a TextView.
            titleView = layout.findViewById(ViewIds.article_title);
        }
    }

    /**
     * Called when receiving an item click
     */
    public interface OnItemClickListener {
        /**
         * Called when an item in the list is selected
         */
        void onItemClick(View view);
    }

    HelpArticlesAdapter() {
        // Each row is inflated from the help_article_item layout.
        super(ResourceIds.help_article_item);
    }

    /**
     * On item clicked
     */
    private void onItemClick(ArticleViewHolder holder, View view) {
        if (clickListener != null) {
            // The row root is passed on, not the clicked view, so the item can be looked up from
            // its row.
            clickListener.onItemClick(holder.itemView);
        }
    }

    @Override
    protected void bindItem(final Object item, final RecyclerView.ViewHolder holder) {
        // Items must be FAQArticleSummary and holders must come from createViewHolder, or these
        // casts throw.
        bindArticle((FAQArticleSummary) item, (ArticleViewHolder) holder);
    }

    @Override
    protected ArticleViewHolder createViewHolder(View layout) {
        return new ArticleViewHolder(layout);
    }

    /**
     * Bind article data to the passed holder
     *
     * @param article The article
     * @param holder  The holder
     */
    protected void bindArticle(final FAQArticleSummary article,
                               final ArticleViewHolder holder) {

        holder.titleView.setText(article.getTitle());
        // Recycled rows get a new listener on each bind, replacing the previous one.
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
    }

    /**
     * Sets callback when an item is selected
     * @param clickListener The callback
     */
    void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
