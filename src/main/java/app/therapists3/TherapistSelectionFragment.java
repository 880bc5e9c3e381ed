/*
 * Drives the therapist list step of booking: it plugs this layout's views into the inherited
 * search screen, runs the search, then shows the results with an optional smart-book promo card
 * and a nudge card suggesting therapists at another start time. When the adapter is empty as the
 * view is created, an animated loading view with a time-of-day header is shown, and resetViews
 * undoes that styling once the base class hides its progress bar. showTherapists stores the
 * returned nudge in searchNudge, which the nudge card, its therapist click handler and nudge
 * acceptance all read. Gender filter choices flow from a bottom sheet through GenderFilterCallback
 * to the host, and accepting a nudge moves the booked slot and reopens this screen.
 */
package app.therapists3;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import analytics.AnalyticsTracker;
import booking4.BookingStep;
import app.log.ViewUtils;
import app.ui.binding.TherapistsScreenBinding;
import ui.decoration.DividerItemDecoration;
import di.FragmentInjectorsKt;
import faq2.FaqTagsFragment;
import ui.filter.GenderFilterFragment;
import ui.filter.OptionsFragment;
import ui.filter.OptionsListener;
import navigation.Navigator;
import optionsdialog.BaseBottomSheetDialogFragment;
import app.resources3.ColorIds;
import app.resources3.DimenIds;
import app.resources3.StringResources;
import app.therapists.search.GarroVexAdapter;
import therapist.TherapistDetailsFragment;
import therapist.TherapistSummaryMapper;
import app.fragment.ext.DialogUtils;
import app.fragment.ext.ThemeColorUtils;

