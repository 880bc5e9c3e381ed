/*
 * Shows a therapist's profile details: portfolio strip, promoted reviews, bookings last month,
 * experience, languages and rating. newInstance stores the therapist and an optional theme as
 * Parcelable arguments. onViewCreated reads them back, and bindViews then fills each section,
 * hiding a section's group when it has nothing to show. The parent fragment must implement
 * TherapistDetailHost; booking clicks and portfolio long presses are forwarded to it.
 * createPresenter returns null, so the screen runs without a presenter.
 */
package app.therapist;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import analytics.AnalyticsTracker;

import app.ui.binding.DetailsScreenBinding;

import com.renrinex.base.models.Language;
import com.renrinex.base.models.Rating;
import com.renrinex.base.models.Theme;
import com.renrinex.base.models.Therapist;
import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;

import di.FragmentInjectorsKt;

import app.booking.support.ResourceMapper;

import portfolio.PortfolioPagerFragment;

import java.util.Locale;
import java.util.Map;

import app.portfolio.PortfolioAdapter;
import app.portfolio.SpacingItemDecoration;

import presenter.NullViewPresenter;

import rating.RatingAdapter;
import rating.RatingDialog;
import rating.RatingItemDecoration;

import app.resources3.DimenIds;
import app.resources3.PluralIds;
import app.resources3.StringResources;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

import app.ui.BaseScreenFragment;

public class TherapistDetailFragment extends BaseScreenFragment<DetailsScreenBinding, TherapistDetailHost, NullViewPresenter> implements PortfolioAdapter.OnItemClickListener {
    /**
     * Set in onViewCreated before bindViews; every bind and setup method reads it.
     */
    private Therapist therapist;
    private PortfolioAdapter portfolioAdapter;
    private RatingAdapter promotedReviewsAdapter;

    /**
     * Stays null when newInstance got no theme, and is passed to RatingAdapter as is.
     */
    private Theme theme;

    ConfigProvider configProvider;

    PreferencesManager preferencesManager;

    AnalyticsTracker analytics;

