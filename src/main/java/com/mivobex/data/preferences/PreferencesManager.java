/*
 * Keeps app settings, referral values, prompt timestamps and the login session in four
 * SharedPreferences stores behind one process-wide instance from getInstance. init must run before
 * any other accessor, because every store field stays null until then. Objects such as the user,
 * languages, config, basket and address are kept as JSON strings through Gson, and their getters
 * return null when the key is absent. A malformed stored user or language list clears the login,
 * payment and application stores, but clearAll never touches the fourth store. Writes use apply,
 * except saveUserAsync, which commits synchronously.
 */
package com.mivobex.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.renrinex.base.data.DataUtils;
import com.renrinex.base.models.Address;
import com.renrinex.base.models.Config;
import com.renrinex.base.models.Language;
import com.renrinex.base.models.StoredEcomBasket;
import com.renrinex.base.models.User;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class manage shared preferences of an application.
 */
public class PreferencesManager {
    /**
     * Used only as the log tag when stored config JSON fails to parse.
     */
    private static final String TAG = PreferencesManager.class.getName();

    /**
     * Created lazily by getInstance and never replaced, so all callers share the same store
     * handles set by init.
     */
    private static volatile PreferencesManager instance = null;
    /**
     * Each field holds a separate preferences file; which one a key lives in decides whether
     * clearAll erases it, because only udidPreferences is left alone.
     */
    private SharedPreferences applicationPreferences, loginPreferences, paymentPreferences, udidPreferences;

    private PreferencesManager() {
    }

    /**
     * Removes the value from the set if present, otherwise adds it when enabled.
     */
    private void toggleInSet(final String value, final boolean enabled, final Set<String> set) {
        // A present value is removed whatever enabled is, and a missing one is added only when
        // enabled is true: with set {"a"}, value "a" is removed for either flag, and value "b" is
        // added only for true.
        if (set.contains(value)) {
            set.remove(value);
        } else if (enabled) {
            set.add(value);
        }
    }

    /**
     * Save logged in user to SharedPreference as serialized Json string.
     */
    private void saveUserCommit(final User user, final CompletableEmitter resultCallback) {
        // If toJson throws, Completable.create routes the exception to the subscriber as an error
        // and onComplete is not reached.
        final String serializedUser = DataUtils.GSON.toJson(user);
        // commit writes to disk before returning, so completion is signalled only after the user
        // is persisted, unlike the apply used by setLoggedInUser.
        loginPreferences.edit().putString("user_logged_in", serializedUser).commit();
        resultCallback.onComplete();
    }

    /**
     * synchronized makes concurrent first calls create just one instance; the returned instance
     * still needs init before use.
     */
    public static synchronized PreferencesManager getInstance() {
        if (instance == null) {
            instance = new PreferencesManager();
        }

        return instance;
    }

    public boolean isRewardFirstOpen() {
        // Defaults to true, so a fresh install or a cleared application store counts as a first
        // open until setRewardFirstOpen(false) runs.
        return applicationPreferences.getBoolean("REWARD_IS_FIRST_OPEN", true);
    }

    public void setReferralKickback(float referralKickback) {
        applicationPreferences.edit().putFloat("user_referral_kickback", referralKickback).apply();
    }

    public String getSavedTherapistGenderFilter() {
        return applicationPreferences.getString("saved_therapist_gender_filter", null);
    }

    public void setReferralShareText(String referralShareText) {
        applicationPreferences.edit().putString("user_referral_share_text", referralShareText).apply();
    }

    /**
     * Returns the stored session token, or null if there is none.
     */
    public String getSessionToken() {
        // Held in the login store, so clearAll removes it, which makes isLoggedIn false
        // afterwards.
        return loginPreferences.getString("sessionToken", null);
    }

    public void setReferralSubtitle(String referralSubtitle) {
        applicationPreferences.edit().putString("user_referral_subtitle", referralSubtitle).apply();
    }

