/*
 * A process-wide ApiClient singleton that adds three interceptors to the OkHttp builder. The first
 * attaches the session token. The second adds signed headers built from the context, language and
 * token. The third reports errors to analytics. OkHttp runs application interceptors in the order
 * they are added. Both token callbacks read PreferencesManager when invoked instead of capturing a
 * token now, so a token saved later at login reaches requests without rebuilding the client.
 */
package app.startup;

import android.content.Context;

import com.mivobex.data.preferences.PreferencesManager;

import analytics.AnalyticsTracker;

import api.ApiClient;

import network.interceptor.ErrorTrackingInterceptor;
import network.interceptor.SessionInterceptor;
import network.interceptor.SignedHeadersInterceptor;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public class AppPlugin extends ApiClient {

    /**
     * getInstance is synchronized, so only one instance is ever created; volatile keeps the
     * published reference visible across threads.
     */
    private static volatile AppPlugin instance;
    private String googleAdId;

    private AppPlugin() {
    }

    public static synchronized AppPlugin getInstance() {
        if (instance == null) {
            instance = new AppPlugin();
        }

        return instance;
    }

    @Override
    protected void configureBuilder(Context context, OkHttpClient.Builder builder) {
        PreferencesManager preferencesManager = PreferencesManager.getInstance();

        Function0<String> sessionCallBack = () -> preferencesManager.getSessionToken();

        final SessionInterceptor interceptor =
                new SessionInterceptor(sessionCallBack);
        builder.addInterceptor(interceptor);

        // The language is read once here, so a later change to the field does not reach this
        // interceptor.
        final String language = this.language;

        PreferencesManager signingPreferences = PreferencesManager.getInstance();
        Function0<String> signingSessionCallBack = () -> signingPreferences.getSessionToken();
        final SignedHeadersInterceptor headerInterceptor = new SignedHeadersInterceptor(context, language, signingSessionCallBack);
        builder.addInterceptor(headerInterceptor);

        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        final ErrorTrackingInterceptor trackingInterceptor = new ErrorTrackingInterceptor(tracker);
        builder.addInterceptor(trackingInterceptor);
    }

    /**
     * The advertising id that Adjust reports once it has started.
     */
    public void setGoogleAdId(String googleAdId) {
        this.googleAdId = googleAdId;
    }
}
