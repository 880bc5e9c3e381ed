/*
 * Hosts the upcoming and past bookings lists in a tabbed ViewPager and reports a screen view to
 * analytics each time a tab is selected. onAttach injects the analytics field before the view
 * exists, so the tab listener can use it. onViewCreated builds the tabs and then reads the
 * deep-link arguments. It either opens the detail dialog for a booking id or moves to the past
 * tab. onDestroyView detaches the tab listener before the base class tears the view down.
 */
package app.bookings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.mivobex.UrbanApplication;

import app.booking.details.AppointmentDetailFragment;
import app.booking.details.BookingSection;

import app.pastbookings.PastAppointmentsFragment;

import app.resources3.StringResources;

import app.ui.appointments.AppointmentsFragment;

import app.ui.binding.TabPagerBinding;

import app.ui.tabs.FragmentTab;
import app.ui.tabs.TabsAdapter;

import analytics.AnalyticsTracker;

import app.ui.BaseSupportScreenFragment;

import presenter.NullViewPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment with two tabs, one with upcoming bookings and the other one with past bookings.
 */

public class AppointmentsTabsFragment extends BaseSupportScreenFragment<TabPagerBinding, Void, NullViewPresenter>
        implements TabLayout.OnTabSelectedListener {

    /**
     * Argument keys written by newInstanceWithDeepLink and read back in onViewCreated.
     */
    private static final String ARGUMENT_BOOKING_ID = "argument_booking_id";
    private static final String ARGUMENT_DEEP_LINK = "argument_appointments_deep_link";

    AnalyticsTracker analytics;

    public static Fragment newInstance() {
        return new AppointmentsTabsFragment();
    }

    /**
     * The booking id is always stored, but the section only when given. The section is stored by
     * enum name so onViewCreated can rebuild it with valueOf.
     */
    public static Fragment newInstanceWithDeepLink(long bookingId, BookingSection section) {
        final Fragment fragment = new AppointmentsTabsFragment();
        final Bundle args = new Bundle();

        args.putLong(ARGUMENT_BOOKING_ID, bookingId);

        if (section != null) {
            args.putString(ARGUMENT_DEEP_LINK, section.name());
        }
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getScreenNameRes() {
        return StringResources.appointmentsTitle;
    }

    @Override
    protected NullViewPresenter createPresenter() {
        // This screen has no presenter, so the base class receives null here.
        return null;
    }

    @Override
    protected TabPagerBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return TabPagerBinding.inflate(inflater, container, false);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 is the upcoming tab and 1 the past tab, matching the order setupTabs adds
        // them. Any other position tracks nothing.
        switch (tab.getPosition()) {
            case 0:
                analytics.trackScreenView(StringResources.upcomingScreenName);
                break;
            case 1:
                analytics.trackScreenView(StringResources.pastScreenName);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The tabs must exist before the arguments are handled, because setCurrentItem(1) needs
        // the adapter in place.
        setupTabs();

        final Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        final long bookingId = arguments.getLong(ARGUMENT_BOOKING_ID);
        final String deepLinkTab = arguments.getString(ARGUMENT_DEEP_LINK);
        // A positive booking id takes priority: the section goes to the detail dialog and the past
        // tab is not selected.
        if (bookingId > 0) {
            showDialogFragment(AppointmentDetailFragment.newInstance(bookingId, deepLinkTab), true);
            // Clearing the arguments stops the dialog from opening again when the view is
            // recreated from the same fragment.
            arguments.clear();
        } else if (deepLinkTab != null) {
            // valueOf throws IllegalArgumentException for a name that is not a BookingSection
            // constant.
            final BookingSection section = BookingSection.valueOf(deepLinkTab);
            // Only PAST_APPOINTMENTS changes the page; any other section leaves the upcoming tab
            // showing.
            if (section == BookingSection.PAST_APPOINTMENTS) {
                binding.viewPager.setCurrentItem(1);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection follows super.onAttach and goes through the application's component, which
        // sets the analytics field.
        super.onAttach(context);

        ((UrbanApplication)requireActivity().getApplication())
                        .getComponent().getAppointmentsTabsInjectorFactory().create().injectAppointmentsTabs(this);
    }

    @Override
    public void onDestroyView() {
        // The listener is removed first, so tab changes during teardown no longer reach analytics.
        binding.tabLayout.clearOnTabSelectedListeners();
        super.onDestroyView();
    }

    private void setupTabs() {
        final List<FragmentTab> tabs = new ArrayList<>();

        // Upcoming Bookings
        tabs.add(new FragmentTab(getString(StringResources.upcomingTabTitle)) {
            @Override
            public Fragment createFragment() {
                return AppointmentsFragment.newInstance();
            }
        });

        // Past Bookings
        tabs.add(new FragmentTab(getString(StringResources.pastTabTitle)) {
            @Override
            public Fragment createFragment() {
                return PastAppointmentsFragment.newInstance();
            }
        });

        // The child fragment manager owns the tab fragments, so they are tied to this fragment's
        // lifecycle.
        final TabsAdapter tabsAdapter = new TabsAdapter(getChildFragmentManager(), tabs);

        binding.viewPager.setAdapter(tabsAdapter);
        // setupWithViewPager builds the tabs from the adapter, so tab positions follow the order
        // of the tabs list.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.tabLayout.addOnTabSelectedListener(this);
    }
}