    public List<Language> getSupportedLanguages() {

        String serializedLanguages = applicationPreferences.getString("SUPPORTED_LANGUAGES", null);
        if (serializedLanguages == null) {
            return null;
        }

        // The anonymous TypeToken subclass keeps the List<Language> element type, which Gson needs
        // to build Language objects instead of generic maps.
        Type type = new TypeToken<List<Language>>() {
        }.getType();

        try {
            return DataUtils.GSON.fromJson(serializedLanguages, type);
        } catch (JsonSyntaxException ex) {
            // A malformed language list wipes the login, payment and application stores, which
            // also removes the session token and logs the user out.
            clearAll();
            return null;
        }
    }

    public void setReferralNumberTiers(int referralNumberTiers) {
        applicationPreferences.edit().putInt("user_referral_number_tiers", referralNumberTiers).apply();
    }

    public String getUserCountryCode() {
        // "UK" is returned when no country code has been stored, including right after clearAll.
        return applicationPreferences.getString("user_country_code", "UK");
    }

    public void setSessionToken(String sessionToken) {
        loginPreferences.edit().putString("sessionToken", sessionToken).apply();
    }

    public String getUserCurrencyCode() {
        // "GBP" is returned when nothing is stored, matching the "UK" country default above.
        return applicationPreferences.getString("user_currency_code", "GBP");
    }

    public void setSupportedLanguages(List supportedLanguages) {
        // The list is raw, so Gson serializes each element by its runtime type;
        // getSupportedLanguages later reads the JSON back as Language objects.
        String serializedLanguages = DataUtils.GSON.toJson(supportedLanguages);
        applicationPreferences.edit().putString("SUPPORTED_LANGUAGES", serializedLanguages).apply();
    }

    public boolean hasActiveMembership() {
        return applicationPreferences.getBoolean("has_active_membership", false);
    }

    public void setLoggedInUser(User user) {
        String serializedLoggedInUser = DataUtils.GSON.toJson(user);
        // apply updates the in-memory store at once and writes to disk in the background, so
        // getLoggedInUser sees the user immediately.
        loginPreferences.edit().putString("user_logged_in", serializedLoggedInUser).apply();
    }

    public boolean isReferDialog() {
        return applicationPreferences.getBoolean("REFER_DIALOG", false);
    }

    public void setUserCountryCode(String countryCode) {
        applicationPreferences.edit().putString("user_country_code", countryCode).apply();
    }

    public boolean isEcomBasketTipsClicked() {
        return applicationPreferences.getBoolean("ecom_basket_tips_clicked", false);
    }

    public void setUserCurrencyCode(String currencyCode) {
        applicationPreferences.edit().putString("user_currency_code", currencyCode).apply();
    }

    public boolean isEcomCommissionTipsClicked() {
        return applicationPreferences.getBoolean("ecom_commission_tips_clicked", false);
    }

    /**
     * Save logged in user to SharedPreference as serialized Json string.
     */
    public Completable saveUserAsync(final User user) {
        // Nothing is written until the Completable is subscribed, and each subscription writes
        // again.
        return Completable.create(resultCallback -> saveUserCommit(user, resultCallback));
    }

    public boolean isLocalReminderDisplayed() {
        // Kept in the udid store, so clearAll leaves this flag set.
        return udidPreferences.getBoolean("dsplay_local_reminder", false);
    }

    public boolean hasSeenCallTherapistTooltip() {
        return applicationPreferences.getBoolean("has_seen_call_therapist_tooltip", false);
    }

