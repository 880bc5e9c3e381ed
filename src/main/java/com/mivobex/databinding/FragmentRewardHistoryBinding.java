/*
 * Holds the views of the reward history layout: a top bar, a loading spinner, the history list, an
 * empty-state container and a button. inflate creates the layout and passes its root to bind,
 * which finds the five views in field order. A binding exists only when all of them are found, so
 * callers may use every field without null checks.
 */
package com.mivobex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivobex.R;
import com.renrinex.component_library.molecules.bars.TopBarSmall;

/**
 * View binding of layout fragment_reward_history: the views its screen reads.
 */
public final class FragmentRewardHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarSmall topBar;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final Button button;

  private FragmentRewardHistoryBinding(@NonNull LinearLayout rootView, @NonNull TopBarSmall topBar, @NonNull ProgressBar loading, @NonNull RecyclerView list, @NonNull LinearLayout emptyView, @NonNull Button button) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.loading = loading;
    this.list = list;
    this.emptyView = emptyView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params during inflation; when attachToParent is true it must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_reward_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still naming that view; with topBar and loading present
    // but no list, the error names R.id.list and the later lookups never run.
    missingId: {
      id = R.id.topBar;
      TopBarSmall topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast matches getRoot's LinearLayout type; any other root type throws
      // ClassCastException.
      return new FragmentRewardHistoryBinding((LinearLayout) rootView, topBar, loading, list, emptyView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
