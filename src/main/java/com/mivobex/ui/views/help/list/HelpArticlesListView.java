package com.mivobex.ui.views.help.list;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.ListProgressBinding;

import com.renrinex.base.models.FAQArticleSummary;
import com.renrinex.base.models.Theme;
import com.renrinex.base.ui.views.BaseCustomView;
import com.mivobex.ui.features.help.FAQResultReceiver;

import app.log.AppLogger;
import app.log.ViewUtils;

import ui.decoration.DividerItemDecoration;

import booking4.BookingCallback;
import booking4.FaqFetcher;

import fragment.MvpView;

import app.fragment.ext.ThemeColorUtils;

import java.util.List;

import presenter.NullViewPresenter;

import app.resources3.DrawableIds;

/**
 * View which shows a list of all available FAQ items under a selected category and section
 */
public class HelpArticlesListView extends BaseCustomView<ListProgressBinding, NullViewPresenter> {

    private static final String TAG = HelpArticlesListView.class.getName();

    private final FaqFetcher fetcher = new FaqFetcher();
    private HelpArticlesAdapter adapter;
    private String categoryKey;
    private String sectionKey;

    public HelpArticlesListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called when an article is selected
     */
    public interface OnArticleSelectedListener {
        /**
         * Callback when an article is selected
         *
         * @param article The article
         */
        void onArticleSelected(FAQArticleSummary article);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending fetches are cancelled before the superclass detach.
        fetcher.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected NullViewPresenter createPresenter() {
        // No presenter; this view loads and handles clicks itself.
        return null;
    }

    @Override
    protected ListProgressBinding createBinding(LayoutInflater inflater,
                                                ViewGroup container) {
        return ListProgressBinding.inflate(inflater, container, true);
    }

    /**
     * On clicked an article
     */
    private void onItemClicked(final OnArticleSelectedListener listener, final View view) {
        // A view that maps to no item gives null, and that click is ignored.
        FAQArticleSummary summary = (FAQArticleSummary) adapter.getItemForView(view, binding.recyclerView);
        if (summary != null) {
            listener.onArticleSelected(summary);
        }
    }

    /**
     * Attempts to load all FAQ articles for the passed category and section
     *
     * @param fragment A fragment to host the operation
     */
    private void loadArticles(final Fragment fragment) {
        ViewUtils.fadeIn(binding.progressBar);
        // The list and divider stay invisible, keeping their layout space, until a result arrives.
        binding.recyclerView.setVisibility(INVISIBLE);
        binding.divider.setVisibility(INVISIBLE);

        fetcher.fetchArticlesList(fragment, new FAQResultReceiver(new BookingCallback() {

            private void retry(Fragment fragment, View view) {
                // Retries only while the host fragment is active. The host must implement MvpView,
                // or this cast throws.
                if (((MvpView) fragment).isActive()) {
                    loadArticles(fragment);
                }
            }

            @Override
            public void onResult(Bundle resultData) {
                // Unchecked cast; the bundle entry is expected to be a serialized list of
                // summaries.
                List<FAQArticleSummary> list = (List<FAQArticleSummary>) resultData.getSerializable("articles_list");
                // An empty list is still shown. A null list or a hidden view leaves the progress
                // bar spinning.
                if (list == null || !HelpArticlesListView.this.isShown()) {
                    return;
                }

                AppLogger.logDebug(TAG, "found " + list.size() + " articles");

                binding.progressBar.setVisibility(GONE);
                binding.recyclerView.setVisibility(VISIBLE);
                binding.divider.setVisibility(VISIBLE);
                // The new list replaces any items from an earlier load.
                adapter.setItems(list);
            }

            @Override
            public void onCancel() {
                // When the view is hidden, no retry snackbar is offered.
                if (!isShown()) {
                    return;
                }

                binding.progressBar.setVisibility(GONE);
                ((MvpView) fragment).showSnackbarAction(null, view -> retry(fragment, view));
            }
        }), categoryKey, sectionKey);
    }

    /**
     * Binds data to the view
     *
     * @param fragment    A fragment to host the requests
     * @param categoryKey The category key
     * @param sectionKey  The section key
     * @param theme       The theme
     * @param listener    Callback when an article is selected
     */
    public void bind(final Fragment fragment,
                     final String categoryKey,
                     final String sectionKey,
                     final Theme theme,
                     final OnArticleSelectedListener listener) {

        this.categoryKey = categoryKey;
        this.sectionKey = sectionKey;

        // The adapter is kept across binds, so old items stay until a new result replaces them.
        if (adapter == null) {
            adapter = new HelpArticlesAdapter();
        }
        // Each bind replaces the click listener, so only the latest listener is notified.
        adapter.setOnItemClickListener(view -> onItemClicked(listener, view));
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        if (binding.recyclerView.getItemDecorationCount() == 0) {
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DrawableIds.list_divider));
        }
        binding.recyclerView.setAdapter(adapter);
        loadArticles(fragment);

        if (theme != null) {
            ThemeColorUtils.applyThemeToProgressBar(binding.progressBar, theme);
        }
    }

    /**
     * Check if we have any articles bound to the view
     *
     * @return True if no articles are set
     */
    public boolean isEmpty() {
        // True before the first bind, and while no items are set, including during loading.
        return adapter == null || adapter.getDataCount() == 0;
    }
}
