/*
 * Serves typed settings from the server config stored in PreferencesManager. fetchConfig replaces
 * the stored list, and every getter reads that list afresh through value(), so there is no
 * in-memory cache to invalidate. The string, number, flag and typed helpers convert the raw value
 * and fall back to the given default when the key is missing or can't be converted. Getters that
 * pass no place still resolve by place, because value() then uses the user's home place, the last
 * address, and finally the country set by loadDefaultCountry.
 */
package com.mivobex.data;

import android.content.res.Resources;

import com.google.gson.reflect.TypeToken;
import com.renrinex.base.data.DataUtils;
import com.renrinex.base.models.Address;
import com.renrinex.base.models.City;
import com.renrinex.base.models.Config;
import com.renrinex.base.models.ImageWithTitleBannerData;
import com.renrinex.base.models.Location;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.SignupCampaign;
import com.renrinex.base.models.User;
import com.mivobex.R;
import com.mivobex.data.preferences.PreferencesManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.log.AppLogger;
import app.startup.AppPlugin;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Remote configuration (GET /config): a list of key/value sets, each for a country, a city of it,
 * or everyone. A value is read from the set of the given city, else of its country, else the
 * global one, else the default written here. The list is kept in PreferencesManager.
 */
public class ConfigProvider {
    private static final String TAG = "ConfigProvider";

    /**
     * Created lazily on the first getInstance call; the method is synchronized, so concurrent
     * first calls still yield one shared instance.
     */
    private static volatile ConfigProvider instance;

    /**
     * Tracks fetch subscriptions so clearDisposables can cancel one in flight; a cancelled fetch
     * neither stores the config nor runs onFetched.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Last fallback country for lookups with no place. While it is null and neither the user nor
     * the last address has a country, such lookups match only global sets.
     */
    private String defaultCountryId;

    public static synchronized ConfigProvider getInstance() {
        if (instance == null) {
            instance = new ConfigProvider();
        }
        return instance;
    }

    public static ConfigProvider get() {
        return getInstance();
    }

    public void loadDefaultCountry(Resources resources) {
        // Needs Resources, so it can run only once a context exists; until then the resource
        // default plays no part in lookups.
        defaultCountryId = resources.getString(R.string.default_country_id);
    }

    public boolean isDefaultCountrySet() {
        return defaultCountryId != null;
    }

