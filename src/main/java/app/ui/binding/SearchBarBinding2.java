/*
 * Binds ten views of a search layout whose root is a LinearLayout: a header container, a custom
 * edit text, a results label and list, two image buttons, an action button, a progress bar, a text
 * view, and the root again as linearLayout. inflate builds the tree from the layout resource and
 * passes its root to bind. bind searches the children in a fixed order and throws on the first one
 * absent. Several IDs here are shared with other bindings in this package, with different field
 * names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import com.renrinex.base.ui.views.CustomEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the search bar layout.
 */
public final class SearchBarBinding2 implements ViewBinding {
  /**
   * The same object as linearLayout once bind returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view with the header ID as a RelativeLayout. RecyclerToolbarBinding reads that ID as
   * a TextView in its own layout.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final CustomEditText searchInput;

  @NonNull
  public final TextView resultsLabel;

  @NonNull
  public final RecyclerView resultsList;

  /**
   * Holds the view found by the backButton ID, not one with a voice-related ID.
   */
  @NonNull
  public final ImageButton voiceSearch;

  @NonNull
  public final ImageButton clearSearch;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ProgressBar progressIndicator;

  /**
   * Set to the root, not to a child, so no lookup can fail for it.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  private SearchBarBinding2(@NonNull LinearLayout rootView, @NonNull RelativeLayout headerLayout,
      @NonNull CustomEditText searchInput, @NonNull TextView resultsLabel,
      @NonNull RecyclerView resultsList, @NonNull ImageButton voiceSearch, @NonNull
      ImageButton clearSearch, @NonNull Button actionButton, @NonNull ProgressBar
      progressIndicator, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.searchInput = searchInput;
    this.resultsLabel = resultsLabel;
    this.resultsList = resultsList;
    this.voiceSearch = voiceSearch;
    this.clearSearch = clearSearch;
    this.actionButton = actionButton;
    this.progressIndicator = progressIndicator;
    this.linearLayout = linearLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached below only when requested. parent must be
    // non-null in that case.
    android.view.View root = inflater.inflate(ResourceIds.searchBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in order: header, searchInput, resultsLabel, resultsList, backButton,
   * clearSearch, actionButton, progressBar and supportingText. If several are missing, the
   * exception names the first of these.
   */
  @NonNull
  public static SearchBarBinding2 bind(@NonNull android.view.View rootView) {
    int id;

    missingId: {
      id = ViewIds2.header;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds2.searchInput;
      CustomEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds2.resultsLabel;
      TextView resultsLabel = ViewBindings.findChildViewById(rootView, id);
      if (resultsLabel == null) {
        break missingId;
      }

      id = ViewIds2.resultsList;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      // The backButton ID fills voiceSearch. The same ID fills closeButton in ProfileFormBinding
      // and backButton in TabPagerBinding3.
      id = ViewIds2.backButton;
      ImageButton voiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearch == null) {
        break missingId;
      }

      id = ViewIds2.clearSearch;
      ImageButton clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      id = ViewIds2.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // progressIndicator comes from the progressBar ID, which ScreenWithTopBarBinding reads as
      // loading.
      id = ViewIds2.progressBar;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // This cast sits between lookups but does no search. id keeps progressBar until the next
      // assignment, and the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // textView is read from supportingText, the ID FormFieldBinding reads as hintText.
      id = ViewIds2.supportingText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as linearLayout, so both fields hold the
      // same view.
      return new SearchBarBinding2((LinearLayout) rootView, headerLayout, searchInput, resultsLabel, resultsList, voiceSearch, clearSearch, actionButton, progressIndicator, linearLayout, textView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
