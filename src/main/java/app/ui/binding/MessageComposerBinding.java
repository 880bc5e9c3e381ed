/*
 * Collects the nine child views of the message composer below a LinearLayout root: four text
 * inputs, an attachment list, an attach image button, a send button, a preview image and a counter
 * text. inflate builds the messageComposer layout, attaches it manually when asked and binds it.
 * bind resolves ids in declaration order and stops at the first absent one, throwing with its
 * resource name. The message field uses the CustomEditText class, so the layout must declare that
 * class for its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.ui.views.CustomEditText;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageComposerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final EditText bodyInput;

  @NonNull
  public final RecyclerView attachmentList;

  @NonNull
  public final ImageButton attachButton;

  /**
   * Declared as CustomEditText rather than EditText. The view with the message id must be that
   * class or a subclass, or bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final CustomEditText messageInput;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final EditText subjectInput;

  @NonNull
  public final TextView counterText;

  private MessageComposerBinding(@NonNull LinearLayout rootView, @NonNull EditText titleInput,
      @NonNull EditText bodyInput, @NonNull RecyclerView attachmentList,
      @NonNull ImageButton attachButton, @NonNull CustomEditText messageInput,
      @NonNull Button sendButton, @NonNull ImageView previewImage, @NonNull EditText subjectInput,
      @NonNull TextView counterText) {
    this.rootView = rootView;
    this.titleInput = titleInput;
    this.bodyInput = bodyInput;
    this.attachmentList = attachmentList;
    this.attachButton = attachButton;
    this.messageInput = messageInput;
    this.sendButton = sendButton;
    this.previewImage = previewImage;
    this.subjectInput = subjectInput;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageComposerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the composer root, which bind needs;
    // passing parent still gives the root layout params from it.
    View root = inflater.inflate(ResourceIds.messageComposer, parent, false);
    // A true flag with a null parent throws from addView, even though parent is annotated as
    // nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageComposerBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view.
    int id;
    missingId: {
      id = ViewIds2.viewIdComposerTitle;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = ViewIds2.viewIdComposerBody;
      EditText bodyInput = ViewBindings.findChildViewById(rootView, id);
      if (bodyInput == null) {
        break missingId;
      }

      id = ViewIds2.viewIdAttachmentList;
      RecyclerView attachmentList = ViewBindings.findChildViewById(rootView, id);
      if (attachmentList == null) {
        break missingId;
      }

      // The attach button is found through the shared image-button id constant that
      // SearchBarBinding uses for its back button. Both layouts must keep that id on an
      // ImageButton.
      id = ViewIds2.viewIdImageButton;
      ImageButton attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdComposerMessage;
      // The lookup result is cast to CustomEditText, so a plain EditText with this id fails here
      // with ClassCastException, not with the missing-view message.
      CustomEditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = ViewIds2.viewIdComposerSend;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdComposerPreview;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = ViewIds2.viewIdComposerSubject;
      EditText subjectInput = ViewBindings.findChildViewById(rootView, id);
      if (subjectInput == null) {
        break missingId;
      }

      id = ViewIds2.viewIdComposerCounter;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The root cast is the last check that
      // can fail.
      return new MessageComposerBinding((LinearLayout) rootView, titleInput, bodyInput,
          attachmentList, attachButton, messageInput, sendButton, previewImage, subjectInput,
          counterText);
    }
    // id still holds the constant of the lookup that returned null. For example, a missing send
    // button yields the send button's resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
