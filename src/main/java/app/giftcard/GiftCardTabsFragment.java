/*
 * Shows gift cards as two tabs in a view pager: the first creates a card through the delivery
 * option screen, and the second redeems one with the gift-card entry point. Analytics and config
 * are injected in onAttach, before onViewCreated builds the tabs and toolbar. Selecting a tab logs
 * its screen view and hides the keyboard. The toolbar's back button dismisses the dialog, and its
 * right button opens the FAQ when a URL is configured and logs an FAQ event.
 */
package app.giftcard;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsTracker;
import app.fragment.ext.FragmentExtensionsKt;
import app.fragment.ext.SupportHelper;
import app.log.ViewUtils;
import app.redeem.RedeemFragment;
import app.resources3.R;
import app.ui.BaseSupportScreenFragment;
import app.ui.binding.TabPagerBinding2;
import app.ui.tabs.FragmentTab;
import app.ui.tabs.TabsAdapter;
import com.google.android.material.tabs.TabLayout;
import com.mivobex.data.ConfigProvider;
import di.injection.GiftVoucherDeliveryOptionFragment;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import presenter.NullViewPresenter;

public class GiftCardTabsFragment extends BaseSupportScreenFragment<TabPagerBinding2, Void, NullViewPresenter> implements TabLayout.OnTabSelectedListener {

    /**
     * Package-private rather than private, so the injector setters in this package can assign it;
     * it stays null until onAttach runs.
     */
    AnalyticsTracker analytics;

    /**
     * May be null; onRightButtonClicked checks it before use.
     */
    ConfigProvider configProvider;

    public static Fragment newInstance() {
        return new GiftCardTabsFragment();
    }

    @Override
    protected int getScreenNameRes() {
        return R.string.analytics_event_gift_cards_screen;
    }

    @Override
    protected NullViewPresenter createPresenter() {
        // This screen has no presenter, so the base class receives null.
        return null;
    }

    @Override
    protected TabPagerBinding2 createBinding(LayoutInflater inflater, ViewGroup container) {
        return TabPagerBinding2.inflateView(inflater, container, false);
    }

    /**
     * Returns Unit so the method can serve as the top bar's Kotlin-typed click callback.
     */
    private Unit onBackClicked() {
        dismissDialog();
        return Unit.INSTANCE;
    }

    /**
     * The URL is opened only when both the provider and its FAQ URL are non-null, but the FAQ
     * event is tracked in every case.
     */
    private Unit onRightButtonClicked() {

        if (configProvider != null && configProvider.getFaqUrl() != null) {
            SupportHelper.openUrl(requireActivity(), configProvider.getFaqUrl());
        }

        analytics.trackEvent(R.string.analytics_event_faq_seen, Pair.create("category", "Gift Vouchers Delivery Option"));
        return Unit.INSTANCE;
    }

    /**
     * Tab order matters: onTabSelected maps position 0 to create and position 1 to redeem, so
     * reordering or adding tabs means updating that switch.
     */
    private void setupTabs() {
        List<FragmentTab> tabs = new ArrayList<>();
        tabs.add(new FragmentTab(getString(R.string.gift_card_create_radio_options_title)) {
            @Override
            public Fragment createFragment() {
                return GiftVoucherDeliveryOptionFragment.newInstance();
            }
        });
        tabs.add(new FragmentTab(getString(R.string.gift_card_redeem_radio_options_title)) {
            @Override
            public Fragment createFragment() {
                return RedeemFragment.newInstance(RedeemFragment.EntryPoint.GIFT_CARDS);
            }
        });

        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        TabsAdapter adapter = new TabsAdapter(getChildFragmentManager(), tabs);
        binding.viewPager.setAdapter(adapter);

        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.addOnTabSelectedListener(this);
    }

    private void setupToolbar() {
        binding.topBar.setOnBackClickListener(() -> onBackClicked());
        binding.topBar.setRightButton1ClickListener(() -> onRightButtonClicked());
    }

    private void setupContent() {
        setupTabs();
        setupToolbar();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fills analytics and configProvider; both stay null until this runs, and they are used by
        // the tab listener and the toolbar.
        FragmentExtensionsKt.getRepositoryComponent(this).injectGiftCardTabs(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupContent();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions other than 0 and 1 log nothing, but the keyboard is still hidden.
        switch (tab.getPosition()) {
            case 0:
                analytics.trackScreenView(R.string.analytics_event_gift_card_create_screen);
                break;
            case 1:
                analytics.trackScreenView(R.string.analytics_event_gift_card_redeem_screen);
                break;
        }

        // Runs on every tab change, for example so a keyboard opened on the redeem tab does not
        // stay up after switching tabs.
        ViewUtils.hideKeyboard(requireContext(), getView());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
