/*
 * Dialog that takes the user through rating each item of an order, with one dialog per item.
 * show() starts at item 0 with an empty list. Each Next or Previous click opens a fresh dialog for
 * the neighbouring index, passing the order, the index and a copy of the ratings gathered so far
 * through the arguments, and then dismisses itself. On the last item Next hands the whole list to
 * RatingPresenter. Its success callback tracks the rating, shows a snackbar, dismisses and passes
 * the order to the host. A rating at or below a configured threshold reveals the issue tags and a
 * different comment hint.
 */
package ratings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renrinex.base.models.BookingType;
import com.renrinex.base.models.Item;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.RatingIssue;
import com.renrinex.base.models.TherapistRating;
import com.mivobex.data.ConfigProvider;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsTracker;

import app.booking.support.LocationUrls;
import app.booking.support.ResourceMapper;

import app.log.ViewUtils;

import app.resources3.ResourceIds;
import app.resources3.StringResources;
import app.resources3.ViewIds2;

import app.ui.BaseScreenFragment;
import app.ui.binding.ProductFormBinding;

import di.FragmentInjectorsKt;

import navigation.Navigator;

public class TherapistRatingFragment extends BaseScreenFragment<ProductFormBinding, OrderUpdateListener, RatingPresenter> implements RatingView {
    /**
     * Issues toggled for the current item, filled from a saved rating when the item is revisited.
     * This list object itself is passed to the TherapistRating constructor.
     */
    private final List<RatingIssue> selectedIssues = new ArrayList<>();
    /**
     * Set by the injector call in onAttach and used only to track the rated booking.
     */
    AnalyticsTracker orderManager;
    private Order order;
    /**
     * Ratings collected so far, where entry i belongs to order item i.
     */
    private List ratings;
    /**
     * Highest star count that still counts as a bad rating, read from config in bindTherapist.
     */
    private int lowRatingThreshold;
    private int itemIndex;
    private Item currentItem;

    /**
     * True when the rating is above the threshold or a comment was typed, so a low rating needs a
     * comment before Next proceeds. With threshold 2, three stars pass on their own, while two
     * stars pass only with some text.
     */
    private boolean hasRatingOrComment() {
        return binding.ratingView.getRating() > lowRatingThreshold
                || binding.inputField.getText().length() > 0;
    }

    private boolean hasRating() {
        return binding.ratingView.getRating() > 0;
    }

    /**
     * A SINGLE booking counts as being on its last item at any index, whatever the size of its
     * item list.
     */
    private boolean isLastItem() {
        return order.getBookingType() == BookingType.SINGLE
                || itemIndex == order.getItems().size() - 1;
    }

    /**
     * The selection state lives on the tag view, and the list mirrors it, so the two are flipped
     * together.
     */
    private void toggleIssue(RatingIssue issue, View v) {
        if (v.isSelected()) {
            selectedIssues.remove(issue);
            v.setSelected(false);
        } else {
            selectedIssues.add(issue);
            v.setSelected(true);
        }
    }

