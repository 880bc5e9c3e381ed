/*
 * Static support and external-action helpers: live-agent chat, phone and email support, URL
 * opening, calendar inserts, legal page URLs, referral amounts and a forced-update prompt. Most
 * launches check canResolveIntent first and fall back to a toast, the in-app web view or a dialog,
 * instead of starting an intent nothing can handle. The chat runs in order: startChatSupport calls
 * startSalesforceChat, which builds the theme, pre-chat data and entity mappings. ChatBuilder then
 * delivers a launcher asynchronously, and startChat attaches a ChatSessionListener before creating
 * the chat view.
 */
package app.fragment.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.util.Pair;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.renrinex.base.models.User;
import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;
import com.mivobex.ui.base.activities.BaseActivity;
import com.mivobex.ui.base.activities.WebViewActivity;

import app.log.AndroidUtils;
import app.log.NumberFormatUtils;

import analytics.AnalyticsTracker;

import app.resources3.StringResources;

import chatcore.ChatTheme;

import chat3.ChatConfig;
import chat3.ChatParameter;
import chat3.ChatSettings;

import chat.ui.ChatBuilder;
import chat.ui.ChatConfiguration;
import chat.ui.ChatLauncher;

import progress.AlertDialogs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import promise.Promise;

public abstract class SupportHelper extends AndroidUtils {

    /**
     * ChatSessionListener logs under this same tag.
     */
    static final String TAG = "rs.c";

    /**
     * Formats the stored referral kickback in the user's stored currency code.
     */
    public static String getFormattedReferralKickback() {
        return NumberFormatUtils.formatCurrency(
                PreferencesManager.getInstance().getUserCurrencyCode(),
                PreferencesManager.getInstance().getReferralKickback(),
                false
        );
    }

    private static void startChat(FragmentActivity activity, Promise promise, ChatLauncher chatLauncher) {
        // The listener is attached before createView, so callbacks from the start of the session
        // reach it.
        chatLauncher.withSource(new ChatSessionListener(activity));
        chatLauncher.createView(activity);
    }

    private static void openStorePage(Activity activity) {
        // Going through openUrl means that if no app can open the store URL, it still opens in the
        // in-app web view.
        openUrl(activity, getPlayStoreUrl(activity));
    }

    public static void addCalendarEvent(Context context, String title, String description, String location, long start, long end) {
        // The event MIME type with ACTION_INSERT opens a calendar editor prefilled with these
        // values. start and end are put in as the begin and end time extras that CalendarContract
        // defines, which are epoch milliseconds.
        Intent insert = new Intent(Intent.ACTION_INSERT)
                .setType("vnd.android.cursor.item/event")
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end);

