/*
 * Static setters that write an image URL builder and an Iterable API client into
 * TreatmentDetailsFragment's fields. The builder goes into the field named imagesUrlsHelper.
 */
package app.speciality;

import com.iterable.iterableapi.IterableApi;

import app.booking.support.ImageUrlBuilder;

import dagger.MembersInjector;

public abstract class FragmentMembersInjector implements MembersInjector {

    public static void injectImageUrlBuilder(TreatmentDetailsFragment fragment, ImageUrlBuilder imageUrlBuilder) {
        fragment.imagesUrlsHelper = imageUrlBuilder;
    }

    public static void injectIterableApi(TreatmentDetailsFragment fragment, IterableApi iterableApi) {
        fragment.iterableApi = iterableApi;
    }
}
