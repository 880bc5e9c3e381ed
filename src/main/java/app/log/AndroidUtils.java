package app.log;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Base util class to access android features
 */
public abstract class AndroidUtils {

    private static final String TAG = "b";

    /**
     * Checks if an intent can be resolved to an activity.
     * <p>
     * Use to check if there is an app that can handle this intent, and if not,
     * the intent is not worth trying to fire
     *
     * @param context Context to use, can also accept apps context
     * @param intent  Intent to attempt to resolve to an activity
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        // Null means no installed activity matches, and starting such an intent would throw
        // ActivityNotFoundException.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Check if android Google play services are up to date
     *
     * @param activity Activity used to check for new version and show the error as a pop up
     */
    public static boolean checkPlayServices(Activity activity) {
        com.google.android.gms.common.GoogleApiAvailability googleApiAvailability = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                // 9000 is the request code that comes back with the resolution result in the
                // activity's onActivityResult. False is returned whether or not a dialog was
                // shown.
                googleApiAvailability.getErrorDialog(activity, status, 9000).show();
            }
            return false;
        }

        return true;
    }

    /**
     * Copy text to clipboard
     * <p>
     * Takes a String and sets it to the platform clipboard
     *
     * @param context Context to use, can also accept apps context
     * @param text    The string to be put on the clipboard
     * @see ClipData
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("copy", text);
        // When the clipboard service is unavailable, the text is dropped silently.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Add plus prefix to a string. Typically used for calling codes to comply with android dialer notation
     *
     * @param number String that will get a plus sign prefixed
     * @return The resulting string containing the plus symbol
     */
    public static String withPlusPrefix(String number) {
        return "+" + number;
    }

    /**
     * Get the current app versionName
     *
     * @param context Context to use, can also accept apps context
     * @return The app versionName
     */
    public static String getAppVersionName(Context context) {
        PackageInfo packageInfo;

        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed
            throw new RuntimeException("Could not get build number: " + e);
        }

        return packageInfo.versionName;
    }

    /**
     * Retrieves the android ID of the device.
     *
     * @param context Context to use, can also accept apps context
     * @return The android id
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Calculate and get the initials of a straight string.
     *
     * @param straightString String for which initials will be calculated for
     * @return The initials of the string
     */
    public static String getInitials(String straightString) {
        // Trimming first stops a leading or trailing space from producing an empty first or last
        // token. Repeated inner spaces give empty middle tokens, which are never read. Example:
        // "alpha beta gamma" gives "ag", "alpha" gives "a", and a blank string gives "". Case is
        // kept as typed.
        straightString = straightString.trim();

        String[] nameArray = straightString.split(" ");

        String firstInitial = "";
        String secondInitial = "";
        if (!nameArray[0].isEmpty()) {
            firstInitial = String.valueOf(nameArray[0].charAt(0));
        }

        // A single word yields one initial; only the first and last words count.
        if (nameArray.length > 1) {
            if (!nameArray[nameArray.length -1].isEmpty()) {
                secondInitial = String.valueOf(nameArray[nameArray.length -1].charAt(0));
            }
        }

        return firstInitial + secondInitial;
    }

    /**
     * Get the country of the network the phone is connected to
     * @param context Application context
     * @return The country in ISO format
     */
    public static String getNetworkCountry(Context context) {
        // Null when the device has no telephony service; otherwise the result is a lower-case ISO
        // country code such as "gb".
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null ? tm.getNetworkCountryIso() : null;
    }
    public static String getPlayStoreUrl(Context context) {
        // The market scheme is handled by the store app; canResolveIntent tells whether any app on
        // the device accepts it.
        return "market://details?id=" + context.getPackageName();
    }

    /**
     * Tries three locale sources in turn, moving on whenever the previous one gave a blank tag,
     * and ends at "en-GB". The result is always lower case with hyphens, e.g. "en_GB" becomes
     * "en-gb".
     */
    public static String getDeviceLanguageTag() {
        String languageLocale = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // LocaleList exists from API 24 and returns every user locale joined by commas, e.g.
            // "en-gb,fr-fr" after lower-casing, so callers can receive more than one tag.
            languageLocale = LocaleList.getDefault().toLanguageTags();
            Log.i(TAG, "LocaleList.getDefault().toLanguageTags(): " + languageLocale);
        }

        if (languageLocale.isEmpty() || languageLocale.isBlank()) {
            languageLocale = Locale.getDefault().toLanguageTag();
            Log.i(TAG, "Locale.getDefault().toLanguageTag(): " + languageLocale);
        }

        if (languageLocale.isEmpty() || languageLocale.isBlank()) {
            languageLocale = androidx.core.os.ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).toLanguageTags();
            Log.i(TAG, "ConfigurationCompat.getLocales(): " + languageLocale);
        }

        String defaultLanguage = "en-GB";
        if (languageLocale.isEmpty() || languageLocale.isBlank()) {
            languageLocale = defaultLanguage;
            Log.i(TAG, "Fallback to default language: " + defaultLanguage);
        }
        languageLocale = languageLocale.replaceAll("_", "-").toLowerCase();
        return languageLocale;
    }

    /**
     * Check if an specific package is installed/present in the system or not
     *
     * @param context     Context to use
     * @param packageName Package name to check if it is installed
     * @return True if so, false otherwise
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Returns false only when the package manager reports the name as unknown.
            return pm.getPackageInfo(packageName, PackageManager.GET_META_DATA) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Check whether the LoginScreenTest test class is present in the app.
     * This is necessary for enabling espresso test to run
     *
     * @param context Context of the application
     * @return Whether test are present on the build or not
     */
    public static boolean isTestClassPresent(Context context) {
        // If loading it successfully without error, means is present
        try {
            // The class is looked up by name, so it resolves only in builds that package it, and
            // this code holds no compile-time reference to it.
            context.getClassLoader().loadClass("com.mivobex.screens.login.LoginScreenTest");
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Compares calendar days in the default time zone, not a 24-hour window: at 23:00, a time 20
     * hours earlier on the same date does not match. Shifting by DAY_OF_YEAR rolls the year over,
     * so on 1 January any time on 31 December of the previous year matches.
     */
    public static boolean isYesterday(Date date) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        Calendar day = Calendar.getInstance();
        day.setTime(date);

        return yesterday.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Send the user to our app notification settings
     *
     * @param context Context to use, can also accept apps context
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        // Required when the context is the application context, which can only start activities in
        // a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Both the "app_package"/"app_uid" extras and EXTRA_APP_PACKAGE are set, so the same
        // intent reaches this app's notification screen on both older and newer settings apps.
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());

        context.startActivity(intent);
    }

    /**
     * Opens the android share intent to share some string
     *
     * @param activity Activity used to start the share intent
     * @param title    Title for the share intent screen
     * @param text     String that will be shared
     */
    public static void shareText(Activity activity, String title, String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");

        // The chooser is shown every time, even if the user has set a default app for text/plain.
        Intent shareIntent = Intent.createChooser(sendIntent, title);

        activity.startActivity(shareIntent);
    }

    /**
     * Opens the android share intent to share some string along with a title
     *
     * @param activity     Activity used to start the share intent
     * @param title        Title for the share intent screen
     * @param contentTitle Title of the shared content
     * @param text         String that will be shared
     */
    public static void shareTextWithTitle(Activity activity, String title, String contentTitle, String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // contentTitle travels with the shared content, while title only labels the chooser.
        sendIntent.putExtra(Intent.EXTRA_TITLE, contentTitle);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");

        Intent shareIntent = Intent.createChooser(sendIntent, title);

        activity.startActivity(shareIntent);
    }
}
