/*
 * Binds the help article screen: a RelativeLayout root holding a custom action bar, the article
 * view and a NestedScrollView. inflate builds the layout from ResourceIds.helpArticleLayout and
 * hands the root to bind. bind looks up the three children in order and throws with the resource
 * name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

import com.mivobex.ui.views.actionbar.CustomActionBar;
import com.mivobex.ui.views.help.article.HelpArticleView;

public final class HelpArticleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomActionBar actionBar;

  @NonNull
  public final HelpArticleView helpArticle;

  @NonNull
  public final NestedScrollView scrollView;

  private HelpArticleBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomActionBar actionBar, @NonNull HelpArticleView helpArticle,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.helpArticle = helpArticle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When given, parent only supplies layout params during inflation. The root is added with
   * addView afterwards, and only if attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static HelpArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.helpArticleLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpArticleBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup fails, control jumps past the return to the throw below with id still set to
    // the failing id. For example, it holds ViewIds2.scrollView if only the scroll view is absent.
    missingId: {
      id = ViewIds2.actionBar;
      CustomActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = ViewIds2.helpArticle;
      HelpArticleView helpArticle = ViewBindings.findChildViewById(rootView, id);
      if (helpArticle == null) {
        break missingId;
      }

      id = ViewIds2.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout. This runs only once all
      // three children were found.
      return new HelpArticleBinding((RelativeLayout) rootView, actionBar, helpArticle, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
