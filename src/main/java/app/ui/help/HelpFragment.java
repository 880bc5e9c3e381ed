/*
 * Shows a support screen whose labels open web pages, an email link, the licenses view or a share
 * sheet, each tap also logging an analytics event. After super.onViewCreated, bindViews fills the
 * version label, reveals the imprint row when ConfigProvider asks for it and wires every label to
 * one private handler. Each handler builds a target string from resources, SupportHelper or
 * AndroidUtils, opens or shares it, then records its event through AnalyticsTracker. The screen
 * has no presenter; every action runs directly in the fragment.
 */
package app.ui.help;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mivobex.data.ConfigProvider;

import analytics.AnalyticsTracker;
import app.ui.binding.HeaderLabelsBinding;
import app.fragment.ext.SupportHelper;
import app.log.AndroidUtils;
import app.log.AppLogger;
import presenter.NullViewPresenter;
import app.resources3.StringResources;
import app.ui.BaseSupportScreenFragment;

public class HelpFragment extends BaseSupportScreenFragment<HeaderLabelsBinding, Void, NullViewPresenter> {
    private static final String LOG_TAG = "zl.l";

    public static Fragment newInstance() {
        return new HelpFragment();
    }

    @Override
    protected int getScreenNameRes() {
        return StringResources.helpScreenTitle;
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected HeaderLabelsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return HeaderLabelsBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Wiring happens here, once the view hierarchy and binding exist, so each label can
        // receive its listener.
        bindViews();
    }

    private void onBackClick(View v) {
        popBackStackSafely();
    }

    private void onShareAppClick(View v) {
        String text = SupportHelper.getPrivacyUrl(getContext());

        SupportHelper.openUrl(getActivity(), text);
        AnalyticsTracker.getInstance().trackEvent(StringResources.eventShareAppClick);
    }

    private void onEmailClick(View v) {

        // The email resource goes through the same openUrl path as the web links rather than a
        // dedicated mail call.
        String email = getString(StringResources.emailUrl);
        SupportHelper.openUrl(getActivity(), email);
        AnalyticsTracker.getInstance().trackEvent(StringResources.eventEmailClick);
    }

    private void onRateClick(View v) {

        String playStoreRate = SupportHelper.getTermsUrl(getContext());
        SupportHelper.openUrl(getActivity(), playStoreRate);
        AnalyticsTracker.getInstance().trackEvent(StringResources.eventRateClick);
    }

    private void onLicensesClick(View v) {

        SupportHelper.openLicenses(getActivity());
        AnalyticsTracker.getInstance().trackEvent(StringResources.eventStoreClick);
    }

    private void onInviteClick(View v) {
        String link = AndroidUtils.getPlayStoreUrl(getContext());
        SupportHelper.openUrl(getActivity(), link);
        AnalyticsTracker.getInstance().trackEvent(StringResources.eventInviteClick);
    }

    private void onShareClick(View v) {
        // Shares the store listing URL as the body, with a subject taken from resources, through
        // the system share flow in AndroidUtils.shareText.
        String subject = getString(StringResources.shareSubject);
        String link = AndroidUtils.getPlayStoreUrl(getContext());
        AndroidUtils.shareText(getActivity(), subject, link);
        AnalyticsTracker.getInstance().trackEvent(StringResources.eventShareClick);
    }

    private void onImprintClick(View v) {
        String url = "https://company.example/de/impressum";
        SupportHelper.openUrl(getActivity(), url);
        AnalyticsTracker.getInstance().trackEvent(StringResources.eventImprintClick);
    }

    private void onFacebookClick(View v) {
        // Starts from the web page URL and switches to the deep-link form wrapping that same page
        // only when the named package is installed with versionCode at or above the threshold,
        // e.g. 3002849 keeps the web URL and 3002850 switches. If the package is absent,
        // getPackageInfo throws NameNotFoundException, a warning is logged and the web URL opens
        // unchanged.
        String url = getString(StringResources.facebookUrl);
        PackageManager pm = getContext().getPackageManager();
        try {
            PackageInfo facebookPackage =
                pm.getPackageInfo("com.facebook.katana", 0);
            if (facebookPackage.versionCode >= 3002850) {
                url = "fb://facewebmodal/f?href=" + getString(StringResources.facebookUrl);
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logWarning(LOG_TAG, "facebook package not found" + e.getMessage());
        }
        SupportHelper.openUrl(getActivity(), url);

        AnalyticsTracker.getInstance().trackEvent(StringResources.eventFacebookClick);
    }

    private void onTermsClick(View v) {
        String termsUrl = getString(StringResources.termsUrl);
        SupportHelper.openUrl(getActivity(), termsUrl);
        AnalyticsTracker.getInstance().trackEvent(StringResources.eventTermsClick);
    }

    private void onPrivacyClick(View v) {
        String url = getString(StringResources.privacyUrl);
        SupportHelper.openUrl(getActivity(), url);
        AnalyticsTracker.getInstance().trackEvent(StringResources.eventPrivacyClick);
    }

    // region helpers

    private void bindViews() {
        // These views are only ever made visible here, never hidden, so with the flag off they
        // keep the visibility the layout gives them.
        if (ConfigProvider.getInstance().isImpressumDisplayed()) {
            binding.labelSix.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.VISIBLE);
        }

        String versionName = AndroidUtils.getAppVersionName(getContext());
        // The raw version name is inserted into the versionFormat string resource before being
        // shown.
        versionName = getString(StringResources.versionFormat, versionName);
        binding.labelOne.setText(versionName);

        binding.backButton.setOnClickListener(v -> onBackClick(v));

        binding.labelEight.setOnClickListener(v -> onShareAppClick(v));
        binding.labelEleven.setOnClickListener(v -> onRateClick(v));
        binding.labelSeven.setOnClickListener(v -> onLicensesClick(v));
        binding.labelNine.setOnClickListener(v -> onInviteClick(v));
        binding.labelTen.setOnClickListener(v -> onShareClick(v));
        // labelSix is the imprint row revealed above, so this handler is reachable only when that
        // row is visible.
        binding.labelSix.setOnClickListener(v -> onImprintClick(v));
        binding.labelTwo.setOnClickListener(v -> onFacebookClick(v));
        binding.labelThree.setOnClickListener(v -> onTermsClick(v));
        binding.labelFive.setOnClickListener(v -> onPrivacyClick(v));
        binding.labelFour.setOnClickListener(v -> onEmailClick(v));
    }

    // endregion
}
