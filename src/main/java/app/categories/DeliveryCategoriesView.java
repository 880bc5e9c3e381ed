package app.categories;

import com.renrinex.base.models.category.Category;

import java.util.List;

/**
 * Callbacks CategoriesPresenter uses to report results; the error strings are null when a request
 * threw instead of returning an error response.
 */
interface DeliveryCategoriesView {

  void onLocationVerified(String currencyId, String cityTimezone, String serviceAreaId,
      String cityId, String countryId);

  void showCategoriesError(String error);

  void showCategories(List<Category> categories);

  void showLocationError(String error);
}