        // Starting an intent that nothing resolves would throw, so a long toast is shown instead.
        if (AndroidUtils.canResolveIntent(context, insert)) {
            context.startActivity(insert);
        } else {
            Toast.makeText(
                    context,
                    context.getString(StringResources.error_no_calendar_app),
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    private static void dialPhone(Context context, String phoneNumber) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only fills in the dialer with the tel: URI; the user still places the call.
        dialIntent.setData(Uri.parse("tel:" + phoneNumber));
        if (AndroidUtils.canResolveIntent(context, dialIntent)) {
            context.startActivity(dialIntent);
        } else {
            Toast.makeText(
                    context,
                    context.getString(StringResources.error_no_dialer_app),
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    public static void openUrl(Activity activity, String urlString) {
        // This is a substring match, so any URL containing the app's web host text opens in the
        // in-app web view. Other URLs go to an external viewer, and back to the in-app web view if
        // nothing can open them.
        if (urlString.contains(activity.getString(StringResources.web_view_url_host))) {
            WebViewActivity.startWebView(activity, null, urlString, 0);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
            if (AndroidUtils.canResolveIntent(activity, intent)) {
                activity.startActivity(intent);
            } else {
                WebViewActivity.startWebView(activity, null, urlString, 0);
            }
        }
    }

    public static void startChatSupport(final FragmentActivity activity) {
        // A null subject makes startSalesforceChat use its default subject and description.
        startSalesforceChat(activity, null);
    }

    public static void startSalesforceChat(final FragmentActivity activity, String subject) {
        AnalyticsTracker.getInstance().trackEvent(StringResources.event_start_chat, Pair.create("category", "Customer Service"));
        // A guest gets a null visitor name and the user id value "visitor". A logged-in user gets
        // "user-" plus the id, for example id 42 becomes "user-42".
        User user = PreferencesManager.getInstance().getLoggedInUser();
        ChatTheme.Builder builder = new ChatTheme.Builder(
                activity.getString(StringResources.chat_org_id),
                activity.getString(StringResources.chat_button_id),
                ConfigProvider.getInstance().getSalesforceDeploymentId(),
                ConfigProvider.getInstance().getSalesforceLiveAgentPod()
        )
                .setVisitorName(user != null ? user.getName() : null);

        ChatParameter userId = new ChatParameter(
                "UM_User_ID__c",
                user != null ? "user-" + user.getId() : "visitor",
                true,
                "UM_User_ID__c"
        );
        // With a null subject, both Subject and Description fall back to "Chat Session (Android)".
        // Otherwise both carry the given subject.
        ChatParameter titleChatParameter = new ChatParameter(
                "Subject", subject != null ? subject : "Chat Session (Android)", true);
        ChatParameter descriptionChatParameter = new ChatParameter(
                "Description", subject == null ? "Chat Session (Android)" : subject, true);
        builder.setUserData(userId, titleChatParameter, descriptionChatParameter);

        // The Case entity maps the Subject and Description parameters. The Contact entity below
        // maps the user id and passes caseConfig to withSession with "ContactId", so both entities
        // must be built in this order.
        ChatConfig caseConfig = new ChatConfig.ChatConfigBuilder()
                .setVisible(true)
                .setUrl("Case")
                .addTag(new ChatSettings.ChatSettingsBuilder()
                        .setMultiline(true)
                        .setOptional(true)
                        .setEnabled(true)
                        .create("Subject", titleChatParameter)
                )
                .addTag(new ChatSettings.ChatSettingsBuilder()
                        .setMultiline(true)
                        .setOptional(true)
                        .setEnabled(true)
                        .create("Description", descriptionChatParameter)
                )
                .build("Case");

        ChatConfig contactConfig = new ChatConfig.ChatConfigBuilder()
                .setVisible(true)
                .setUrl("Contact")
                .withSession(caseConfig, "ContactId")
                .addTag(new ChatSettings.ChatSettingsBuilder()
                        .setMultiline(true)
                        .setOptional(true)
                        .setEnabled(true)
                        .create("UM_User_ID__c", userId)
                )
                .build("Contact");

        builder.setEntities(caseConfig, contactConfig);

        // The built theme, with the user data and both entities, is wrapped with the header shown
        // and timestamps hidden.
        ChatConfiguration chatConfiguration = new ChatConfiguration.Builder()
                .setTheme(builder.build())
                .setShowHeader(true)
                .setShowTimestamps(false)
                .build();

        // The launcher arrives later through onSuccess and is cast to ChatLauncher. Only the
        // success path is handled here.
        ChatBuilder.create(chatConfiguration)
                .build(activity)
                .onSuccess((promise, chatLauncher) -> SupportHelper.startChat(activity, promise, (ChatLauncher) chatLauncher));
    }

    public static void sendEmail(Context context, String destination, String subject, String text) {
        // SENDTO with a mailto URI restricts the choice to email apps. The address is also put in
        // EXTRA_EMAIL, and the body is added only when text is non-null.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + destination));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{destination});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (AndroidUtils.canResolveIntent(context, intent)) {
            context.startActivity(Intent.createChooser(intent, context.getString(StringResources.email_chooser_title)));
        } else {
            Toast.makeText(context, context.getString(StringResources.error_no_email_app), Toast.LENGTH_SHORT).show();
        }
    }

    public static void showUpdatePrompt(final Activity activity) {
        // The prompt appears only when the configured forced version code is greater than the
        // fixed value 10859. The dialog is not cancelable, so OK, which opens the store page, is
        // its only way out.
        if (ConfigProvider.getInstance().getForceUpdateAppVersionCode() > 10859) {
            new AlertDialogs.DialogBuilder(activity, activity.getString(StringResources.force_update_message))
                    .setCancelable(false)
                    .setPositiveText(activity.getString(android.R.string.ok))
                    .setPositiveAction(() -> openStorePage(activity))
                    .build()
                    .show();
        }
    }

    public static void openLicenses(final Activity activity) {
        // The licenses page is loaded from the bundled assets, and the licenses screen resource id
        // goes as the last argument, where openUrl passes 0.
        WebViewActivity.startWebView(activity,
                activity.getString(StringResources.licenses_title),
                "file:///android_asset/licenses.html",
                StringResources.screen_licenses);
    }

    public static void vibrate(Context context, Long duration) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // On devices without a vibrator, the call does nothing.
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(duration);
        }
    }

    public static void callSupport(Context context) {
        AnalyticsTracker.getInstance().trackEvent(StringResources.event_call_support, Pair.create("category", "Customer Service"));
        String number = PreferencesManager.getInstance().getCsPhoneNumber();
        // The phone number stored in preferences wins. A null or empty value falls back to the
        // bundled support number.
        if (number == null || number.isEmpty()) {
            number = context.getString(StringResources.support_phone_number);
        }
        dialPhone(context, number);
    }

    public static void sendSupportEmail(BaseActivity activity) {
        AnalyticsTracker.getInstance().trackEvent(StringResources.event_email_support, Pair.create("category", "Customer Service"));

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + activity.getString(StringResources.support_email)));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(StringResources.support_email)});

        User user = PreferencesManager.getInstance().getLoggedInUser();
        if (user != null) {
            // A logged-in user's subject carries the user id, app version name and Android
            // release. A guest's subject carries only the version name and release.
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(StringResources.support_email_subject_user,
                    user.getId(), AndroidUtils.getAppVersionName(activity), Build.VERSION.RELEASE));
        } else {
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(StringResources.support_email_subject_guest,
                    AndroidUtils.getAppVersionName(activity), Build.VERSION.RELEASE));
        }
        if (AndroidUtils.canResolveIntent(activity, intent)) {
            activity.startActivity(Intent.createChooser(intent, activity.getString(StringResources.email_chooser_title)));
        } else {
            // With no email app, the fallback dialog offers chat support instead.
            DialogUtils.showMessageDialog(activity, activity.getString(StringResources.support_email_unavailable));
        }
    }

    /**
     * Returns a pair of codes whose first element is "fr" or "en", used to fill in the legal page
     * URLs. With a saved address, the stored country decides: FR gives (fr, fr) for a French
     * device language and (en, fr) otherwise, and any other country gives (en, uk). Without a
     * saved address, only the device language matters. For example, German gives (en, uk).
     */
    private static Pair getLocalePair() {
        String language = Locale.getDefault().getLanguage();
        if (PreferencesManager.getInstance().getLastAddress() != null) {
            if ("FR".equals(PreferencesManager.getInstance().getUserCountryCode())) {
                if (language.startsWith("fr")) {
                    return Pair.create("fr", "fr");
                } else {
                    return Pair.create("en", "fr");
                }
            } else {
                return Pair.create("en", "uk");
            }
        } else {
            if (language.startsWith("fr")) {
                return Pair.create("fr", "fr");
            } else {
                return Pair.create("en", "uk");
            }
        }
    }

    public static String formatRelativeDate(Context context, Date date) {
        // Today and yesterday get localized words. Any other date, including a future one, is
        // formatted as month abbreviation, two-digit day and year in the default locale.
        if (DateUtils.isToday(date.getTime())) {
            return context.getString(StringResources.today);
        } else if (AndroidUtils.isYesterday(date)) {
            return context.getString(StringResources.yesterday);
        } else {
            return new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(date);
        }
    }

    public static String getTermsUrl(Context context) {
        Pair localePair = getLocalePair();
        // Formats the resource named weekday_hours_format with the two codes from getLocalePair as
        // its arguments.
        return context.getString(StringResources.weekday_hours_format, localePair.first, localePair.second);
    }

    public static String getPrivacyUrl(Context context) {
        Pair localePair = getLocalePair();
        // Formats weekend_hours_format with the same two codes.
        return context.getString(StringResources.weekend_hours_format, localePair.first, localePair.second);
    }

    /**
     * Same as getFormattedReferralKickback, but for the stored referral amount.
     */
    public static String getFormattedReferralAmount() {
        return NumberFormatUtils.formatCurrency(
                PreferencesManager.getInstance().getUserCurrencyCode(),
                PreferencesManager.getInstance().getReferralAmount(),
                false
        );
    }
}
