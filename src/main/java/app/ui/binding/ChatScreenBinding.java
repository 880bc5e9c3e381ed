/*
 * Gives typed access to the sixteen child views of the chat screen: its texts, two lists with
 * their progress bars, the input and bar containers, the avatar, the attach image and the send
 * button. inflate builds the view tree from the chatScreen layout and hands it to bind. bind
 * resolves each child by id in a fixed order and either returns a binding holding all sixteen or
 * throws, naming the first absent id. Every field is final and set once in the private
 * constructor, so a binding never switches to other views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatScreenBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns the LinearLayout type rather than a plain
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RecyclerView messagesList;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final ImageView attachImage;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final ProgressBar secondaryLoadingBar;

  private ChatScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView timeText,
      @NonNull RecyclerView messagesList, @NonNull RelativeLayout inputLayout,
      @NonNull ProgressBar loadingBar, @NonNull TextView statusText, @NonNull View divider,
      @NonNull ImageView avatarImage, @NonNull Button sendButton, @NonNull ImageView attachImage,
      @NonNull LinearLayout bottomBar, @NonNull TextView counterText,
      @NonNull LinearLayout footerLayout, @NonNull RecyclerView secondaryList,
      @NonNull ProgressBar secondaryLoadingBar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.messagesList = messagesList;
    this.inputLayout = inputLayout;
    this.loadingBar = loadingBar;
    this.statusText = statusText;
    this.divider = divider;
    this.avatarImage = avatarImage;
    this.sendButton = sendButton;
    this.attachImage = attachImage;
    this.bottomBar = bottomBar;
    this.counterText = counterText;
    this.footerLayout = footerLayout;
    this.secondaryList = secondaryList;
    this.secondaryLoadingBar = secondaryLoadingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted. With true, inflate would return
    // the parent instead of the new root, and bind would search the wrong tree. Passing parent
    // still lets it supply layout params for the root.
    View root = inflater.inflate(ResourceIds.chatScreen, parent, false);
    // When attachToParent is true, parent must be non-null despite its annotation, because addView
    // is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatScreenBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. If both the title and the send
      // button are missing, only the title's id appears in the message.
      id = ViewIds2.viewIdChatTitle;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns the first match in child order. A view of the wrong class for its id fails
      // with ClassCastException at this assignment.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.viewIdChatSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds2.viewIdChatTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds2.viewIdChatMessages;
      RecyclerView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = ViewIds2.viewIdChatInput;
      RelativeLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ViewIds2.viewIdChatLoading;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ViewIds2.viewIdChatStatus;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds2.viewIdChatDivider;
      // Typed as a plain View, so any view class that carries this id is accepted without a cast
      // failure.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds2.viewIdChatAvatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds2.viewIdChatSend;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdChatAttach;
      ImageView attachImage = ViewBindings.findChildViewById(rootView, id);
      if (attachImage == null) {
        break missingId;
      }

      id = ViewIds2.viewIdChatBottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = ViewIds2.viewIdChatCounter;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = ViewIds2.viewIdChatFooter;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds2.viewIdChatSecondaryList;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = ViewIds2.viewIdChatSecondaryLoading;
      ProgressBar secondaryLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLoadingBar == null) {
        break missingId;
      }

      // The root cast runs only after all sixteen lookups succeed, so a root of the wrong type
      // fails here with ClassCastException rather than the missing-view message.
      return new ChatScreenBinding((LinearLayout) rootView, titleText, subtitleText, timeText,
          messagesList, inputLayout, loadingBar, statusText, divider, avatarImage, sendButton,
          attachImage, bottomBar, counterText, footerLayout, secondaryList, secondaryLoadingBar);
    }
    // Reached only by a break. id still holds the value set just before the failed lookup, so
    // getResourceName turns exactly that id into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