    /**
     * Toggles the therapist id in both the favorite notification indicator set and the
     * new favorite set, then stores both sets.
     */
    public void updateFavorite(final String therapistId, boolean isFavorite) {
        // The sets returned by getStringSet are copied first, because Android does not allow a set
        // it returns to be modified.
        Set<String> favoriteIndicator = new HashSet<>(getFavoriteNotificationIndicator());
        Set<String> newFavoriteAdded = new HashSet<>(getNewFavoriteAdded());
        // The same toggle runs on both sets, so an id already in only one of them is removed from
        // that one and added to the other when isFavorite is true.
        toggleInSet(therapistId, isFavorite, favoriteIndicator);
        toggleInSet(therapistId, isFavorite, newFavoriteAdded);
        // Each set is saved with its own edit; both calls use apply, so neither waits for disk.
        applicationPreferences.edit().putStringSet("show_favorite_notification_indicator", favoriteIndicator).apply();
        applicationPreferences.edit().putStringSet("new_favorite_added", newFavoriteAdded).apply();
    }

    public boolean hasRatedApp() {
        return applicationPreferences.getBoolean("has_rated_app", false);
    }

    public boolean hasSeenReferralHomeScreenBanner() {
        return applicationPreferences.getBoolean("has_seen_referral_home_screen_banner", false);
    }

    public boolean hasSeenRequestToBookFeaturePopup() {
        return applicationPreferences.getBoolean("has_seen_request_to_book_feature_popup", false);
    }

    public boolean hasSeenTreatmentReportsPopup() {
        return applicationPreferences.getBoolean("has_seen_treatment_reports_popup", false);
    }

    public boolean hasSetupLocalReminder() {
        // Read from the udid store, which clearAll does not clear.
        return udidPreferences.getBoolean("has_setup_local_reminder", false);
    }

    public boolean hasUnderstoodChatWarning() {
        return applicationPreferences.getBoolean("has_understood_chat_warning", false);
    }

    public boolean hasUnderstoodCommunitySafetyWarning() {
        return applicationPreferences.getBoolean("has_understood_community_safety_warning", false);
    }

    public boolean hasFavoriteNotificationIndicator() {
        // True when at least one therapist id is in the stored indicator set; an absent key reads
        // as an empty set, so it gives false.
        return !getFavoriteNotificationIndicator().isEmpty();
    }

    /**
     * Check whether a session token and a logged in user are both stored.
     */
    public boolean isLoggedIn() {
        // Both parts are needed: a token without a parseable user gives false, and a malformed
        // user JSON also wipes the stores through getLoggedInUser.
        return getSessionToken() != null && getLoggedInUser() != null;
    }

    public boolean isInitialized() {
        // Only init assigns these fields, so this is false until init has run and true after it.
        return applicationPreferences != null && loginPreferences != null && paymentPreferences != null && udidPreferences != null;
    }

    /**
     * Clear the login, payment and application preferences.
     */
    public void clearAll() {
        // The udid store is left out, so config, reminder flags and dismissed marketing messages
        // survive a logout or parse-failure wipe.
        loginPreferences.edit().clear().apply();
        paymentPreferences.edit().clear().apply();
        applicationPreferences.edit().clear().apply();
    }

    public void setSavedTherapistGenderFilter(String savedTherapistGenderFilter) {
        applicationPreferences.edit().putString("saved_therapist_gender_filter", savedTherapistGenderFilter).apply();
    }

    public void setAppointmentNotificationsPromptLastDismiss(long timestamp) {
        applicationPreferences.edit().putLong("APPOINTMENT_ENABLE_NOTIFICATIONS_PROMPT_LAST_DISMISS", timestamp).apply();
    }

    public void setChatNotificationsPromptLastDismiss(long timestamp) {
        applicationPreferences.edit().putLong("CHAT_ENABLE_NOTIFICATIONS_PROMPT_LAST_DISMISS", timestamp).apply();
    }

    public void addDismissedMarketingMessage(String messageId) {
        // An empty set is the default when nothing is stored; adding an id that is already present
        // leaves the set unchanged.
        final Set<String> dismissedMessages = udidPreferences.getStringSet("dismissed_marketing_messages", new HashSet<>());
        dismissedMessages.add(messageId);
        udidPreferences.edit().remove("dismissed_marketing_messages").apply();
        udidPreferences.edit().putStringSet("dismissed_marketing_messages", dismissedMessages).apply();
    }

