/*
 * Binds a layout whose root is itself a Lists1LineDefault, so there are no children to look up:
 * bind casts the root and exposes it both through getRoot() and as the list field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renrinex.component_library.molecules.lists.Lists1LineDefault;

import app.resources3.ResourceIds;

public final class ViewSingleListItemBinding implements ViewBinding {
  @NonNull
  private final Lists1LineDefault root;

  @NonNull
  public final Lists1LineDefault list;

  private ViewSingleListItemBinding(@NonNull Lists1LineDefault root,
      @NonNull Lists1LineDefault list) {
    this.root = root;
    this.list = list;
  }

  @Override
  @NonNull
  public Lists1LineDefault getRoot() {
    return root;
  }

  @NonNull
  public static ViewSingleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the Lists1LineDefault root itself.
    View root = inflater.inflate(ResourceIds.layoutSingleListItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleListItemBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this check is the only guard on the input; a null rootView
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Lists1LineDefault list = (Lists1LineDefault) rootView;

    // root and list receive the same object; a root of any other class throws ClassCastException
    // on the cast above.
    return new ViewSingleListItemBinding((Lists1LineDefault) rootView, list);
  }
}
