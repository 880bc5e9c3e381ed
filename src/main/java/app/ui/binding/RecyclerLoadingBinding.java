/*
 * Builds or binds a RelativeLayout that holds a content LinearLayout, a RecyclerView, a progress
 * bar and a retry button. inflate creates the layout from ResourceIds.recyclerLoadingLayout,
 * optionally adds it to parent, and then calls bind. bind can also be used on an existing tree. It
 * finds the four children in a fixed order and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class RecyclerLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once by the constructor. Callers that show or hide parts of
   * the layout work through these references.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryButton;

  private RecyclerLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar progressBar, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which is what bind must receive.
    // parent is still passed so the root gets fitting layout params before addView.
    View root = inflater.inflate(ResourceIds.recyclerLoadingLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child is reported only after the root has already been added to parent when
    // attachToParent is true.
    return bind(root);
  }

  /**
   * Order: content layout, recycler view, progress bar, retry button. Example: if only the retry
   * button is missing, the first three lookups succeed and the message names the retry button id.
   */
  @NonNull
  public static RecyclerLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = ViewIds2.recyclerLoadingContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds2.recyclerLoadingRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds2.recyclerLoadingProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds2.recyclerLoadingRetryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, otherwise this throws ClassCastException.
      return new RecyclerLoadingBinding((RelativeLayout) rootView, contentLayout, recyclerView,
          progressBar, retryButton);
    }
    // Builds the message from the resource name of whichever id was being looked up when the
    // search stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