import com.renrinex.base.models.GenderFilter;
import com.renrinex.base.models.SearchNudge;
import com.renrinex.base.models.Theme;
import com.renrinex.base.models.Therapist;
import com.mivobex.data.ConfigProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TherapistSelectionFragment extends TherapistsSearchFragment<TherapistsScreenBinding> implements OptionsListener {
    /**
     * Set by every showTherapists call, possibly to null, in which case showTherapistNudge hides
     * the nudge card.
     */
    private SearchNudge searchNudge;

    /**
     * Receives the option picked in the gender filter sheet and hands it to the host; the result
     * is cast, so the sheet must return a GenderFilter.
     */
    private class GenderFilterCallback extends BaseBottomSheetDialogFragment.ResultCallback {
        @Override
        public void onResult(Object result) {
            selectFilter((GenderFilter) result);
        }

        public void selectFilter(GenderFilter filter) {
            host.setGenderFilter(filter);
        }
    }

    private void showGenderFilter() {
        AnalyticsTracker.getInstance().trackEvent(StringResources.genderFilterOpenedEvent);
        // Offers every GenderFilter value in declaration order; copying into an ArrayList gives
        // the sheet a resizable list instead of the fixed-size Arrays.asList view.
        ArrayList<GenderFilter> genderFilters = new ArrayList<>(Arrays.asList(GenderFilter.values()));
        BaseBottomSheetDialogFragment optionsSheet = GenderFilterFragment.newInstance(genderFilters, null);
        optionsSheet.setCallback(new GenderFilterCallback());
        optionsSheet.showSafely(getParentFragmentManager());
    }

    public static Fragment newInstance() {
        return new TherapistSelectionFragment();
    }

    private void resetViews() {
        // Undoes setupBackground: restores the default header color, the about text and divider,
        // and drops the evening tint from the close and share icons.
        binding.header.setBackgroundResource(ColorIds.defaultHeaderColor);
        binding.aboutText.setVisibility(View.VISIBLE);
        binding.closeButton.clearColorFilter();
        binding.shareButton.clearColorFilter();
        binding.divider.setVisibility(View.VISIBLE);

        // Also reverts the evening system bar colors set in setupBackground; onStop does the same
        // when the screen stops.
        DialogUtils.applyDefaultSystemBarColors(getActivity());

        // Fades the loading view out only when it is actually on screen; otherwise it is hidden at
        // once with no animation.
        if (binding.loadingView.isShown()) {
            ViewUtils.fadeOutAndHide(binding.loadingView);
        } else {
            binding.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Bound to bookButton in setupViews; it asks the host to hide its filters.
     */
    private void onBackClick(View view) {
        host.hideFilters();
    }

    /**
     * Update the booked slot to match the selected nudge. And show the new therapist list.
     * Track analytics event.
     */
    private void onNudgeAccepted(View view) {
        // Moves the booking to the nudge's start time, then pops this screen and opens a fresh
        // instance for the new slot before logging the order time and the nudge time.
        host.getBooking().selectTimeSlot(searchNudge.getStart());
        popBackStackSafely();
        showDialogFragment(TherapistSelectionFragment.newInstance(), true);
        AnalyticsTracker.getInstance().trackEvent(
                StringResources.nudgeAcceptedEvent,
                Pair.create(
                        "currentTime",
                        order.getStartsAt().getTime()
                ),
                Pair.create(
                        "nudgeTime",
                        searchNudge.getStart().getTime()
                )
        );
    }

    private void onGenderFilterClick(View view) {
        showGenderFilter();
    }

    /**
     * Shows the nudged therapists when the nudge has therapists and the basket has a single worker,
     * otherwise hides the nudge card.
     */
    private void showTherapistNudge() {
        // The card needs a non-empty nudge list and a basket with exactly one worker; a basket
        // with two workers hides it even when nudged therapists exist.
        if (searchNudge != null && searchNudge.getTherapists() != null
                && !searchNudge.getTherapists().isEmpty()
                && host.getBooking().getBasket().getWorkerCount() == 1) {
            // Nudge start formatted as 24-hour time in the device locale, such as 19:30, used in
            // both the availability text and the book button label.
            String timeString = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(searchNudge.getStart());

            binding.availabilityText.setText(getString(StringResources.nudgeAvailabilityText, timeString));
            binding.contactButton.setText(getString(StringResources.nudgeBookText, timeString));

            // A new adapter is built on each call, so setAdapter replaces any list shown before.
            GarroVexAdapter adapter = new GarroVexAdapter(host.getBooking().getTheme(), false, true);
            adapter.setListener(new GarroVexAdapter.TherapistClickListener() {
                @Override
                public void onTherapistClick(Therapist therapist) {
                    // Opening a nudged therapist shows a details dialog built from a summary of
                    // that therapist and logs the same two times as nudge acceptance.
                    Fragment dialog = TherapistDetailsFragment.newInstance(TherapistSummaryMapper.toSummary(therapist));
                    showDialogFragment(dialog, false);
                    AnalyticsTracker.getInstance().trackEvent(
                            StringResources.nudgeTherapistClickedEvent,
                            Pair.create(
                                    "currentTime",
                                    order.getStartsAt().getTime()
                            ),
                            Pair.create(
                                    "nudgeTime",
                                    searchNudge.getStart().getTime()
                            )
                    );
                }
            });
            adapter.setItems(searchNudge.getTherapists());
            binding.reviewsList.setAdapter(adapter);
            binding.detailsCard.setVisibility(View.VISIBLE);
        } else {
            binding.detailsCard.setVisibility(View.GONE);
        }
    }

    private void setupBackground() {
        // Evening means 19:00 or later by the device clock: 18:59 gives false, 19:00 gives true,
        // and early hours such as 02:00 give false since HOUR_OF_DAY restarts at 0.
        boolean isEvening = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 19;

        if (isEvening) {
            binding.header.setBackgroundResource(ColorIds.eveningHeaderColor);

            // In the evening the header takes the evening color and the close and share icons are
            // tinted with the default header color.
            int therapistActionColor = ContextCompat.getColor(getContext(), ColorIds.defaultHeaderColor);
            binding.closeButton.setColorFilter(therapistActionColor);
            binding.shareButton.setColorFilter(therapistActionColor);

            // Both system bar color arguments get the evening header color.
            int systemColor = ContextCompat.getColor(getContext(), ColorIds.eveningHeaderColor);
            ViewUtils.setSystemBarColors(getActivity(), systemColor, systemColor, false);
        }

        // Divider and about text are hidden in both branches while loading; resetViews shows them
        // again.
        binding.divider.setVisibility(View.GONE);
        binding.aboutText.setVisibility(View.GONE);

        // The loading view gets the order's coordinates and the evening flag before it is made
        // visible.
        binding.loadingView.updateLoadingState(order.getLat(), order.getLng(), isEvening);
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    private void updateSmartBook() {
        // The promo card shows only when no active filter chips are visible, smart book is enabled
        // for this order, the basket allows it, and the result count reaches the configured
        // threshold; with a threshold of 5, four therapists keep it hidden.
        if (!activeFiltersContainer.isShown() && ConfigProvider.getInstance().isSmartBookEnabled(order)
                && order.getBasket().doDisplaySmartBook() && therapistsAdapter.getDataCount() >= ConfigProvider.getInstance()
                .getSmartBookTherapistsThreshold(order)) {
            // Promo text embeds the configured promo percent amount.
            binding.languagesText.setText(getString(StringResources.smartBookPromoText, ConfigProvider.getInstance().getSmartBookPromoPercentAmount()));
            binding.emptyCard.setVisibility(View.VISIBLE);
        } else {
            binding.emptyCard.setVisibility(View.GONE);
        }
    }

    private void onCloseClick(View view) {
        host.onBackPressed();
    }

    private void onHelpClick(View view) {
        // Opens the FAQ tags for the therapists step with this screen's name and the order's
        // vertical and theme, then logs the help event under category Therapists List.
        FaqTagsFragment.newInstance(this, BookingStep.THERAPISTS, getScreenNameRes(), true, order.getVerticalId(), order.getTheme());
        AnalyticsTracker.getInstance().trackEvent(
                StringResources.helpOpenedEvent,
                Pair.create("category", "Therapists List"));
    }

    private void onOptionsClick(View view) {
        AnalyticsTracker.getInstance().trackEvent(StringResources.optionsOpenedEvent);
        Navigator.showDialogSafely(this, new OptionsFragment());
    }

    @Override
    protected TherapistsScreenBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return TherapistsScreenBinding.inflate(inflater, container, false);
    }

    @Override
    protected int getScreenNameRes() {
        return StringResources.therapistsScreenName;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentInjectorsKt.injectTherapistSelectionFragment(this);
    }

    @Override
    void initToolbar() {
        // Assigns each inherited search field a view from this layout; changing the layout means
        // updating these pairings.
        filterButton = binding.reviewsSection.removeButton;
        searchBar = binding.reviewsSection.titleText;
        errorView = binding.ratingCard;
        searchInput = binding.reviewsSection.inputText;
        searchToggle = binding.reviewsSection.addButton;
        activeFiltersContainer = binding.reviewsSection.tagFlow;
        progressBar = binding.progressBar;

        therapistsList = binding.slotsList;
        noResultsView = binding.footer;
        filterSummaryView = binding.infoCard;
        clearButton = binding.actionButton;
    }

    @Override
    void hideProgressBar() {
        super.hideProgressBar();

        // Once the base class hides its progress bar, the loading styling from setupBackground is
        // undone.
        resetViews();
    }

    @Override
    void onLoadingStarted() {
        // Searches for the order with the current search text and the literal booking; the null
        // arguments and false flag are passed as they stand.
        presenter.searchTherapists(order,
                null, filtersConfig, searchInput.getText().toString(), null, "booking", false);
    }

    @Override
    public void onConfirm() {
        // Confirmation from the options sheet reopens the gender filter sheet.
        showGenderFilter();
    }

    @Override
    void showNoResultsView() {
        super.showNoResultsView();
        // With no results the nudge card is hidden, while the smart-book card is still
        // re-evaluated.
        binding.detailsCard.setVisibility(View.GONE);
        updateSmartBook();
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        // The basket hint only applies to multi-therapist bookings: no therapists chosen hides
        // price and book button, a partial choice shows the price but not the button, and a full
        // choice shows the button.
        if (!order.getBasket().isSingleTherapistBooking()) {
            if (!order.getBasket().hasTherapists()) {
                binding.aboutText.setText(StringResources.noTherapistsSelectedText);
                binding.priceText.setVisibility(View.GONE);
                binding.bookButton.setVisibility(View.GONE);
            } else if (!order.getBasket().hasAllTherapistsSelected()) {
                binding.aboutText.setText(StringResources.someTherapistsSelectedText);

                binding.priceText.setVisibility(View.VISIBLE);
                binding.bookButton.setVisibility(View.GONE);
            } else {
                binding.bookButton.setVisibility(View.VISIBLE);
            }
        }

        binding.reviewsList.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));

        // The horizontal nudge list is spaced by the nudgeItemSpacing dimension in pixels.
        int spacing = getResources().getDimensionPixelSize(DimenIds.nudgeItemSpacing);
        binding.reviewsList.addItemDecoration(new DividerItemDecoration(LinearLayoutManager.HORIZONTAL, spacing, true));


        // Baskets belonging to a configured fitness vertical get the error view and lose the
        // bottom spacer.
        if (order.getBasket().isPartOfFitness(ConfigProvider.getInstance().getFitnessVerticalIds(order))) {
            showErrorView();
            binding.bottomSpacer.setVisibility(View.GONE);
        }

        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.shareButton.setOnClickListener(this::onHelpClick);

        binding.messageButton.setOnClickListener(this::onOptionsClick);
        // bookButton runs onBackClick, which hides the host's filters; contactButton accepts the
        // nudge.
        binding.bookButton.setOnClickListener(this::onBackClick);
        binding.contactButton.setOnClickListener(this::onNudgeAccepted);

        // retryButton opens the gender filter and is tinted with the booking theme when one is
        // set.
        binding.retryButton.setOnClickListener(this::onGenderFilterClick);
        Theme theme = host.getBooking().getTheme();
        if (theme != null) {
            ThemeColorUtils.applyThemeToButton(binding.retryButton, theme);
        }
    }

    @Override
    public void showTherapists(List therapists, SearchNudge nudge) {
        super.showTherapists(therapists, nudge);

        // Stored after the base class has shown the list, so showTherapistNudge below reads this
        // result's nudge.
        this.searchNudge = nudge;

        if (!host.getBooking().getBasket().isSingleTherapistBooking()) {
            therapistsAdapter.setBasket(order.getBasket());
        }

        updateSmartBook();
        showTherapistNudge();
    }

    @Override
    public void onResume() {
        super.onResume();

        // For multi-therapist bookings the adapter's basket is re-set from the host's booking on
        // every resume.
        if (!host.getBooking().getBasket().isSingleTherapistBooking()) {
            therapistsAdapter.setBasket(host.getBooking().getBasket());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Restores default system bar colors when the screen stops, undoing any evening coloring.
        DialogUtils.applyDefaultSystemBarColors(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // if no therapists are loaded yet, show the loading view with the animated background
        if (therapistsAdapter.isEmpty()) {
            setupBackground();
            showLoadingState();
        } else {
            // Results already exist, so the loading view is skipped and the list, the promo card
            // and the nudge card from the stored searchNudge are refreshed.
            binding.loadingView.setVisibility(View.GONE);

            updateResultsVisibility();
            updateSmartBook();
            showTherapistNudge();
        }
    }
}
