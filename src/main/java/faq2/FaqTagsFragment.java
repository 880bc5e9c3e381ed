/*
 * Dialog screen that lists help articles for one booking step and can be themed. newInstance packs
 * the step, the origin screen, the booking-flow flag, the vertical id and the theme into
 * arguments, then shows the dialog. onAttach injects configProvider, and onViewCreated unpacks the
 * arguments into fields before bindViews wires the list, title and buttons. Tapping an article
 * opens it in a further dialog, whose finish callback closes this one. The contact button logs an
 * event and opens the configured FAQ URL.
 */
package faq2;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsTracker;

import app.ui.binding.HelpArticlesListScreenBinding;

import booking4.BookingStep;

import com.renrinex.base.models.FAQArticleSummary;
import com.renrinex.base.models.Theme;
import com.mivobex.data.ConfigProvider;

import app.fragment.ext.FragmentExtensionsKt;
import app.fragment.ext.SupportHelper;
import app.fragment.ext.ThemeColorUtils;

import app.faq.FaqArticleFragment;
import app.faq.FaqArticleListener;

import navigation.Navigator;

import presenter.NullViewPresenter;

import app.resources3.StringResources;

import app.ui.BaseScreenFragment;

public class FaqTagsFragment extends BaseScreenFragment<HelpArticlesListScreenBinding, Void, NullViewPresenter>
        implements FaqArticleListener {
    /**
     * Filled by component injection in onAttach. It is package-visible so the members injector in
     * this package can assign it, and onContactClicked allows for it being null.
     */
    ConfigProvider configProvider;

    private static final String ARG_TAG = "argument_tag";
    private static final String ARG_FROM_SCREEN = "argument_from_screen";
    private static final String ARG_IS_FROM_BOOKING_FLOW = "argument_is_from_booking_flow";
    private static final String ARG_VERTICAL_ID = "argument_vertical_id";
    private static final String ARG_THEME = "argument_theme";
    /**
     * These four fields hold values only after onViewCreated has read the arguments. theme stays
     * null when no theme was supplied.
     */
    private BookingStep tag;
    private boolean fromBookingFlow;
    private String verticalId;
    private Theme theme;

    private void openArticle(FAQArticleSummary articleSummary) {
        // Passes the booking-flow flag and the theme on, so the article screen matches this one.
        FaqArticleFragment.show(FaqTagsFragment.this, articleSummary, fromBookingFlow, theme);
    }

    private void onBackClicked(View v) {
        dismiss();
    }

    private void onContactClicked(View v) {
        // The category is the step's route for the current vertical, the same value the article
        // list is bound with.
        AnalyticsTracker.getInstance().trackEvent(StringResources.faqContactSupportEvent, Pair.create("category", tag.buildRoute(verticalId)));
        dismiss();
        // The URL opens only when the provider was injected and has a FAQ URL. Otherwise the tap
        // just logs the event and closes the dialog.
        if (configProvider != null && configProvider.getFaqUrl() != null) {
            SupportHelper.openUrl(requireActivity(), configProvider.getFaqUrl());
        }
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    private void bindViews() {
        binding.titleText.setText(tag.getTitleRes());
        // The list is keyed by the step's route for this vertical and calls openArticle when an
        // entry is tapped.
        binding.articlesList.bind(this, "faq_tags", tag.buildRoute(verticalId), theme, this::openArticle);
        binding.iconImage.setOnClickListener(this::onBackClicked);
        binding.button2.setOnClickListener(this::onContactClicked);
        // Inside the booking flow the close button is labelled as a way back to booking, but its
        // action is the same dismiss either way.
        binding.button1.setText(fromBookingFlow ? StringResources.backToBookingLabel : StringResources.closeLabel);
        binding.button1.setOnClickListener(this::onCloseClicked);

        // Without a theme the close button keeps its default styling.
        if (theme != null) {
            ThemeColorUtils.applyThemeToButton(binding.button1, theme);
        }
    }

    /**
     * Nothing is returned: the new instance is shown at once as a dialog over the given fragment.
     * fromScreen is later passed to getString, so it must be a string resource id.
     */
    public static void newInstance(Fragment fragment, BookingStep tag, int fromScreen, boolean fromBookingFlow, String verticalId, Theme theme) {

        FaqTagsFragment faqTagFragment = new FaqTagsFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_TAG, tag);
        bundle.putInt(ARG_FROM_SCREEN, fromScreen);
        bundle.putBoolean(ARG_IS_FROM_BOOKING_FLOW, fromBookingFlow);
        bundle.putString(ARG_VERTICAL_ID, verticalId);
        // The theme key is written only for a non-null theme, and onViewCreated checks for it with
        // containsKey.
        if (theme != null) {
            bundle.putParcelable(ARG_THEME, theme);
        }
        faqTagFragment.setArguments(bundle);

        Navigator.showDialogSafely(fragment, faqTagFragment);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs here so that configProvider is set before the view is built and its click
        // handlers can run.
        FragmentExtensionsKt.getRepositoryComponent(this).injectFaqTags(this);
    }

    @Override
    protected int getScreenNameRes() {
        return 0;
    }


    @Override
    protected HelpArticlesListScreenBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return HelpArticlesListScreenBinding.inflate(inflater, container, false);
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void onFinished() {
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fields must be filled from the arguments before bindViews runs, since it reads tag,
        // verticalId and theme.
        Bundle bundle = getArguments();
        tag = (BookingStep) bundle.getSerializable(ARG_TAG);
        fromBookingFlow = bundle.getBoolean(ARG_IS_FROM_BOOKING_FLOW);
        verticalId = bundle.getString(ARG_VERTICAL_ID);
        if (bundle.containsKey(ARG_THEME)) {
            theme = bundle.getParcelable(ARG_THEME);
        }
        bindViews();
        // The screen event name is formatted with the text of the origin screen's string resource.
        // The category here is the vertical id, unlike the step route used for contact events.
        AnalyticsTracker.getInstance().trackPropertyEvent(
                getString(StringResources.faqTagsScreenEvent, getString(bundle.getInt(ARG_FROM_SCREEN))),
                Pair.create("category", verticalId));
    }
}
