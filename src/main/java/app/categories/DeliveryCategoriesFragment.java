/*
 * Shows the categories a delivery order can use at its address, after first confirming that the
 * address lies in a served location. On view creation a logged-in user is sent straight to booking
 * and the activity closes; otherwise the list is set up and a location check starts. A verified
 * location is stored on the host and then triggers the category load, whose result fills the
 * adapter. A failure in either step shows a retry dialog that restarts from the location check.
 */
package app.categories;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.categories.BookCategoriesFragment;
import app.di.providers.SubcategoryAdapter;
import app.resources3.DimenIds;
import app.resources3.StringResources;
import app.ui.BaseSupportScreenFragment;
import app.ui.binding.RecyclerToolbarBinding;

import analytics.AnalyticsTracker;

import booking5.BookingIntentBuilder;

import com.renrinex.base.models.Address;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.category.Category;
import com.mivobex.data.preferences.PreferencesManager;

import navigation.Navigator;

import progress.AlertDialogs;

import ui.decoration.DividerItemDecoration;

import java.util.List;

public class DeliveryCategoriesFragment
    extends BaseSupportScreenFragment<RecyclerToolbarBinding, DeliveryCategoriesNavigator, CategoriesPresenter>
    implements DeliveryCategoriesView {

  /**
   * Booking taken from the host in onViewCreated; every request and analytics event on this screen
   * reads it.
   */
  private Order order;
  /**
   * Created once and kept across setupViews calls; taps on a category go to onCategoryClicked.
   */
  private SubcategoryAdapter categoriesAdapter;

  public static DeliveryCategoriesFragment newInstance() {
    return new DeliveryCategoriesFragment();
  }

  /**
   * Retry always restarts at the location check, so a failed category load also re-verifies the
   * location before loading again.
   */
  private void retryCheckLocation() {
    showMessage(StringResources.progress_checking_location);
    presenter.checkLocation(order);
  }

  private void onCategoryClicked(Category c) {
    // Only a category whose pre-launch URL is null or empty opens the booking categories dialog;
    // the selection is tracked in both cases.
    if (c.getPreLaunchURL() == null || c.getPreLaunchURL()
        .isEmpty()) {
      showDialogFragment(BookCategoriesFragment.newInstanceForCategory(c), true);
    }

    AnalyticsTracker.getInstance()
        .trackEvent(StringResources.event_category_selected, Pair.create("category_id", c.getId()),
            Pair.create("city_id", order.getCityId()),
            Pair.create("serviceArea_id", order.getServiceAreaId()));
  }

  private void onBackClicked(View v) {
    host.onBackPressed();
  }

  private void setupViews() {
    // Toolbar title shows the first address line of the order.
    binding.title.setText(order.getAddressLine1());

    if (categoriesAdapter == null) {
      categoriesAdapter = new SubcategoryAdapter(category -> onCategoryClicked(category));
    }

    binding.list.setNestedScrollingEnabled(false);
    binding.list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    binding.list.addItemDecoration(new DividerItemDecoration(
        getResources().getDimensionPixelSize(DimenIds.list_divider_spacing), 0, false));
    binding.list.setAdapter(categoriesAdapter);

    binding.button.setOnClickListener(v -> onBackClicked(v));
  }

  @Override
  public void onLocationVerified(String currencyId, String cityTimezone, String serviceAreaId,
      String cityId, String countryId) {
    // The checked ids are stored on the host before the category load starts, so the host already
    // holds them when the list arrives.
    host.setCheckedLocation(currencyId, cityTimezone, serviceAreaId, cityId, countryId);
    presenter.loadCategories(order);
  }

  @Override
  protected int getScreenNameRes() {
    return StringResources.screen_delivery_categories;
  }

  @Override
  public void showCategoriesError(String error) {
    // if there is an error while retrieving the categories, we treat it as an error while trying to
    // check the location, so present the user with the same option of retrying
    showLocationError(error);
  }

  @Override
  protected CategoriesPresenter createPresenter() {
    return new CategoriesPresenter(this);
  }

  @Override
  protected RecyclerToolbarBinding createBinding(LayoutInflater inflater, ViewGroup container) {
    return RecyclerToolbarBinding.inflate(inflater, container, false);
  }

  @Override
  public void showCategories(List<Category> categories) {
    // Clears the progress shown since the location check, then hands the list to the adapter.
    hideProgress();
    categoriesAdapter.enqueue(categories);
  }

  @Override
  public void showLocationError(String error) {
    hideProgress();
    dismissDialog();
    // error is null when a request threw and otherwise the server's message; it passes through
    // translate before display.
    AlertDialogs.DialogBuilder builder = new AlertDialogs.DialogBuilder(getContext(), translate(error));
    attachDialog(builder.setButtonText(getString(StringResources.retry))
        .setOnButtonClick(() -> retryCheckLocation())
        .cancelable()
        .show());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    order = host.getBooking();
    // The basket is reset each time the view is created, before either branch below runs.
    order.resetBasket();

    // A logged-in user skips this screen: booking opens at the order's address and the activity
    // finishes, with no location check.
    if (PreferencesManager.getInstance().getLoggedInUser() != null) {
      Navigator.startIntent(getContext(), new BookingIntentBuilder(getContext()).withLocation(new Address(order)));
      finishActivity();
    } else {
      setupViews();

      // Progress stays up until showCategories or showLocationError hides it.
      showMessage(StringResources.progress_checking_location);
      presenter.checkLocation(order);
    }
  }
}
