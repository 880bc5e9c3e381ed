/*
 * Dagger members injector for BookCategoriesFragment that assigns its featureToggle field
 * directly.
 */
package app.booking.categories;

import split.FeatureToggle;

import dagger.MembersInjector;

public abstract class FieldInjector implements MembersInjector<BookCategoriesFragment> {

  public static void injectFeatureToggle(BookCategoriesFragment instance, FeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }
}
