/*
 * Gives typed access to a help article screen: a close button, an icon, an action button and a
 * HelpArticleView, all under a FrameLayout root. inflate builds
 * ResourceIds.layoutHelpArticleScreen and passes the root to bind. bind resolves the four children
 * in order and throws, naming the first missing id, if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivobex.ui.views.help.article.HelpArticleView;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class HelpArticleScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final HelpArticleView articleView;

  private HelpArticleScreenBinding(@NonNull FrameLayout root, @NonNull ImageButton closeButton,
      @NonNull ImageView iconImage, @NonNull Button actionButton,
      @NonNull HelpArticleView articleView) {
    this.root = root;
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.articleView = articleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static HelpArticleScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root that bind expects; attachment follows
    // only on request.
    View root = inflater.inflate(ResourceIds.layoutHelpArticleScreen, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpArticleScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // closeButton is found under ViewIds2.viewIdBackButton, the same id constant
      // FormScreenBinding2 and SearchBarBinding3 use for their first button.
      id = ViewIds2.viewIdBackButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdHeaderAction;
      // The assignment casts the found view to ImageView, so a view of an unrelated class under
      // this id throws ClassCastException rather than breaking out.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds2.viewIdHelpActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdHelpArticle;
      HelpArticleView articleView = ViewBindings.findChildViewById(rootView, id);
      if (articleView == null) {
        break missingId;
      }

      // Requires a FrameLayout root; another type throws ClassCastException.
      return new HelpArticleScreenBinding((FrameLayout) rootView, closeButton, iconImage,
          actionButton, articleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
