/*
 * Shows a list of FAQ articles and a contact button. onAttach injects configProvider through the
 * repository component before the view exists. onViewCreated wires the contact button, which opens
 * the configured FAQ URL when there is one and logs an analytics event either way. loadFaqTags
 * fills the article list once from a route built from the given endpoint, and tapping an article
 * opens it in a dialog.
 */
package faq;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renrinex.base.models.FAQArticleSummary;
import com.mivobex.data.ConfigProvider;

import app.fragment.ext.FragmentExtensionsKt;
import app.fragment.ext.SupportHelper;
import app.resources3.StringResources;
import app.ui.BaseSupportScreenFragment;
import app.ui.binding.HelpArticlesBinding;
import analytics.AnalyticsTracker;
import app.faq.FaqHeaderFragment;
import booking4.BookingStep;
import presenter.NullViewPresenter;

/**
 * Faq fragment
 */

public class FaqFragment extends BaseSupportScreenFragment<HelpArticlesBinding, Void, NullViewPresenter> {
    /**
     * Package-private so an injector in the same package can assign it; it may still be null, so
     * onHelpClick checks it before use.
     */
    ConfigProvider configProvider;

    /**
     * Returns an instance of the fragment
     * 
     * @return Fragment
     */
    public static Fragment newInstance() {
        return new FaqFragment();
    }

    private void openFaqArticle(FAQArticleSummary faqArticle) {
        showDialogFragment(FaqHeaderFragment.newInstance(faqArticle), true);
    }

    private void onHelpClick(View view) {
        // If either the provider or its URL is missing, nothing is opened, but the event below is
        // still tracked.
        if (configProvider != null && configProvider.getFaqUrl() != null) {
            SupportHelper.openUrl(requireActivity(), configProvider.getFaqUrl());
        }

        AnalyticsTracker.getInstance().trackEvent(StringResources.faqHelpClickedEvent, Pair.create("category", "Appointment Details FAQ"));
    }

    @Override
    protected int getScreenNameRes() {
        // Returns 0 instead of a string resource id.
        return 0;
    }

    @Override
    protected NullViewPresenter createPresenter() {
        // This screen has no presenter, so the base class receives null.
        return null;
    }

    @Override
    protected HelpArticlesBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return HelpArticlesBinding.inflate(inflater, parent, false);
    }

    /**
     * Load faq tags 
     */
    public void loadFaqTags(String endPoint) {
        // Returns early once the list has content, so repeated calls do not bind or load it again.
        if (!binding.articlesList.isEmpty()) {
            return;
        }

        binding.articlesList.bind(this, "faq_tags", BookingStep.APPOINTMENTS.buildRoute(endPoint), null,
                articleSummary -> openFaqArticle(articleSummary));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Runs in onAttach, which comes before onViewCreated, so configProvider is set by the time
        // the contact button is wired.
        FragmentExtensionsKt.getRepositoryComponent(this).injectFaq(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.contactButton.setOnClickListener(view1 -> onHelpClick(view1));
    }
}