    public void setChatListNotificationsPromptLastDismiss(long timestamp) {
        applicationPreferences.edit().putLong("CHAT_LIST_ENABLE_NOTIFICATIONS_PROMPT_LAST_DISMISS", timestamp).apply();
    }

    public void clearFavoriteNotificationIndicator() {
        // Stores an empty set instead of removing the key; getFavoriteNotificationIndicator
        // returns an empty set in both cases.
        applicationPreferences.edit().putStringSet("show_favorite_notification_indicator", new HashSet<String>()).apply();
    }

    public void setEcomBasketTipsClicked() {
        applicationPreferences.edit().putBoolean("ecom_basket_tips_clicked", true).apply();
    }

    public void clearNewFavoriteAdded() {
        // After this, hasFavoriteNotificationIndicator is unaffected, because only the new
        // favorite set is emptied.
        applicationPreferences.edit().putStringSet("new_favorite_added", new HashSet<String>()).apply();
    }

    public void setEcomCommissionTipsClicked(boolean clicked) {
        applicationPreferences.edit().putBoolean("ecom_commission_tips_clicked", clicked).apply();
    }

    public void setActiveMembership(boolean activeMembership) {
        applicationPreferences.edit().putBoolean("has_active_membership", activeMembership).apply();
    }

    public long getAppointmentNotificationsPromptLastDismiss() {
        // -1 comes back when no dismissal has been stored; a time from new Date().getTime() is
        // never negative, so -1 means never dismissed.
        return applicationPreferences.getLong("APPOINTMENT_ENABLE_NOTIFICATIONS_PROMPT_LAST_DISMISS", -1);
    }

    public void setLocalReminderDisplayed() {
        udidPreferences.edit().putBoolean("dsplay_local_reminder", true).apply();
    }

    public String getCsPhoneNumber() {
        return applicationPreferences.getString("cs_phone_number", null);
    }

    public void setSeenCallTherapistTooltip(boolean seen) {
        applicationPreferences.edit().putBoolean("has_seen_call_therapist_tooltip", seen).apply();
    }

    public long getChatNotificationsPromptLastDismiss() {
        return applicationPreferences.getLong("CHAT_ENABLE_NOTIFICATIONS_PROMPT_LAST_DISMISS", -1);
    }

    public void setAppRated() {
        applicationPreferences.edit().putBoolean("has_rated_app", true).apply();
    }

    public long getChatListNotificationsPromptLastDismiss() {
        return applicationPreferences.getLong("CHAT_LIST_ENABLE_NOTIFICATIONS_PROMPT_LAST_DISMISS", -1);
    }

    public void setSeenReferralHomeScreenBanner() {
        applicationPreferences.edit().putBoolean("has_seen_referral_home_screen_banner", true).apply();
    }

    public List<Config> getConfig() {
        // Unlike the other getters, this checks for a missing init and returns null instead of
        // throwing.
        if (udidPreferences == null) {
            return null;
        }

        String serializedConfig = udidPreferences.getString("config", null);
        if (serializedConfig == null) {
            return null;
        }

        List<Config> config = null;
        try {
            Type type = new TypeToken<List<Config>>() {
            }.getType();
            config = DataUtils.GSON.fromJson(serializedConfig, type);
        } catch (Exception exception) {
            app.log.AppLogger.logThrowable(TAG, "error while parsing config json", exception, true);
        }

        return config;
    }

    public void setSeenRequestToBookFeaturePopup(boolean hasSeenRequestToBookFeaturePopup) {
        applicationPreferences.edit().putBoolean("has_seen_request_to_book_feature_popup", hasSeenRequestToBookFeaturePopup).apply();
    }

