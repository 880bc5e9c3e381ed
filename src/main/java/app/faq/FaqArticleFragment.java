/*
 * Shows one FAQ article as a dialog, built from an article id, an order-flow flag and an optional
 * theme passed through the arguments. show() packs these into a Bundle and opens the dialog
 * through Navigator. onViewCreated unpacks them, binds the article view with a chat-support
 * callback, wires the three click targets and records a viewed event. The action button and the
 * icon both finish through dismiss followed by the host's onFinished. The close button only
 * dismisses, so the host is not told.
 */
package app.faq;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renrinex.base.models.FAQArticleSummary;
import com.renrinex.base.models.Theme;

import app.fragment.ext.SupportHelper;
import app.fragment.ext.ThemeColorUtils;

import app.ui.BaseScreenFragment;

import navigation.Navigator;

import analytics.AnalyticsTracker;

import app.resources3.StringResources;

import app.ui.binding.HelpArticleScreenBinding;

import presenter.NullViewPresenter;

public class FaqArticleFragment extends BaseScreenFragment<HelpArticleScreenBinding, FaqArticleListener, NullViewPresenter> {

    /**
     * Stays null when no theme was passed; loadArticle then skips the theme styling of the action
     * button.
     */
    private Theme theme;

    public static void show(Fragment parent, FAQArticleSummary article, boolean fromOrderFlow, Theme theme) {
        FaqArticleFragment articleFragment = new FaqArticleFragment();
        Bundle args = new Bundle();
        args.putString("argument_article_id", article.getId());
        args.putBoolean("argument_is_from_booking_flow", fromOrderFlow);
        // The theme key is written only for a non-null theme, and the containsKey check in
        // onViewCreated relies on that.
        if(theme != null) {
            args.putParcelable("argument_theme", theme);
        }
        articleFragment.setArguments(args);
        Navigator.showDialogSafely(parent, articleFragment);
    }

    /**
     * dismiss() runs before host.onFinished(). Keep that order when adding more exit paths.
     */
    private void onDoneClicked() {
        dismiss();
        host.onFinished();
    }

    private void startChatSupport() {
        SupportHelper.startChatSupport(getActivity());
    }

    private void onPositiveClicked(View v) {
        onDoneClicked();
    }

    private void onNegativeClicked(View v) {
        onDoneClicked();
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    private void loadArticle(String articleId) {
        Bundle args = getArguments();
        binding.articleView.bind(this, articleId, theme, this::startChatSupport);
        // The flag chooses the button label: true picks the booking-flow done text and false picks
        // the plain done text.
        binding.actionButton.setText(args.getBoolean("argument_is_from_booking_flow") ? StringResources.faqDoneBookingFlow : StringResources.faqDone);
        binding.actionButton.setOnClickListener(this::onPositiveClicked);
        binding.iconImage.setOnClickListener(this::onNegativeClicked);
        binding.closeButton.setOnClickListener(this::onCloseClicked);

        if (theme != null) {
            ThemeColorUtils.applyThemeToButton(binding.actionButton, theme);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Must run before loadArticle, because loadArticle passes theme to the article view and
        // styles the button from it.
        if (args.containsKey("argument_theme")) {
            theme = args.getParcelable("argument_theme");
        }
        String articleId = args.getString("argument_article_id");
        loadArticle(articleId);

        AnalyticsTracker.getInstance().trackEvent(StringResources.faqArticleViewedEvent, Pair.create("article_id", articleId));
    }

    @Override
    protected int getScreenNameRes() {
        return 0;
    }

    @Override
    protected HelpArticleScreenBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return HelpArticleScreenBinding.inflate(inflater, container, false);
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return null;
    }
}
