package androidx.multidex;

import android.content.Context;

/**
 * Stand-in for androidx.multidex (not served here): the app's minSdk is 23, and from API 21 the
 * runtime loads every dex file of the app itself, so install has nothing to do.
 */
public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
