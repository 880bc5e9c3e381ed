/*
 * Sets up the HTTP stack for the main API and turns failed responses into typed error objects.
 * init must run first. It reads the base URL from a string resource and lets the subclass adjust
 * an OkHttp builder. It then adds a disk cache and timeouts, builds a Retrofit instance, and
 * creates the ApiService proxy from it. Every parse method reuses that Retrofit's Gson converter
 * on a response's error body, so calling one before init throws because retrofit is still null.
 */
package api;

import android.content.Context;

import com.renrinex.base.data.DataUtils;
import com.renrinex.base.data.network.responses.BaseErrorResponse;
import com.renrinex.base.data.network.responses.CheckLocationResponse;
import com.renrinex.base.data.network.responses.PromoCodeErrorResponse;
import com.renrinex.base.data.network.responses.ThreeDSecureErrorResponse;
import com.renrinex.base.data.network.responses.VerifyAccountErrorResponse;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.concurrent.TimeUnit;

import app.log.AppLogger;

import io.reactivex.schedulers.Schedulers;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.resources3.StringResources;

public abstract class ApiClient {
    /**
     * Log tag passed to AppLogger by the parse methods; being protected, subclasses can log under
     * it too.
     */
    protected static final String TAG = "uj.b";

    /**
     * Public and assigned only by init, so it is null until init runs; isReady checks it together
     * with retrofit and service.
     */
    public OkHttpClient client;
    private ApiService service;
    private Retrofit retrofit;
    private String baseUrl;

    protected String language;

    private static Cache createHttpCache(Context context) {
        File dir = context.getDir("network_api_cache", Context.MODE_PRIVATE);
        // Each call makes a new Cache over the same private directory; 5242880 bytes is 5 × 1024 ×
        // 1024, a 5 MiB limit.
        return new Cache(dir, 5242880L);
    }

    private void configureCache(Context context, OkHttpClient.Builder builder) {
        Cache cache = createHttpCache(context);
        builder.cache(cache);
    }

    /**
     * Subclass hook that init calls before setting the cache and timeouts, so any cache or timeout
     * set here is replaced by those later builder calls; other settings added here stay.
     */
    protected abstract void configureBuilder(Context context, OkHttpClient.Builder builder);

    private void configureTimeouts(OkHttpClient.Builder builder) {
        TimeUnit tu = TimeUnit.SECONDS;
        // Connecting may take up to 10 seconds; each read and each write may take up to 15
        // seconds.
        builder.connectTimeout(10, tu).readTimeout(15, tu).writeTimeout(15, tu);
    }

    /**
     * Returns null when the response or response.errorBody() is null, or when reading fails; read failures
     * are logged.
     */
    public ThreeDSecureErrorResponse parseThreeDSecureError(Response response) {
        if (response != null && response.errorBody() != null) {
            try {
                // Converts the error body, not the success body, with the Gson converter
                // registered in init.
                return (ThreeDSecureErrorResponse) retrofit.responseBodyConverter(ThreeDSecureErrorResponse.class, new Annotation[0]).convert(response.errorBody());
            } catch (IOException e) {
                AppLogger.logThrowable(TAG, "error while getting 3d secure error", e, true);
                return null;
            }
        }
        return null;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    /**
     * Returns the code field lowercased, so "BOOKING_TIME_NOT_AVAILABLE" becomes
     * "booking_time_not_available". Returns null for a null response or error body, a body without
     * a code, or a failed read.
     */
    public String parseErrorCode(Response response) {
        if (response != null && response.errorBody() != null) {
            try {
                BaseErrorResponse result = (BaseErrorResponse) retrofit.responseBodyConverter(BaseErrorResponse.class, new Annotation[0]).convert(response.errorBody());
                if (result != null && result.getCode() != null) {
                    return result.getCode().toLowerCase();
                }
            } catch (IOException e) {
                // Only logs; control falls through to the final return null.
                AppLogger.logExceptionOnly(TAG, e);
            }
        }
        return null;
    }

    /**
     * The error code of a failed response, as parseErrorCode reads it: the screens compare this "message" with
     * codes such as booking_time_not_available.
     */
    public String getErrorMessage(Response response) {
        return parseErrorCode(response);
    }

    public CheckLocationResponse parseCheckLocation(Response response) {
        // The converter is looked up outside the try and the error body is used directly; only an
        // IOException from converting it is caught, logged and turned into null.
        Converter converter = retrofit.responseBodyConverter(CheckLocationResponse.class, new Annotation[0]);

        try {
            return (CheckLocationResponse) converter.convert(response.errorBody());
        } catch (IOException e) {
            AppLogger.logExceptionOnly(TAG, e);
        }
        return null;
    }

    public PromoCodeErrorResponse parsePromoCodeError(Response response) {
        if (response != null && response.errorBody() != null) {
            try {
                return (PromoCodeErrorResponse) retrofit.responseBodyConverter(PromoCodeErrorResponse.class, new Annotation[0]).convert(response.errorBody());
            } catch (IOException e) {
                AppLogger.logThrowable(TAG, "error while parsing promo code error", e, true);
                return null;
            }
        }
        return null;
    }

    public Retrofit getRetrofit() {
        return this.retrofit;
    }

    public ApiService getService() {
        return this.service;
    }

    public VerifyAccountErrorResponse parseVerifyAccountError(Response response) {
        if (response != null && response.errorBody() != null) {
            try {
                return (VerifyAccountErrorResponse) retrofit.responseBodyConverter(VerifyAccountErrorResponse.class, new Annotation[0]).convert(response.errorBody());
            } catch (IOException e) {
                AppLogger.logThrowable(TAG, "error while getting verify account error", e, true);
                return null;
            }
        }
        return null;
    }

    public boolean isReady() {
        // True only once init has assigned all three fields.
        return retrofit != null && service != null && client != null;
    }

    /**
     * Only stored; nothing in this class reads language.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Order matters. The subclass hook runs first and cache and timeouts follow, so the last two
     * take effect. client must exist before Retrofit, which is bound to it, and service comes from
     * that Retrofit. Each call replaces all four fields with new objects.
     */
    public void init(Context context) {
        baseUrl = context.getString(StringResources.mainApiUrl);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        configureBuilder(context, builder);
        configureCache(context, builder);
        configureTimeouts(builder);
        client = builder.build();
        // The RxJava2 adapter built with Schedulers.io() makes reactive return types from
        // ApiService subscribe on the io scheduler by default; the shared DataUtils.GSON instance
        // reads both normal and error bodies.
        retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(GsonConverterFactory.create(DataUtils.GSON)).addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())).build();
        service = retrofit.create(ApiService.class);
    }
}
