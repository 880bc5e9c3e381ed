/*
 * Shows a URL in a WebView inside the base activity, with the title and analytics screen id taken
 * from intent extras. startWebView packs three extras. onCreate reads them and, if none are
 * present, finishes at once. loadPage installs a WebViewClient that hides the progress bar when a
 * page finishes, fills in the page's own title when none was given, and answers HTTP
 * authentication requests with a username and password dialog. The dialog field is shared by the
 * auth callbacks and onPause. The binding is protected so that subclasses can reach the WebView
 * after super.onCreate.
 */
package com.mivobex.ui.base.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.log.ViewUtils;

import analytics.AnalyticsTracker;

import progress.AlertDialogs;

import app.resources3.ResourceIds;
import app.resources3.StringResources;
import app.resources3.ViewIds2;

import app.ui.binding.WebPageBinding;

import kotlin.Unit;

public class WebViewActivity extends BaseActivity {
  /**
   * Fetched once, when the activity is constructed.
   */
  private final AnalyticsTracker tracker = AnalyticsTracker.getInstance();

  protected WebPageBinding binding;
  /**
   * Holds the most recent auth dialog. The button callbacks read its input fields, and onPause
   * dismisses it.
   */
  private AlertDialog dialog;

  /**
   * Calls the parent's onBackPressed directly, skipping any override below this class. It returns
   * Unit.INSTANCE so it fits the top-bar callback.
   */
  private Unit callSuperOnBackPressed() {
    super.onBackPressed();
    return Unit.INSTANCE;
  }

  /**
   * Passing an analytics value of 0 or less skips screen tracking.
   */
  public static void startWebView(Activity activity, String title, String url, int analytics) {
    Intent intent = new Intent(activity, WebViewActivity.class);
    intent.putExtra("ARGUMENT_KEY_TITLE", title);
    intent.putExtra("ARGUMENT_KEY_URL", url);
    intent.putExtra("ARGUMENT_TRACKING", analytics);
    activity.startActivity(intent);
  }

  @Override
  protected int getLayoutResId() { return ResourceIds.webPage; }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The binding's root replaces the layout that BaseActivity.onCreate set from getLayoutResId.
    // The views used from here on belong to this binding.
    binding = WebPageBinding.inflate(LayoutInflater.from(this));
    setContentView(binding.getRoot());

    Bundle extras = getIntent().getExtras();

    if (extras == null) {
      finish();
      return;
    }

    // getString returns null when the key is absent; applyTitle then leaves the label for
    // onPageFinished to fill.
    String title = extras.getString("ARGUMENT_KEY_TITLE");
    applyTitle(title);

    String url = extras.getString("ARGUMENT_KEY_URL");
    loadPage(url, title);

    // getInt returns 0 for a missing key, which setupTracking treats as no tracking.
    int analytics = extras.getInt("ARGUMENT_TRACKING");
    setupTracking(analytics);

    setupBackClickListener();
  }

  @Override
  public boolean onOptionsItemSelected(
          @NonNull MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  private void applyTitle(String title) {
    if (title != null) {
      binding.topBar.setLabel(title);
    }
  }

  private void setupBackClickListener() {
    // The top-bar back button goes straight to the parent's back handling. The toolbar home item
    // instead calls onBackPressed.
    binding.topBar.setOnBackClickListener(this::callSuperOnBackPressed);
  }

  private void setupTracking(int analytics) {
    if (analytics > 0) {
      tracker.trackScreenView(analytics);
    }
  }

  /**
   * Configure the page to be loaded - handle the basic authentication
   *
   * @param url  URL we want to load
   */
  private void loadPage(String url, String title) {
    binding.webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // This runs after every finished load, including later in-page navigation, so the progress
        // bar stays hidden once the first page is done.
        binding.progressBar.setVisibility(View.GONE);

        // The page title is used only when no title was passed. When it is used, the label follows
        // each newly finished page.
        if (title == null || TextUtils.isEmpty(title)) {
          applyTitle(view.getTitle());
        }
      }

      @Override
      public void onReceivedHttpAuthRequest(WebView view,
                                            @NonNull HttpAuthHandler handler,
                                            String host,
                                            String realm) {
        // The layout supplies the username and password inputs. OK answers the handler with
        // proceed and Cancel answers it with cancel.
        dialog = new AlertDialogs.DialogBuilder(WebViewActivity.this, null)
                .setLayout(ResourceIds.authDialogLayout)
                .setPositiveLabel(getString(android.R.string.ok))
                .setPositiveListener(() -> submitCredentials(handler))
                .setNegativeLabel(getString(StringResources.cancel))
                .setNegativeListener(() -> {
                  handler.cancel();
                  cancelCredentials();
                })
                .build()
                .show();

        ViewUtils.showKeyboard(WebViewActivity.this, dialog.findViewById(ViewIds2.usernameInput));
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view,
                                              WebResourceRequest request) {
        // Returning false keeps every link inside this WebView instead of handing it to another
        // app.
        return false;
      }

      private void submitCredentials(@NonNull HttpAuthHandler handler) {
        EditText username = dialog.findViewById(ViewIds2.usernameInput);
        EditText password = dialog.findViewById(ViewIds2.passwordInput);

        // Fields are sent exactly as typed; empty fields are sent as empty strings.
        handler.proceed(username.getText().toString(), password.getText().toString());

        ViewUtils.hideKeyboard(WebViewActivity.this,
                dialog.findViewById(ViewIds2.usernameInput));
      }

      private void cancelCredentials() {
        ViewUtils.hideKeyboard(WebViewActivity.this,
                dialog.findViewById(ViewIds2.usernameInput));
      }
    });

    binding.webView.setWebChromeClient(new WebChromeClient());

    // JavaScript, script-opened windows and DOM storage are switched on for every page loaded
    // here.
    binding.webView.getSettings().setJavaScriptEnabled(true);
    binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    binding.webView.getSettings().setDomStorageEnabled(true);

    binding.progressBar.setVisibility(View.VISIBLE);
    binding.webView.loadUrl(url);
  }

  @Override
  protected void onPause() {
    super.onPause();

    // Dismissed here so an auth dialog is not left showing once the activity leaves the
    // foreground.
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
