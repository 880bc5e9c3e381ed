/*
 * Wraps a ScrollView layout built from ResourceIds.layoutScrollWebProgress that holds a title, a
 * WebView, a ProgressBar, a subtitle and a footer. inflate builds it detached, adds it to parent
 * only on request, and calls bind. bind resolves the five children in that order and stops at the
 * first absent one, throwing with its resource name. A returned binding has all five fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class ScrollWebProgressBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  private ScrollWebProgressBinding(@NonNull ScrollView root, @NonNull TextView titleText,
      @NonNull WebView webView, @NonNull ProgressBar progressBar, @NonNull TextView subtitleText,
      @NonNull TextView footerText) {
    this.root = root;
    this.titleText = titleText;
    this.webView = webView;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ScrollWebProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the ScrollView root rather than parent, which
    // is the view bind needs.
    View root = inflater.inflate(ResourceIds.layoutScrollWebProgress, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollWebProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds2.viewIdContentTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.viewIdContentWeb;
      // The field is typed WebView, so a view of another class under ViewIds2.viewIdContentWeb
      // throws ClassCastException on this assignment instead of breaking out.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = ViewIds2.viewIdContentProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds2.viewIdContentSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds2.viewIdContentFooter;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ScrollView.
      return new ScrollWebProgressBinding((ScrollView) rootView, titleText, webView, progressBar,
          subtitleText, footerText);
    }
    // Reached only through a break, with id naming the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
