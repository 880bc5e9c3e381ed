/*
 * Binds a multi-step form layout with a LinearLayout root. It gives callers typed fields for the
 * form and list containers, seven two-line inputs, two one-line list rows, a submit button, a
 * footer with divider and label, a StepView progress indicator and a small top bar. inflate builds
 * the tree and calls bind. bind resolves every child by id in a fixed order. It returns a complete
 * instance or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import com.shuhart.stepview.StepView;
import com.renrinex.component_library.molecules.bars.TopBarSmall;
import com.renrinex.component_library.molecules.inputs.Inputs2LinesDefault;
import com.renrinex.component_library.molecules.lists.Lists1LineDefault;

public final class StepFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout formContainer;

  /**
   * The input fields are distinguished only by their ordinal names. Which on-screen field each one
   * is depends on the id it was found under in bind, not on its position in this class.
   */
  @NonNull
  public final Inputs2LinesDefault firstInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Lists1LineDefault firstList;

  @NonNull
  public final Lists1LineDefault secondList;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final Inputs2LinesDefault secondInput;

  @NonNull
  public final Inputs2LinesDefault thirdInput;

  @NonNull
  public final Inputs2LinesDefault fourthInput;

  @NonNull
  public final Inputs2LinesDefault fifthInput;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView footerLabel;

  /**
   * Stored as found. Its step count and current step are not set here and are left to the code
   * that uses this binding.
   */
  @NonNull
  public final StepView stepView;

  @NonNull
  public final Inputs2LinesDefault sixthInput;

  @NonNull
  public final Inputs2LinesDefault seventhInput;

  /**
   * Bound to the shared ViewIds2.topBar id, which SpecialityListBinding expects to be a
   * TopBarLarge. In this layout the same id must belong to a TopBarSmall.
   */
  @NonNull
  public final TopBarSmall topBar;

  /**
   * Many parameters share the types Inputs2LinesDefault and Lists1LineDefault. Their order must
   * match the call at the end of bind, because a swap would compile and silently cross-wire, for
   * example, fourthInput and fifthInput.
   */
  private StepFormBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout formContainer,
      @NonNull Inputs2LinesDefault firstInput, @NonNull Button submitButton,
      @NonNull Lists1LineDefault firstList, @NonNull Lists1LineDefault secondList,
      @NonNull LinearLayout listContainer, @NonNull Inputs2LinesDefault secondInput,
      @NonNull Inputs2LinesDefault thirdInput, @NonNull Inputs2LinesDefault fourthInput,
      @NonNull Inputs2LinesDefault fifthInput, @NonNull RelativeLayout footerLayout,
      @NonNull View footerDivider, @NonNull TextView footerLabel, @NonNull StepView stepView,
      @NonNull Inputs2LinesDefault sixthInput, @NonNull Inputs2LinesDefault seventhInput,
      @NonNull TopBarSmall topBar) {
    this.rootView = rootView;
    this.formContainer = formContainer;
    this.firstInput = firstInput;
    this.submitButton = submitButton;
    this.firstList = firstList;
    this.secondList = secondList;
    this.listContainer = listContainer;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.footerLayout = footerLayout;
    this.footerDivider = footerDivider;
    this.footerLabel = footerLabel;
    this.stepView = stepView;
    this.sixthInput = sixthInput;
    this.seventhInput = seventhInput;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout parameters for its type, while attachment is
    // deferred to the next step. That step requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(ResourceIds.stepFormLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so a layout missing any id fails here with the same
    // exception as a direct bind call.
    return bind(root);
  }

  /**
   * The method works on any tree whose root is a LinearLayout and whose subtree contains all
   * eighteen ids looked up below.
   */
  @NonNull
  public static StepFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup. After a break it therefore holds the id of the view that
      // was not found, which the error message after the block relies on.
      id = ViewIds2.stepFormContainer;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = ViewIds2.stepFirstInput;
      // findChildViewById returns null when no view under rootView has this id. A found view of
      // another class throws ClassCastException at this assignment instead.
      Inputs2LinesDefault firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = ViewIds2.stepSubmitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds2.stepFirstList;
      Lists1LineDefault firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = ViewIds2.stepSecondList;
      Lists1LineDefault secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = ViewIds2.stepListContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = ViewIds2.stepSecondInput;
      Inputs2LinesDefault secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = ViewIds2.stepThirdInput;
      Inputs2LinesDefault thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = ViewIds2.stepFourthInput;
      Inputs2LinesDefault fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = ViewIds2.stepFifthInput;
      Inputs2LinesDefault fifthInput = ViewBindings.findChildViewById(rootView, id);
      if (fifthInput == null) {
        break missingId;
      }

      id = ViewIds2.stepFooter;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds2.stepFooterDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = ViewIds2.stepFooterLabel;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      // This lookup uses ViewIds2.stepView, which shares its name with the StepView type. Only the
      // id matters for the search, and the type is checked on assignment.
      id = ViewIds2.stepView;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = ViewIds2.stepSixthInput;
      Inputs2LinesDefault sixthInput = ViewBindings.findChildViewById(rootView, id);
      if (sixthInput == null) {
        break missingId;
      }

      id = ViewIds2.stepSeventhInput;
      Inputs2LinesDefault seventhInput = ViewBindings.findChildViewById(rootView, id);
      if (seventhInput == null) {
        break missingId;
      }

      // This is the last lookup. When it succeeds, every earlier lookup has also succeeded,
      // because any null would already have broken out of the block.
      id = ViewIds2.topBar;
      TopBarSmall topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A tree missing a child reports that id
      // even if its root is also the wrong class.
      return new StepFormBinding((LinearLayout) rootView, formContainer, firstInput, submitButton,
          firstList, secondList, listContainer, secondInput, thirdInput, fourthInput, fifthInput,
          footerLayout, footerDivider, footerLabel, stepView, sixthInput, seventhInput, topBar);
    }
    // Reached only through a break. getResourceName maps the stored int to its package:type/entry
    // name, and it throws Resources.NotFoundException if the id is not among these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
