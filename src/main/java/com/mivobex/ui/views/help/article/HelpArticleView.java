/*
 * Loads one FAQ article through FaqFetcher and shows it as HTML in a web view, with a progress bar
 * faded in while the request runs. The result callback keeps the article in a field, which
 * openSupportTicket later reads to build the email subject. On cancel, the hosting fragment (cast
 * to MvpView) shows a snackbar whose action retries the load while that fragment is active.
 * Nothing loads until bind is called, which also wires the subtitle and footer clicks and applies
 * the theme, and detaching cancels the fetcher.
 */
package com.mivobex.ui.views.help.article;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsTracker;

import app.ui.binding.ScrollWebProgressBinding;

import com.renrinex.base.models.FAQArticleDetails;
import com.renrinex.base.models.Theme;
import com.renrinex.base.ui.views.BaseCustomView;
import com.mivobex.ui.features.help.FAQResultReceiver;

import app.log.ViewUtils;

import booking4.BookingCallback;
import booking4.FaqFetcher;

import fragment.MvpView;

import app.fragment.ext.SupportHelper;
import app.fragment.ext.ThemeColorUtils;

import presenter.NullViewPresenter;

import app.resources3.StringResources;

/**
 * View for loading a help article
 */
public class HelpArticleView extends BaseCustomView<ScrollWebProgressBinding, NullViewPresenter> {

    /**
     * One fetcher per view, used by every load and retry and cancelled in onDetachedFromWindow.
     */
    private final FaqFetcher fetcher = new FaqFetcher();
    /**
     * Null until a result arrives, and reset to null by a result without an article.
     */
    private FAQArticleDetails articleDetails;

    public HelpArticleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called when receiving an action click
     */
    public interface OnActionListener {

        /**
         * Called when an action link is clicked
         */
        void onAction();
    }

    @Override
    protected void onDetachedFromWindow() {
        fetcher.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected ScrollWebProgressBinding createBinding(LayoutInflater inflater,
                                                     ViewGroup container) {
        return ScrollWebProgressBinding.inflate(inflater, container, true);
    }

    /**
     * Support ticket is clicked
     */
    private void openSupportTicket(final View view) {
        Context context = getContext();
        String email = getContext().getString(StringResources.support_email);
        // With no article loaded the subject is just the prefix; with title "Refunds" it becomes
        // "Ticket - Android - Refunds".
        String subject = "Ticket - Android - " + (articleDetails != null ? articleDetails.getTitle() : "");
        SupportHelper.sendEmail(context, email, subject, null);
        AnalyticsTracker.getInstance().trackEvent(StringResources.support_ticket_event);
    }

    /**
     * Attempts to load the article
     *
     * @param articleUrl Identifies the article to load
     */
    private void loadArticle(final Fragment fragment, final String articleUrl) {
        // Runs on every attempt, including retries from the snackbar.
        ViewUtils.fadeIn(binding.progressBar);
        fetcher.fetchArticle(fragment, new FAQResultReceiver(new BookingCallback() {

            private void retry(Fragment fragment, String articleUrl, View view) {
                // The fragment must implement MvpView or this cast throws; an inactive fragment
                // gets no reload.
                if (((MvpView) fragment).isActive()) {
                    loadArticle(fragment, articleUrl);
                }
            }

            @Override
            public void onResult(Bundle resultData) {
                // Assigned before the checks, so even a result that is dropped updates the subject
                // used by the support ticket.
                articleDetails = (FAQArticleDetails) resultData.getSerializable("article");
                // A result that arrives while the view is not shown is discarded and the progress
                // bar stays as it was.
                if (articleDetails == null || !HelpArticleView.this.isShown()) {
                    return;
                }

                binding.progressBar.setVisibility(View.GONE);
                binding.titleText.setText(articleDetails.getTitle());
                binding.webView.setNestedScrollingEnabled(false);

                StringBuilder content = new StringBuilder();
                for (FAQArticleDetails.Field field : articleDetails.getFields()) {

                    // Only fields labelled exactly "Answer" are kept, appended in list order, so
                    // several answers join into one page.
                    if (field.getLabel().equals("Answer")) {
                        if (field.getValue() != null) {
                            // Turns the encoded apostrophe into a plain one, e.g. "don&#39;t"
                            // becomes "don't".
                            content.append(field.getValue().replaceAll("&#39;", "'"));
                        }
                    }
                }
                // With no Answer field the web view loads an empty page.
                binding.webView.loadDataWithBaseURL(null, content.toString(), "text/html", "utf-8", null);
            }

            @Override
            public void onCancel() {
                // The anonymous callback defines no isShown, so this checks the enclosing view.
                if (!isShown()) {
                    return;
                }

                binding.progressBar.setVisibility(GONE);
                ((MvpView) fragment).showSnackbarAction(null, view -> retry(fragment, articleUrl, view));
            }
        }), articleUrl);
    }

    /**
     * On action item is clicked
     *
     * @param listener The action listener
     */
    private static void dispatchAction(final OnActionListener listener, final View view) {
        listener.onAction();
    }

    /**
     * Binds data to the view
     *
     * @param articleUrl Identifies the article to load
     * @param theme      The theme
     */
    public void bind(final Fragment fragment,
                     final String articleUrl,
                     final Theme theme,
                     final OnActionListener listener) {

        // Loading starts before the listeners are set and before the theme reaches the progress
        // bar.
        loadArticle(fragment, articleUrl);
        binding.subtitleText.setOnClickListener(view -> dispatchAction(listener, view));
        binding.footerText.setOnClickListener(v -> openSupportTicket(v));

        // A null theme leaves the progress bar with its default look.
        if (theme != null) {
            ThemeColorUtils.applyThemeToProgressBar(binding.progressBar, theme);
        }
    }
}