    /**
     * Called by the rating view on each change. With threshold 3, rating 3 gets the generic issues
     * title, 2 and 1 get their own titles, and all three show the bottom layout, while 4 or 5 hide
     * it. Rating 0 hides the bottom layout but leaves the info and separator views as they were.
     */
    private void updateRatingHints(int rating) {
        // Ratings at or below the threshold ask for the issues
        if (rating > 0 && rating <= lowRatingThreshold) {
            switch (rating) {
                case 2:
                    binding.hintText.setText(StringResources.rating_issues_title_two_stars);
                    break;
                case 1:
                    binding.hintText.setText(StringResources.rating_issues_title_one_star);
                    break;
                default:
                    binding.hintText.setText(StringResources.rating_issues_title);
                    break;
            }
            binding.inputField.setHint(StringResources.rating_comment_hint_low);
            binding.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            binding.inputField.setHint(StringResources.rating_comment_hint);
            binding.bottomLayout.setVisibility(View.GONE);
        }
        if (rating > 0) {
            binding.infoLayout.setVisibility(View.VISIBLE);
            binding.separatorView.setVisibility(View.VISIBLE);
        }
        // The form is made visible for any rating, including 0.
        binding.formLayout.setVisibility(View.VISIBLE);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Goes back without saving what was entered on this item. The previous dialog restores that
     * item's stored rating instead.
     */
    private void onPreviousClick(View v) {
        showAt(getParentFragment(), order, --itemIndex, ratings);
        dismiss();
    }

    private void onNextClick(View v) {
        // Needs at least one star, and a low rating also needs a comment. Otherwise the click does
        // nothing.
        if (hasRating() && hasRatingOrComment()) {
            TherapistRating rating = new TherapistRating(currentItem.getId(), binding.ratingView.getRating(),
                    binding.inputField.getText().toString(),
                    binding.ratingView.getRating() <= lowRatingThreshold ?
                            selectedIssues : new ArrayList<>());
            // Overwrites a rating stored on an earlier visit to this index, and otherwise appends.
            // Every earlier index is filled before this one is reached, so the append lands at
            // itemIndex.
            if (itemIndex < ratings.size()) {
                ratings.set(itemIndex, rating);
            } else {
                ratings.add(rating);
            }
            // On the last item the dialog stays open with a message until the presenter calls
            // back.
            if (isLastItem()) {
                showMessage(StringResources.rating_submitting);
                presenter.submitRatings(order, ratings);
            } else {
                showAt(getParentFragment(), order, ++itemIndex, ratings);
                dismiss();
            }
        }
    }

    /**
     * Rebuilds every tag from scratch, so calling it again after selectedIssues changes reselects
     * the right tags. The selection is set on the text view, which is the view toggleIssue
     * receives.
     */
    private void populateIssues() {
        binding.tagsLayout.removeAllViews();
        for (final RatingIssue issue : RatingIssue.values()) {
            View view = LayoutInflater.from(getContext()).inflate(ResourceIds.item_rating_issue, binding.tagsLayout, false);
            TextView issueTextView = view.findViewById(ViewIds2.rating_issue_text);
            issueTextView.setText(ResourceMapper.getRatingIssueRes(issue));
            if (selectedIssues.contains(issue)) {
                issueTextView.setSelected(true);
            }
            issueTextView.setOnClickListener(v -> toggleIssue(issue, v));
            binding.tagsLayout.addView(view);
        }
    }

    /**
     * Must run after order, itemIndex and currentItem are set, because the header, the threshold
     * and isLastItem all read them.
     */
    private void bindTherapist() {
        ViewUtils.loadTintedImage(getContext(), binding.header.therapistImage,
                LocationUrls.getDefaultWorkerImageUrl(currentItem.getTherapist().getId()),
                true);
        binding.header.titleText.setText(getString(
                StringResources.rating_item_summary,
                currentItem.getDuration().getDurationInMinutes(),
                currentItem.getTreatment().getName(),
                currentItem.getTherapist().getName()));
        binding.header.ratingText.setText(currentItem.getTherapist().getFormattedRating());

        // The threshold depends on the order and is set before the listener below is attached.
        lowRatingThreshold = ConfigProvider.getInstance().getOrderRatingBadThreshold(order);

        binding.ratingView.setListener(this::updateRatingHints);
        if (isLastItem()) {
            binding.cartButton.setText(StringResources.rating_submit);
        } else {
            binding.cartButton.setText(StringResources.rating_next);
        }
        // submitButton acts as the Previous button and is hidden on the first item.
        binding.submitButton.setVisibility(itemIndex <= 0 ? View.GONE : View.VISIBLE);
        populateIssues();
        binding.closeButton.setOnClickListener(view -> onCancelClick(view));
        binding.submitButton.setOnClickListener(view -> onPreviousClick(view));
        binding.cartButton.setOnClickListener(view -> onNextClick(view));
    }

    public static void show(Fragment fragment, Order order) {
        showAt(fragment, order, 0, new ArrayList<>());
    }

    /**
     * Runs the order's filterNonProductAndCancelledItems before every step and stores the result,
     * so each dialog indexes the order it receives.
     */
    private static void showAt(Fragment fragment, Order order, int itemIndex, List ratings) {
        order.filterNonProductAndCancelledItems();

        TherapistRatingFragment ratingFragment = new TherapistRatingFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("argument_booking", order);
        arguments.putInt("argument_rate_item_index", itemIndex);
        // putParcelableArrayList needs an ArrayList of Parcelable values, so the ratings are
        // copied into a new one.
        arguments.putParcelableArrayList("argument_therapist_ratings", new ArrayList<>(ratings));
        ratingFragment.setArguments(arguments);
        Navigator.showDialogSafely(fragment, ratingFragment);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // Resizes the window when the keyboard opens, so the comment field and the buttons
            // stay reachable.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams
                    .SOFT_INPUT_ADJUST_RESIZE);
        }
        return dialog;
    }

    @Override
    public void onRatingSubmitted(Order order) {
        // The order's rating is set to the star count shown in this dialog, which is the last
        // item's.
        order.setRating(binding.ratingView.getRating());
        orderManager.trackBookingRated(order);

        ViewUtils.hideKeyboard(requireContext(), binding.inputField);
        ViewUtils.showSnackbar(getRootView(), getString(
                StringResources.rating_submitted), ViewUtils.MessageType.SUCCESS);
        dismiss();

        // The host is notified after dismiss() has been called.
        host.onOrderUpdated(order);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens on attach, before onViewCreated, so orderManager is set before any
        // submission can complete.
        FragmentInjectorsKt.injectTherapistRatingFragment(this);
    }

    @Override
    protected int getScreenNameRes() {
        return StringResources.rating_title;
    }

    @Override
    protected RatingPresenter createPresenter() {
        return new RatingPresenter(this);
    }

    @Override
    protected ProductFormBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ProductFormBinding.inflate(inflater, container, false);
    }

    @Override
    public void showSubmitError(String s) {
        hideProgress();
        showError(translate(s));
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewUtils.hideKeyboard(requireContext(), binding.inputField);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedState) {
        super.onViewCreated(view, savedState);

        // requireArguments throws if the fragment was not opened through showAt.
        final Bundle arguments = requireArguments();

        order = (Order) arguments.getSerializable("argument_booking");
        itemIndex = arguments.getInt("argument_rate_item_index");
        ratings = arguments.getParcelableArrayList("argument_therapist_ratings");

        // itemIndex must lie within the item list of the order stored in the arguments.
        currentItem = order.getItems().get(itemIndex);

        bindTherapist();
        // Restore the rating already given for this item
        if (itemIndex < ratings.size()) {
            TherapistRating rating = (TherapistRating) ratings.get(itemIndex);
            binding.ratingView.setRating(rating.getRating());
            selectedIssues.addAll(rating.getRatingIssues());
            binding.inputField.setText(rating.getComments());
            // Tags are rebuilt because bindTherapist created them before the restored issues were
            // added.
            populateIssues();
        }
    }
}
