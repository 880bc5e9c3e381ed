/*
 * Shows one FAQ article as a full screen with a scrolling action bar titled with the article
 * title. newInstance copies the article's id and title into the arguments. onViewCreated reads
 * them back, and bindHeader sets up the action bar over the scroll view and binds the article body
 * with a chat-support callback. A viewed event is then logged with the article id. Back in the
 * action bar pops the back stack rather than dismissing a dialog.
 */
package app.faq;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renrinex.base.models.FAQArticleSummary;
import com.mivobex.ui.views.actionbar.CustomActionBar;

import app.fragment.ext.SupportHelper;

import app.ui.BaseSupportScreenFragment;

import app.ui.binding.HelpArticleBinding;

import presenter.NullViewPresenter;

import analytics.AnalyticsTracker;

import app.resources3.StringResources;

public class FaqHeaderFragment extends BaseSupportScreenFragment<HelpArticleBinding, Void, NullViewPresenter> {

    public static Fragment newInstance(FAQArticleSummary article) {
        Fragment articleHeaderFragment = new FaqHeaderFragment();
        Bundle args = new Bundle();
        args.putString("argument_article_id", article.getId());
        args.putString("argument_article_title", article.getTitle());
        articleHeaderFragment.setArguments(args);
        return articleHeaderFragment;
    }

    /**
     * Passed to the article view as its callback. It starts chat support with the result of getActivity().
     */
    private void startChatSupport() {
        SupportHelper.startChatSupport(getActivity());
    }

    private void bindHeader(String articleId, String articleTitle) {
        binding.actionBar.setup(binding.scrollView,
                articleTitle,
                new CustomActionBar.ActionBarListener() {
                    // Scroll positions reported by the action bar are ignored here.
                    @Override
                    public void onScroll(int y) {

                    }

                    @Override
                    public void onBack() {
                        FaqHeaderFragment.this.popBackStackSafely();
                    }
                });

        // The theme argument is always null here, unlike FaqArticleFragment, which forwards the
        // theme it was given.
        binding.helpArticle.bind(this, articleId, null, this::startChatSupport);
    }

    @Override
    protected int getScreenNameRes() {
        return 0;
    }

    @Override
    protected HelpArticleBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return HelpArticleBinding.inflate(inflater, container, false);
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        String articleId = args.getString("argument_article_id");
        String articleTitle = args.getString("argument_article_title");
        bindHeader(articleId, articleTitle);

        // Uses the same event name and article_id key as FaqArticleFragment, so views from both
        // screens are logged alike.
        AnalyticsTracker.getInstance().trackEvent(StringResources.faqArticleViewedEvent, Pair.create("article_id", articleId));
    }
}
