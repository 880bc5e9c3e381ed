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

import k10.h0_2;
import k10.i0_2;
import k10.i_2;

import l10.h_2;

import oz.c_2;
import oz.y_2;

import app.attributes.SecondaryResourceIds;

/**
 * Subclasses add their own settings in configureBuilder. Call init before any parse method or
 * getService, since those use retrofit and service, which stay null until init finishes.
 */
public abstract class ApiClient {
    protected static final String TAG = "uj.b";

    public y_2 client;
    private ApiService service;
    private i0_2 retrofit;
    private String baseUrl;

    protected String language;

    /**
     * The cache directory is private to the app. The size limit is 5242880 bytes, which is 5 ×
     * 1024 × 1024, or 5 MiB.
     */
    private static c_2 createHttpCache(Context context) {
        File dir = context.getDir("network_api_cache", 0);
        return new c_2(dir, 5242880L);
    }

    private void configureCache(Context context, y_2.a_2 b) {
        c_2 cache = createHttpCache(context);
        b.c(cache);
    }

    protected abstract void configureBuilder(Context context, y_2.a_2 builder);

    private void configureTimeouts(y_2.a_2 b) {
        TimeUnit tu = TimeUnit.SECONDS;
        // All three values are in seconds: 10, then 15 and 15.
        b.e(10, tu).M(15, tu).K(15, tu);
    }

    /**
     * Returns null when the response or response.d() is null, or when reading fails; read failures
     * are logged.
     */
    public ThreeDSecureErrorResponse parseThreeDSecureError(h0_2 response) {
        if (response != null && response.d() != null) {
            try {
                ThreeDSecureErrorResponse result = (ThreeDSecureErrorResponse) retrofit.h(ThreeDSecureErrorResponse.class, new Annotation[0]).a(response.d());
                return result;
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
     * The code is lower-cased so callers can compare it without caring about case. Returns null
     * when the code is missing or cannot be read.
     */
    public String parseErrorCode(h0_2 response) {
        if (response != null && response.d() != null) {
            try {
                BaseErrorResponse result = (BaseErrorResponse) retrofit.h(BaseErrorResponse.class, new Annotation[0]).a(response.d());
                if (result != null && result.getCode() != null) {
                    return result.getCode().toLowerCase();
                }
            } catch (IOException e) {
                AppLogger.logExceptionOnly(TAG, e);
            }
        }
        return null;
    }

    /**
     * Requires a non-null response; returns null only when reading throws IOException.
     */
    public CheckLocationResponse parseCheckLocation(h0_2 response) {
        i_2 converter = retrofit.h(CheckLocationResponse.class, new Annotation[0]);

        try {
            return (CheckLocationResponse) converter.a(response.d());
        } catch (IOException e) {
            AppLogger.logExceptionOnly(TAG, e);
        }
        return null;
    }

    public PromoCodeErrorResponse parsePromoCodeError(h0_2 response) {
        if (response != null && response.d() != null) {
            try {
                PromoCodeErrorResponse result = (PromoCodeErrorResponse) retrofit.h(PromoCodeErrorResponse.class, new Annotation[0]).a(response.d());
                return result;
            } catch (IOException e) {
                AppLogger.logThrowable(TAG, "error while parsing promo code error", e, true);
                return null;
            }
        }
        return null;
    }

    public i0_2 getRetrofit() {
        return this.retrofit;
    }

    public ApiService getService() {
        return this.service;
    }

    public VerifyAccountErrorResponse parseVerifyAccountError(h0_2 response) {
        if (response != null && response.d() != null) {
            try {
                VerifyAccountErrorResponse result = (VerifyAccountErrorResponse) retrofit.h(VerifyAccountErrorResponse.class, new Annotation[0]).a(response.d());
                return result;
            } catch (IOException e) {
                AppLogger.logThrowable(TAG, "error while getting verify account error", e, true);
                return null;
            }
        }
        return null;
    }

    /**
     * True only after init has run to the end.
     */
    public boolean isReady() {
        return retrofit != null && service != null && client != null;
    }

    /**
     * Only stored here; subclasses read it through the protected field.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    public void init(Context context) {
        // The base URL comes from a string resource, so it is fixed per build and resource
        // configuration.
        baseUrl = context.getString(SecondaryResourceIds.thirdStringId);
        y_2.a_2 b = new y_2.a_2();
        // The subclass hook sees the builder before the cache and timeouts are added.
        configureBuilder(context, b);
        configureCache(context, b);
        configureTimeouts(b);
        // Order matters: retrofit is built from client, and service from retrofit.
        client = b.b();
        retrofit = new i0_2.b_2().c(baseUrl).g(client).b(m10.a_2.f(DataUtils.GSON)).a(h_2.d(yt.a_2.c())).e();
        service = retrofit.b(ApiService.class);
    }
}
