/*
 * Stores the signed-in user's session and regional settings in PreferencesManager. login applies
 * the user's home city, country and currency first, then saves the session token and tags
 * analytics and Crashlytics with the user id. It returns the Completable from saveUserAsync.
 * applyLocation prefers city values over country values for the support phone and referral
 * figures, and an explicit currency over the country's. It leaves a preference untouched when no
 * source supplies a value.
 */
package app.session;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renrinex.base.models.City;
import com.renrinex.base.models.Country;
import com.renrinex.base.models.Currency;
import com.renrinex.base.models.User;
import com.mivobex.data.preferences.PreferencesManager;

import analytics.AnalyticsTracker;

import app.log.AndroidUtils;

import io.reactivex.Completable;

public abstract class UserSessionHelper {

    public static Completable login(User user, String sessionToken) {
        applyLocation(user.getHomeCity(), user.getHomeCountry(), user.getReferalCurrency());
        PreferencesManager.getInstance().setSessionToken(sessionToken);
        AnalyticsTracker.getInstance().trackUserLogin(user.getId());
        // Crashlytics takes the numeric id as a string.
        FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.getId()));
        return PreferencesManager.getInstance().saveUserAsync(user);
    }

    public static void applyLocation(City city, Country country, Currency currency) {
        // Save the country id
        if (country != null) {
            PreferencesManager.getInstance().setUserCountryCode(country.getId());
        }

        // Customer Service Phone
        if (city != null && city.getTelephoneLink() != null) {
            PreferencesManager.getInstance().setCsPhoneNumber(
                    AndroidUtils.withPlusPrefix(city.getTelephoneLink()));
        } else if (country != null) {
            PreferencesManager.getInstance().setCsPhoneNumber(
                    AndroidUtils.withPlusPrefix(country.getFallbackPhoneFormatted()));
        }

        // Get referral information
        if (city != null) {
            // Values of zero or less are skipped and the stored value kept. A city with zero
            // referral amount does not fall back to the country.
            if (city.getReferralAmount() > 0) {
                PreferencesManager.getInstance().setReferralAmount(city.getReferralAmount());
            }
            if (city.getReferralKickback() > 0) {
                PreferencesManager.getInstance().setReferralKickback(city.getReferralKickback());
            }
        } else if (country != null) {
            if (country.getReferralAmount() > 0) {
                PreferencesManager.getInstance().setReferralAmount(
                        country.getReferralAmount());
            }
            if (country.getReferralKickback() > 0) {
                PreferencesManager.getInstance().setReferralKickback(
                        country.getReferralKickback());
            }
        }

        // Save currency
        if (currency != null) {
            PreferencesManager.getInstance().setUserCurrencyCode(currency.getId());
        } else if (country != null) {
            PreferencesManager.getInstance().setUserCurrencyCode(country.getCurrencyId());
        }
    }
}