    public StoredEcomBasket getCurrentEcomBasket() {
        String serializedCurrentEcomBasket = applicationPreferences.getString("current_ecom_basket", null);
        if (serializedCurrentEcomBasket == null) {
            return null;
        }

        // This parse has no catch, so malformed basket JSON throws JsonSyntaxException to the
        // caller.
        return DataUtils.GSON.fromJson(serializedCurrentEcomBasket, StoredEcomBasket.class);
    }

    public void setSeenTreatmentReportsPopup() {
        applicationPreferences.edit().putBoolean("has_seen_treatment_reports_popup", true).apply();
    }

    public User getLoggedInUser() {
        String serializedLoggedInUser = loginPreferences.getString("user_logged_in", null);
        if (serializedLoggedInUser == null) {
            return null;
        }

        User user = null;

        try {
            // On malformed JSON user stays null, so null is returned after clearAll has wiped the
            // stores.
            user = DataUtils.GSON.fromJson(serializedLoggedInUser, User.class);
        } catch (JsonSyntaxException ex) {
            clearAll();
        }

        return user;
    }

    public void setLocalReminderSetup() {
        udidPreferences.edit().putBoolean("has_setup_local_reminder", true).apply();
    }

    public String getDeepLinking() {
        return applicationPreferences.getString("deep_linking", null);
    }

    public void setUnderstoodChatWarning(boolean hasUnderstoodChatWarning) {
        applicationPreferences.edit().putBoolean("has_understood_chat_warning", hasUnderstoodChatWarning).apply();
    }

    public Set<String> getFavoriteNotificationIndicator() {
        return applicationPreferences.getStringSet("show_favorite_notification_indicator", new HashSet<String>());
    }

    public void setUnderstoodCommunitySafetyWarning(boolean hasUnderstoodCommunitySafetyWarning) {
        applicationPreferences.edit().putBoolean("has_understood_community_safety_warning", hasUnderstoodCommunitySafetyWarning).apply();
    }

    public Set<String> getNewFavoriteAdded() {
        return applicationPreferences.getStringSet("new_favorite_added", new HashSet<String>());
    }

    public void setHomeNotificationsPromptLastDismiss(long timestamp) {
        applicationPreferences.edit().putLong("HOME_ENABLE_NOTIFICATIONS_PROMPT_LAST_DISMISS", timestamp).apply();
    }

    public long getHomeNotificationsPromptLastDismiss() {
        return applicationPreferences.getLong("HOME_ENABLE_NOTIFICATIONS_PROMPT_LAST_DISMISS", -1);
    }

    public void setRewardFirstOpen(boolean firstOpen) {
        applicationPreferences.edit().putBoolean("REWARD_IS_FIRST_OPEN", firstOpen).apply();
    }

    public Map<String, String> getLanguageIdNameMap() {

        final List<Language> languages = getSupportedLanguages();

        if (languages == null) {
            return null;

        }

        final Map<String, String> map = new HashMap<>();

        for (final Language lang : languages) {

            // Ids are map keys, so if two languages share an id the later one's name is the one
            // kept.
            map.put(lang.getId(), lang.getLanguageName());
        }

        return map;
    }

    /**
     * Initialization of the manager.
     */
    public void init(Context context) {
        // The store names are the on-disk file names, so renaming one loses its existing data.
        applicationPreferences = context.getSharedPreferences("UrbanApplication", Context.MODE_PRIVATE);
        // MODE_PRIVATE keeps each store readable only by this app; calling init again swaps in
        // fresh handles for the same files.
        loginPreferences = context.getSharedPreferences("LoginStatePreference", Context.MODE_PRIVATE);
        paymentPreferences = context.getSharedPreferences("PaymentPreference", Context.MODE_PRIVATE);
        udidPreferences = context.getSharedPreferences("UM_UDID_PREF", Context.MODE_PRIVATE);
    }