    /**
     * Fetches the config again and stores it; onFetched runs on the main thread once it is stored.
     * A failed fetch keeps the stored config.
     */
    public void fetchConfig(Runnable onFetched) {
        // The request runs on the io scheduler and its result is handled on the main thread, so
        // setConfig and onFetched both run there.
        disposables.add(AppPlugin.getInstance().getService().getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // An unsuccessful response, a missing body or a missing list stores nothing,
                    // skips onFetched and logs nothing; only an error thrown by the call reaches
                    // the logger.
                    if (response.isSuccessful() && response.body() != null && response.body().getConfigs() != null) {
                        // Replaces the whole stored list; the next getter call sees the new
                        // values.
                        PreferencesManager.getInstance().setConfig(response.body().getConfigs());
                        onFetched.run();
                    }
                }, error -> AppLogger.logException(TAG, "config fetch failed", error)));
    }

    public void clearDisposables() {
        // clear disposes pending fetches but keeps the container open, so fetchConfig can still be
        // called afterwards.
        disposables.clear();
    }

    /**
     * A matching city set returns at once, while country and global matches are kept until the
     * scan ends. Example: with sets global {x:1}, country A {x:2} and country A with city B {x:3},
     * asking for A/B gives 3, A/C gives 2, and any other country gives 1.
     */
    private Object value(String key, String countryId, String cityId) {
        List<Config> configs = PreferencesManager.getInstance().getConfig();
        if (configs == null) {
            // With nothing stored yet, every getter returns its default.
            return null;
        }
        // Only a missing country pulls in the user's place, and then any given cityId is replaced
        // too. A given country with a null city never matches city sets.
        if (countryId == null) {
            countryId = userCountryId();
            cityId = userCityId();
        }
        Object countryValue = null;
        Object globalValue = null;
        for (Config config : configs) {
            // Skipping sets that lack the key lets a city set without it fall through to its
            // country set or the global set.
            if (config.getData() == null || !config.getData().containsKey(key)) {
                continue;
            }
            Object value = config.getData().get(key);
            // A set with a city but no country matches neither branch and is ignored.
            if (config.getCountryId() == null && config.getCityId() == null) {
                // If several global sets, or several country-level sets, hold the key, the last
                // one in list order wins.
                globalValue = value;
            } else if (config.getCountryId() != null && config.getCountryId().equals(countryId)) {
                if (config.getCityId() == null) {
                    countryValue = value;
                } else if (config.getCityId().equals(cityId)) {
                    return value;
                }
            }
        }
        // Only null is tested, so a country value of false or 0 still overrides the global one.
        return countryValue != null ? countryValue : globalValue;
    }

    private String userCountryId() {
        // Country order: the logged-in user's home country, then the last saved address, then the
        // resource default.
        User user = PreferencesManager.getInstance().getLoggedInUser();
        if (user != null && user.getHomeCountry() != null) {
            return user.getHomeCountry().getId();
        }
        Address address = PreferencesManager.getInstance().getLastAddress();
        if (address != null && address.getCountryId() != null) {
            return address.getCountryId();
        }
        return defaultCountryId;
    }

    private String userCityId() {
        // Chosen independently of the country and with no resource default. A user with a home
        // city but no home country gets the address country paired with that city.
        User user = PreferencesManager.getInstance().getLoggedInUser();
        if (user != null && user.getHomeCity() != null) {
            return user.getHomeCity().getId();
        }
        Address address = PreferencesManager.getInstance().getLastAddress();
        return address != null ? address.getCityId() : null;
    }

    private String string(String key, String fallback, String countryId, String cityId) {
        Object value = value(key, countryId, cityId);
        // Any non-null value comes back in its toString form, whatever its type.
        return value != null ? value.toString() : fallback;
    }

    private long number(String key, long fallback, String countryId, String cityId) {
        Object value = value(key, countryId, cityId);
        // Fractions are cut off by longValue, so 2.9 gives 2.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                // Text must be a plain integer: "2.5" or " 7" falls back to the default, as does
                // any value that is neither a number nor text.
                return Long.parseLong((String) value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return fallback;
    }

    private boolean flag(String key, boolean fallback, String countryId, String cityId) {
        Object value = value(key, countryId, cityId);
        // A Boolean is used as is. Other values are parsed as text, where only "true" in any
        // letter case gives true, so 1 or "yes" read as false, not as the default.
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null ? Boolean.parseBoolean(value.toString()) : fallback;
    }

    private <T> T typed(String key, Type type, String countryId, String cityId) {
        Object value = value(key, countryId, cityId);
        if (value == null) {
            return null;
        }
        try {
            // Turns the raw value back into a JSON tree and binds it to the requested type, so
            // nested maps and lists become model objects.
            return DataUtils.GSON.fromJson(DataUtils.GSON.toJsonTree(value), type);
        } catch (RuntimeException e) {
            // A value of another shape (e.g. a flag where an object is expected) counts as unset.
            AppLogger.logException(TAG, "config value " + key + " has another shape", e);
            return null;
        }
    }

    private static String country(Order order) {
        // A null order gives null ids, which makes value() use the user's place.
        return order != null ? order.getCountryId() : null;
    }

    private static String city(Order order) {
        return order != null ? order.getCityId() : null;
    }

    // Whole app

    public String getFaqUrl() {
        return string("faqUrl", null, null, null);
    }

    public String getTermsAndConditions() {
        return string("termsAndConditions", null, null, null);
    }

    public String getCsOnlineWorkingHours() {
        return string("csOnlineWorkingHours", "", null, null);
    }

    public int getPasswordMinLength() {
        // The long is narrowed by an int cast, so values outside the int range wrap around rather
        // than clamp; the same holds for every int getter here.
        return (int) number("passwordMinLength", 6, null, null);
    }

    public String getEmailValidationRegex() {
        // Java pattern used only while no set overrides it; backslashes are doubled for the string
        // literal.
        return string("emailValidationRegex", "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$", null, null);
    }

    public String getPhoneValidationRegex() {
        return string("phoneValidationRegex", "^\\+?[0-9]{7,15}$", null, null);
    }

    public int getMinLocationFieldLength(Location location) {
        // Only the location's country is passed and the city stays null, so city sets are never
        // consulted. A null location or a null country id switches to the user's place instead.
        return (int) number("minLocationFieldLength", 5, location != null ? location.getCountryId() : null, null);
    }

    public int getForceUpdateAppVersionCode() {
        return (int) number("forceUpdateAppVersionCode", 0, null, null);
    }

    public boolean isCallPractitionerButtonEnabled() {
        return flag("callPractitionerButtonEnabled", true, null, null);
    }

    public int getCallBeforeStartThresholdMinutes() {
        return (int) number("callBeforeStartThresholdMinutes", 30, null, null);
    }

    public int getCallAfterEndThresholdMinutes() {
        return (int) number("callAfterEndThresholdMinutes", 30, null, null);
    }

    public long getHomeNotificationPromptDismissTimeDays() {
        return number("homeNotificationPromptDismissTimeDays", 7, null, null);
    }

    public long getChatListNotificationPromptDismissTimeDays() {
        return number("chatListNotificationPromptDismissTimeDays", 7, null, null);
    }

    public long getPushRequestIntervalDays() {
        return number("pushRequestIntervalDays", 7, null, null);
    }

    public long getPushRequestDelaySeconds() {
        return number("pushRequestDelaySeconds", 3, null, null);
    }

    public long getBannerAutoScrollDurationSeconds() {
        return number("bannerAutoScrollDurationSeconds", 5, null, null);
    }

    public int getRateAppPopupThresholdSeconds() {
        return (int) number("rateAppPopupThresholdSeconds", 5, null, null);
    }

    public int getAppSignupNotificationDelayDays() {
        return (int) number("appSignupNotificationDelayDays", 3, null, null);
    }

    public int getGiftsMinimumCustomAmount() {
        return (int) number("giftsMinimumCustomAmount", 20, null, null);
    }

    public int getGiftsMaximumCustomAmount() {
        return (int) number("giftsMaximumCustomAmount", 500, null, null);
    }

    public boolean isPromotedReviewsEnabled() {
        return flag("promotedReviewsEnabled", false, null, null);
    }

    public boolean isInstantMessagesEnabled() {
        return flag("instantMessagesEnabled", true, null, null);
    }

    public boolean isTreatmentReportEnabled() {
        return flag("treatmentReportsEnabled", false, null, null);
    }

    public boolean isTreatmentReportsEnabled() {
        // Same key and result as isTreatmentReportEnabled.
        return isTreatmentReportEnabled();
    }

    public boolean isQuietModeEnabled() {
        return flag("quietModeEnabled", false, null, null);
    }

    public boolean isImpressumDisplayed() {
        return flag("impressumDisplayed", false, null, null);
    }

    public String getSmartBookPromoCode() {
        return string("smartBookPromoCode", "", null, null);
    }

    public int getSmartBookPromoPercentAmount() {
        return (int) number("smartBookPromoPercentAmount", 0, null, null);
    }

    public String getSalesforceDeploymentId() {
        return string("salesforceDeploymentId", "", null, null);
    }

    public String getSalesforceLiveAgentPod() {
        return string("salesforceLiveAgentPod", "", null, null);
    }

    public List<SignupCampaign> getSignupCampaigns() {
        // Null when unset or of another shape, unlike getFitnessVerticalIds, which falls back to
        // an empty list.
        return typed("signupCampaigns", new TypeToken<List<SignupCampaign>>() {
        }.getType(), null, null);
    }

    public long getIterableHomeScreenPlacementId() {
        return number("iterableHomeScreenPlacementId", 0, null, null);
    }

    public long getIterableLoyaltyPartnerOfferPlacementId() {
        return number("iterableLoyaltyPartnerOfferPlacementId", 0, null, null);
    }

    public long getConfirmationScreenPlacementId() {
        return number("confirmationScreenPlacementId", 0, null, null);
    }

    public long getSpecialityScreenPlacementId() {
        return number("specialityScreenPlacementId", 0, null, null);
    }

    // By place

    public int getAppointmentStatusPollSeconds(String countryId, String cityId) {
        // Null ids here also switch to the user's place; a country with a null city reads only
        // country and global sets.
        return (int) number("appointmentStatusPollSeconds", 30, countryId, cityId);
    }

    public ImageWithTitleBannerData getCheckoutMembershipBanner(String countryId, String cityId) {
        // Null when unset or when the value can't be bound to the banner type.
        return typed("checkoutMembershipBanner", ImageWithTitleBannerData.class, countryId, cityId);
    }

    public boolean isAcceptLatestTermsShown(City city) {
        // A null city passes null for both ids, so the user's place is used.
        return flag("acceptLatestTermsShown", false, city != null ? city.getCountryId() : null, city != null ? city.getId() : null);
    }

    public boolean isAcceptMarketingCommunicationsShown(City city) {
        return flag("acceptMarketingCommunicationsShown", false, city != null ? city.getCountryId() : null, city != null ? city.getId() : null);
    }

    public boolean isPhoneRequiredAtSignup(City city) {
        return flag("phoneRequiredAtSignup", false, city != null ? city.getCountryId() : null, city != null ? city.getId() : null);
    }

    public boolean isGiftVouchersEnabled(Address address) {
        // Unlike the City variants, the address is read without a null check, so a null address
        // throws NullPointerException.
        return flag("giftVouchersEnabled", true, address.getCountryId(), address.getCityId());
    }

    // By order

    public boolean isVideoCallEnabled(Order order) {
        // Order-based getters take both ids from the order. An order without a country id falls
        // back to the user's place, which drops its city id too.
        return flag("videoCallEnabled", false, country(order), city(order));
    }

    public boolean isVideoCallInviteFriendsEnabled(Order order) {
        return flag("videoCallInviteFriendsEnabled", false, country(order), city(order));
    }

    public boolean isUserCallTherapistVoipEnabled(Order order) {
        return flag("userCallTherapistVoipEnabled", false, country(order), city(order));
    }

    public boolean isTherapistTipsEnabled(Order order) {
        return flag("therapistTipsEnabled", false, country(order), city(order));
    }

    public List<Double> getTherapistTipsAmounts(Order order) {
        Object value = value("therapistTipsAmounts", country(order), city(order));
        if (value instanceof String) {
            // Also given as a comma-separated list, e.g. "3,5,10".
            List<Double> amounts = new ArrayList<>();
            for (String amount : ((String) value).split(",")) {
                try {
                    // Parts that don't parse are logged and dropped: "3,x,10" gives [3.0, 10.0],
                    // and an empty string gives an empty list after logging one failure.
                    amounts.add(Double.parseDouble(amount.trim()));
                } catch (NumberFormatException e) {
                    AppLogger.logException(TAG, "tip amount " + amount, e);
                }
            }
            return amounts;
        }
        // Any other shape goes through Gson as a list of doubles. Unset or unconvertible values
        // give Collections.emptyList, which rejects changes.
        List<Double> amounts = typed("therapistTipsAmounts", new TypeToken<List<Double>>() {
        }.getType(), country(order), city(order));
        return amounts != null ? amounts : Collections.emptyList();
    }

    public boolean isCovidContextLabelsEnabled(Order order) {
        return flag("covidContextLabelsEnabled", false, country(order), city(order));
    }

    public int getReviewRatingThreshold(Order order) {
        return (int) number("reviewRatingThreshold", 5, country(order), city(order));
    }

    public int getOrderRatingGoodThreshold(Order order) {
        return (int) number("orderRatingGoodThreshold", 4, country(order), city(order));
    }

    public int getOrderRatingBadThreshold(Order order) {
        return (int) number("orderRatingBadThreshold", 3, country(order), city(order));
    }

    public int getRateThresholdInDays(Order order) {
        return (int) number("rateThresholdInDays", 7, country(order), city(order));
    }

    public int getCancellationGracePeriodSeconds(Order order) {
        return (int) number("cancellationGracePeriodSeconds", 300, country(order), city(order));
    }

    public int getAddressUpdateRadius(Order order) {
        return (int) number("addressUpdateRadius", 500, country(order), city(order));
    }

    public boolean isSmartBookEnabled(Order order) {
        return flag("smartBookEnabled", false, country(order), city(order));
    }

    public int getSmartBookTherapistsThreshold(Order order) {
        return (int) number("smartBookTherapistsThreshold", 3, country(order), city(order));
    }

    public List<String> getFitnessVerticalIds(Order order) {
        List<String> ids = typed("fitnessVerticalIds", new TypeToken<List<String>>() {
        }.getType(), country(order), city(order));
        // Unlike the tip amounts, the fallback here is a new mutable list.
        return ids != null ? ids : new ArrayList<>();
    }
}