    @Override
    protected DetailsScreenBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return DetailsScreenBinding.inflate(inflater, container, false);
    }

    public static TherapistDetailFragment newInstance(Therapist therapist, Theme theme) {
        TherapistDetailFragment fragment = new TherapistDetailFragment();

        Bundle args = new Bundle();
        // These keys must match the ones read back in onViewCreated.
        args.putParcelable("argument_therapist", therapist);

        // A null theme is left out of the bundle entirely; onViewCreated checks containsKey, so
        // theme then stays null.
        if (theme != null) {
            args.putParcelable("argument_theme", theme);
        }

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Constructs a string for the language text view.
     * If the language is one of below, we use the known short names to get the display name.
     * Else, check if we have a map of language names. In the event that we have it, we use the display name
     * in the map.
     * If all else fails just use the provided language id
     * @return a string with the languages the therapist knows
     */

    private String buildLanguagesText() {
        // Each name appended is followed by ", ", which bindLanguages strips from the end.
        // Example: ids GB, null and XX with no map entry for XX give the UK locale's display
        // language, then "XX", each with a trailing ", ". The null id is skipped.
        Map languageNames = preferencesManager.getLanguageIdNameMap();
        StringBuilder languages = new StringBuilder();
        for (Language language : therapist.getLanguages()) {
            // Needed because a switch on a null String throws NullPointerException.
            if (language.getId() == null) {
                continue;
            }

            switch (language.getId()) {
                case "GB":
                    // Display names come out in the device's default locale.
                    languages.append(Locale.UK.getDisplayLanguage());
                    languages.append(", ");
                    break;
                case "CN":
                    languages.append(Locale.CHINESE.getDisplayLanguage());
                    languages.append(", ");
                    break;
                case "GR":
                    languages.append(getString(StringResources.language_greek));
                    languages.append(", ");
                    break;
                case "RS":
                    languages.append(getString(StringResources.language_serbian));
                    languages.append(", ");
                    break;
                default:
                    // We use the provided display name
                    if (languageNames != null && languageNames.containsKey(language.getId())) {
                        languages.append((String) languageNames.get(language.getId()));
                        languages.append(", ");
                    } else {
                        languages.append(language.getId());
                        languages.append(", ");
                    }
                    break;
            }
        }

        return languages.toString();
    }

    @Override
    protected int getScreenNameRes() {
        return 0;
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return null;
    }

    private void showRatingDialog(Rating rating) {
        RatingDialog
                .newInstance(rating)
                .showSafely(getParentFragmentManager());

        analytics.trackEvent(StringResources.event_promoted_review_clicked);
    }

    private void onBookButtonClicked(View v) {
        host.onBookClicked();
        analytics.trackEvent(StringResources.event_ratings_clicked);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentInjectorsKt.injectTherapistDetailFragment(this);

        // Requires a parent fragment that implements TherapistDetailHost; any other parent makes
        // this cast throw ClassCastException.
        host = (TherapistDetailHost) getParentFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();

        therapist = args.getParcelable("argument_therapist");

        if (args.containsKey("argument_theme")) {
            theme = args.getParcelable("argument_theme");
        }

        bindViews();
    }

    private void bindExperience() {
        String experience = ResourceMapper.getPluralQuantityText(
                getContext(),
                therapist.getExperience()
        );

        // When the mapper returns null, the whole experience group is hidden instead of showing
        // empty text.
        if (experience != null) {
            binding.subtitleOne.setText(experience);
        } else {
            binding.secondGroup.setVisibility(View.GONE);
        }
    }

    private void bindLanguages() {
        if (therapist.getLanguages() != null) {
            String stringLanguages = buildLanguagesText();
            // Removes only the final separator, for example "A, B, " becomes "A, B".
            stringLanguages = stringLanguages.replaceAll(", $", "");
            binding.valueTwo.setText(stringLanguages);
        }

        // Checks the view's text rather than the built string, so the group is also hidden when
        // getLanguages() is null and nothing was set.
        if (binding.valueTwo.getText().length() == 0) {
            binding.thirdGroup.setVisibility(View.GONE);
        }
    }

    private void bindBookings() {
        // Zero or negative counts hide the bookings group.
        if (therapist.getNbBookingsLastMonth() > 0) {
            binding.titleText.setText(String.valueOf(therapist.getNbBookingsLastMonth()));
        } else {
            binding.firstGroup.setVisibility(View.GONE);
        }
    }

    private void setupPortfolio() {
        if (!therapist.hasPortfolio()) {
            binding.listView.setVisibility(View.GONE);
            return;
        }

        // Created once per fragment and reused when the view is recreated; width and height both
        // come from portfolio_image_size, so the images are square.
        if (portfolioAdapter == null) {
            int imageWidth = getResources().getDimensionPixelOffset(DimenIds.portfolio_image_size);
            int imageHeight = getResources().getDimensionPixelOffset(DimenIds.portfolio_image_size);
            int otherImagesCount = therapist.getPortfolio().getOtherImagesCount();
            portfolioAdapter = new PortfolioAdapter(imageWidth, imageHeight, otherImagesCount);
            portfolioAdapter.setItems(therapist.getPortfolio().getImages());
            portfolioAdapter.setOnItemClickListener(this);
        }

        binding.listView.setHasFixedSize(true);
        binding.listView.setNestedScrollingEnabled(false);

        binding.listView.setLayoutManager(
                new LinearLayoutManager(
                        getContext(),
                        LinearLayoutManager.HORIZONTAL,
                        false
                )
        );

        // Each newly inflated list gets its own decoration, since setupPortfolio runs once per
        // view.
        binding.listView.addItemDecoration(
                new SpacingItemDecoration(
                        getResources().getDimensionPixelOffset(DimenIds.portfolio_item_spacing),
                        true
                )
        );

        binding.listView.setAdapter(portfolioAdapter);
        binding.listView.setVisibility(View.VISIBLE);
    }

    private void setupPromotedReviews() {
        // When disabled, secondaryListView gets no adapter, layout manager or decoration.
        if (!configProvider.isPromotedReviewsEnabled()) {
            return;
        }

        if (promotedReviewsAdapter == null) {
            // Example: a 1080 px wide display gives 1080 / 1.15 = 939.13, truncated to 939 px.
            int imageWidth = (int) (getResources().getDisplayMetrics().widthPixels / 1.15);
            promotedReviewsAdapter = new RatingAdapter(theme, imageWidth);
            promotedReviewsAdapter.setItems(therapist.getPromotedReviews());
            promotedReviewsAdapter.setListener(this::showRatingDialog);
        }

        // Makes scrolling settle with a card aligned to the start edge.
        new GravitySnapHelper(Gravity.START).attachToRecyclerView(binding.secondaryListView);

        binding.secondaryListView.setHasFixedSize(true);
        binding.secondaryListView.setNestedScrollingEnabled(false);

        binding.secondaryListView.setLayoutManager(new LinearLayoutManager(
                getContext(),
                LinearLayoutManager.HORIZONTAL,
                false
        ));

        binding.secondaryListView.addItemDecoration(
                new RatingItemDecoration(
                        getResources().getDimensionPixelOffset(DimenIds.promoted_review_spacing),
                        therapist.hasPortfolio()
                )
        );

        binding.secondaryListView.setAdapter(promotedReviewsAdapter);
    }

    private void bindRatings() {
        binding.footerNote.setText(
                getString(
                        StringResources.therapist_rating_format,
                        therapist.getFormattedRating()
                )
        );

        // Every view referenced by the fifth group gets the booking click listener. This happens
        // before the count check, so the listeners are set even when the group is then hidden.
        for (int id : binding.fifthGroup.getReferencedIds()) {
            requireView().findViewById(id).setOnClickListener(this::onBookButtonClicked);
        }

        int ratingCount = therapist.getNbRatings();

        // Example: 9 ratings hide the group, while 10 show it with the plural count text.
        if (ratingCount < 10) {
            binding.fifthGroup.setVisibility(View.GONE);
            return;
        }

        // The count is passed twice: once to pick the plural form and once as the format argument.
        binding.footerText.setText(
                getResources().getQuantityString(
                        PluralIds.ratings_count,
                        ratingCount,
                        ratingCount
                )
        );
    }

    private void bindViews() {
        setupPortfolio();
        setupPromotedReviews();
        bindBookings();
        bindExperience();
        bindLanguages();
        bindRatings();
    }

    @Override
    public void onItemClick(View clickedView) {
        // The clicked child's adapter position becomes the pager's starting index into the same
        // image list the adapter was given.
        showDialogFragment(
                PortfolioPagerFragment.newInstance(
                        therapist.getProfileShortUrl(),
                        therapist.getPortfolio().getImages(),
                        binding.listView.getChildAdapterPosition(clickedView)
                ),
                true
        );

        analytics.trackEvent(StringResources.event_portfolio_image_clicked);
    }

    @Override
    public void onItemLongClick() {
        // A long press asks the host to reload the details.
        host.loadDetails();
    }
}
