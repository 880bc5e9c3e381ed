/*
 * Wraps a layout whose root is itself a RecyclerView. bind does no id lookup and stores the same
 * object as both the root and listView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding4 implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView listView;

  private RecyclerListBinding4(@NonNull RecyclerView rootView, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding4 bind(@NonNull View rootView) {
    // The explicit check throws with the message "rootView" before the cast, even though the
    // parameter is annotated as non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is any other view class.
    RecyclerView listView = (RecyclerView) rootView;

    return new RecyclerListBinding4((RecyclerView) rootView, listView);
  }
}
