/*
 * Binds a ScrollView-rooted form with a cancel button, a confirm button, and an included
 * sub-layout wrapped in its own LayoutCardFormBinding. inflate builds the layout from
 * ResourceIds.scrollFormLayout and calls bind. bind looks up the cancel button, the include root
 * and the confirm button, in that order. The include's view goes to LayoutCardFormBinding.bind, so
 * its children are resolved by that class before the confirm button is looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import com.mivobex.databinding.LayoutCardFormBinding;

/**
 * Binds two buttons and a nested LayoutCardFormBinding under a ScrollView root.
 */
public final class ScrollFormBinding3 implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancelButton;

  /**
   * Nested binding for the view found under ViewIds2.countryForm; reach that sub-layout's views
   * through this object.
   */
  @NonNull
  public final LayoutCardFormBinding toolbarBinding;

  @NonNull
  public final Button confirmButton;

  private ScrollFormBinding3(@NonNull ScrollView rootView, @NonNull Button cancelButton,
      @NonNull LayoutCardFormBinding toolbarBinding, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.toolbarBinding = toolbarBinding;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * parent only supplies layout params during inflation. The root is added to parent only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ScrollFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.scrollFormLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds2.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Only the include root is checked here. Failures inside it come from
      // LayoutCardFormBinding.bind and are not reported through the id below.
      id = ViewIds2.countryForm;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // Runs before the confirm button lookup, so any exception thrown by the nested bind
      // propagates first, even if the confirm button is also missing.
      LayoutCardFormBinding toolbarBinding = LayoutCardFormBinding.bind(toolbarView);

      id = ViewIds2.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView. This is reached only when all
      // three lookups and the nested bind have completed.
      return new ScrollFormBinding3((ScrollView) rootView, cancelButton, toolbarBinding,
          confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
