package app.speciality;

import com.iterable.iterableapi.IterableApi;

import app.booking.support.ImageUrlBuilder;

import dagger.MembersInjector;

/**
 * Static setters for the injected fields of SpecialityFragment. Those fields must stay non-private
 * for these assignments to compile.
 */
public abstract class FragmentMembersInjector implements MembersInjector {

    public static void injectImageUrlBuilder(SpecialityFragment fragment, ImageUrlBuilder imageUrlBuilder) {
        fragment.imageUrlBuilder = imageUrlBuilder;
    }

    public static void injectIterableApi(SpecialityFragment fragment, IterableApi iterableApi) {
        fragment.iterableApi = iterableApi;
    }
}
