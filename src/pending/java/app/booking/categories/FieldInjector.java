package app.booking.categories;

import split.FeatureToggle;

import xs.a_2;

public abstract class FieldInjector implements a_2<BookCategoriesFragment> {

  /**
   * Writes the fragment field directly, so that field must not be private.
   */
  public static void injectField(BookCategoriesFragment instance, FeatureToggle field) {
    instance.analytics = field;
  }
}
