/*
 * Binds the button-row layout's LinearLayout root and its children to typed fields, either by
 * inflating the layout through inflate or by wrapping an existing view through bind. inflate
 * always routes through bind, which finds four views by ID, binds the nested toolbar layout into
 * its own binding object, and builds the instance through the private constructor. The fields
 * actionButton, backButton and label hold the same objects as primaryButton, startButton and
 * title, so a change made through either name of a pair lands on one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import com.mivobex.databinding.LayoutSavedCardFormBinding;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ImageButton startButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final LayoutSavedCardFormBinding toolbar;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView label;

  /**
   * Parameters follow the lookup order in bind rather than the field order, so bind must pass its
   * arguments in exactly this order.
   */
  private ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull ImageButton startButton,
      @NonNull LayoutSavedCardFormBinding toolbar, @NonNull Button primaryButton,
      @NonNull TextView title, @NonNull Button actionButton, @NonNull ImageButton backButton, @NonNull TextView label) {
    this.rootView = rootView;
    this.startButton = startButton;
    this.toolbar = toolbar;
    this.primaryButton = primaryButton;
    this.title = title;
    this.actionButton = actionButton;
    this.backButton = backButton;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with false lets the parent supply layout params while addView
    // below does the attaching; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.buttonRowLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one missing.
    int id;
    missingId: {
      // The view found under the backButton ID is stored as startButton and later also as
      // backButton.
      id = ViewIds2.backButton;
      ImageButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = ViewIds2.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound before the remaining lookups. Any exception from
      // LayoutSavedCardFormBinding.bind therefore surfaces ahead of a missing primaryButton or title.
      LayoutSavedCardFormBinding binding_toolbar = LayoutSavedCardFormBinding.bind(toolbar);

      id = ViewIds2.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds2.screenTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // These three aliases reuse the views just found, so actionButton == primaryButton,
      // backButton == startButton and label == title.
      Button actionButton = primaryButton;

      ImageButton backButton = startButton;

      TextView label = title;

      return new ButtonRowBinding((LinearLayout) rootView, startButton, binding_toolbar,
          primaryButton, title, actionButton, backButton, label);
    }
    // id still holds the ID whose lookup failed, so getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