    /**
     * Retrieve the last address set by the user.
     */
    public Address getLastAddress() {
        String serializedAddress = loginPreferences.getString("last_address", null);
        if (serializedAddress == null) {
            return null;
        }

        // A plain Gson reads every field present in the JSON, while setLastAddress writes only
        // fields marked @Expose, so other Address fields come back at their default values.
        Gson gson = new Gson();
        return gson.fromJson(serializedAddress, Address.class);
    }

    public void setCsPhoneNumber(String phoneNumber) {
        applicationPreferences.edit().putString("cs_phone_number", phoneNumber).apply();
    }

    /**
     * Returns the time stored by markNoRatingBooking, or 0 if none is stored.
     */
    public long getNoRatingBooking() {
        // A value from markNoRatingBooking is milliseconds since the epoch, so 0 cannot be
        // confused with a stored time.
        return applicationPreferences.getLong("no_rating_booking", 0);
    }

    public void setConfig(List<Config> config) {
        String serializedConfig = DataUtils.GSON.toJson(config);
        // Stored in the udid store, so the config outlives clearAll and getConfig can still read
        // it after a logout.
        udidPreferences.edit().putString("config", serializedConfig).apply();
    }

    /**
     * Retrieves the stored payment token.
     */
    public String getPaymentToken() {
        return paymentPreferences.getString("payment_token", null);
    }

    public void setCurrentEcomBasket(StoredEcomBasket currentEcomBasket) {
        // A null basket removes the key, so getCurrentEcomBasket then returns null instead of
        // parsing "null".
        if (currentEcomBasket != null) {
            String serializedCurrentEcomBasket = DataUtils.GSON.toJson(currentEcomBasket);
            applicationPreferences.edit().putString("current_ecom_basket", serializedCurrentEcomBasket).apply();
        } else {
            applicationPreferences.edit().remove("current_ecom_basket").apply();
        }
    }

    public float getReferralAmount() {
        // 10 is returned when no amount is stored; setReferralKickback and its getter use the same
        // default.
        return applicationPreferences.getFloat("user_referral_amount", 10);
    }

    public void setDeepLinking(String deepLinking) {
        applicationPreferences.edit().putString("deep_linking", deepLinking).apply();
    }

    public String getReferralCode() {
        return applicationPreferences.getString("referral_code", null);
    }

    public void setReferDialog() {
        applicationPreferences.edit().putBoolean("REFER_DIALOG", true).apply();
    }

    public float getReferralKickback() {
        return applicationPreferences.getFloat("user_referral_kickback", 10);
    }

    public void setLastAddress(Address lastAddress) {
        // Only Address fields annotated with @Expose are written; all other fields are left out of
        // the stored JSON.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String serializedLastAddress = gson.toJson(lastAddress);
        loginPreferences.edit().putString("last_address", serializedLastAddress).apply();
    }

    public String getReferralShareText() {
        return applicationPreferences.getString("user_referral_share_text", null);
    }

    /**
     * Store the current time as the no rating booking timestamp.
     */
    public void markNoRatingBooking() {
        applicationPreferences.edit()
                .putLong("no_rating_booking", new Date().getTime())
                .apply();
    }

    public String getReferralSubtitle() {
        return applicationPreferences.getString("user_referral_subtitle", null);
    }

    public void setReferralAmount(float referralAmount) {
        applicationPreferences.edit().putFloat("user_referral_amount", referralAmount).apply();
    }

    public int getReferralNumberTiers() {
        // Defaults to 1 when no tier count has been saved.
        return applicationPreferences.getInt("user_referral_number_tiers", 1);
    }

    public void setReferralCode(String referralCode) {
        applicationPreferences.edit().putString("referral_code", referralCode).apply();
    }

    /**
     * A referral code from an invite link, kept until the discover screen has redeemed it.
     */
    public void setPendingRedeemCode(String code) {
        applicationPreferences.edit().putString("pending_redeem_code", code).apply();
    }

    public String getPendingRedeemCode() {
        // null when no code is pending, including after clearAll, because the key lives in the
        // application store.
        return applicationPreferences.getString("pending_redeem_code", null);
    }
}
