/*
 * Runs a 3-D Secure page in the parent's WebView and reports the result as a broadcast limited to
 * this app's package. After super.onCreate has loaded the URL, onCreate swaps in a client that
 * watches each page start for a success or failure redirect path. A success sends the redirect's
 * query parameters as a JSON string, and a failure sends no data. redirectHandled ties
 * onPageStarted to onDestroy, so a cancelled broadcast goes out only when neither redirect was
 * seen. The new client replaces the one from loadPage, so this screen offers no HTTP auth dialog
 * and does not take the page's title.
 */
package com.mivobex.ui.delegates.payment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivobex.ui.base.activities.WebViewActivity;

import app.log.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreeDSecureWebViewActivity extends WebViewActivity {
  private static final String TAG = ThreeDSecureWebViewActivity.class.getName();

  private boolean redirectHandled = false;

  /**
   * Uses the same extra keys that the parent's onCreate reads; only the target class differs.
   */
  public static void startWebView(Activity activity, String title, String url, int analytics) {
    Intent intent = new Intent(activity, ThreeDSecureWebViewActivity.class);
    intent.putExtra("ARGUMENT_KEY_TITLE", title);
    intent.putExtra("ARGUMENT_KEY_URL", url);
    intent.putExtra("ARGUMENT_TRACKING", analytics);
    activity.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Let the parent do its stuff
    super.onCreate(savedInstanceState);

    binding.webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        binding.progressBar.setVisibility(View.GONE);
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        AppLogger.logDebug(TAG, url);

        // The path is matched anywhere in the URL, at page start, so the redirect is caught before
        // its page renders.
        if (url.contains("/checkout-gateway-3ds-success-redirect")) {
          redirectHandled = true;

          String gatewayData = null;

          // check if theres any query params
          if (url.contains("?")) {
            JSONObject gatewayDataObject = new JSONObject();

            // For ".../checkout-gateway-3ds-success-redirect?a=1&b=2" this gives
            // {"a":"1","b":"2"}. Text after a second "?" is dropped, and values are not
            // URL-decoded.
            String[] urlParts = url.split("\\?");
            // a trailing "?" leaves no query part after the split
            String queryParams = urlParts.length > 1 ? urlParts[1] : "";

            // look for key value pairs
            String[] items = queryParams.split("&");
            for (String item : items) {
              String[] params = item.split("=");

              // An item such as "k=" or "k" splits to a single part and is skipped. "k=v=w" stores
              // only "v". A repeated key keeps its last value.
              if (params.length > 1) {
                try {
                  gatewayDataObject.put(params[0], params[1]);
                } catch (JSONException e) {
                  AppLogger.logExceptionOnly(TAG, e);
                }
              }
            }

            // Without a "?" in the URL, gatewayData stays null and the extra carries null.
            gatewayData = gatewayDataObject.toString();
          }

          Intent intent = new Intent();
          intent.setAction("com.mivobex.Massage.THREE_D_SECURE_SUCCEED");
          // setPackage limits delivery to receivers in this app.
          intent.setPackage(getPackageName());
          intent.putExtra("intent_data_argument_gateway_data", gatewayData);

          ThreeDSecureWebViewActivity.this.sendBroadcast(intent);

          // redirectHandled is already true, so onDestroy sends no cancelled broadcast after this
          // finish.
          finish();
        } else if (url.contains("/checkout-gateway-3ds-failure-redirect")) {
          redirectHandled = true;

          Intent intent = new Intent();
          intent.setAction("com.mivobex.Massage.THREE_D_SECURE_FAILED");
          intent.setPackage(getPackageName());

          ThreeDSecureWebViewActivity.this.sendBroadcast(intent);

          finish();
        }
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view,
                                              WebResourceRequest request) {
        // Returning false keeps redirects inside the WebView, so they reach onPageStarted.
        return false;
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Any exit before a redirect is seen, such as a back press, ends here and reports
    // cancellation.
    if (!redirectHandled) {
      Intent intent = new Intent();
      intent.setAction("com.mivobex.Massage.THREE_D_SECURE_CANCELLED");
      intent.setPackage(getPackageName());

      ThreeDSecureWebViewActivity.this.sendBroadcast(intent);
    }
  }
}
