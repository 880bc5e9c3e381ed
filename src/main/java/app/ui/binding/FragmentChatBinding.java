/*
 * Maps the chat screen layout onto typed fields. bind takes an inflated root, looks up fourteen
 * child views one after another, and returns a binding only when all are present. The first absent
 * id ends the lookups and is reported in a NullPointerException. There is no inflate here, so the
 * caller inflates the layout and hands its LinearLayout root to bind, after which getRoot returns
 * that same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;
import com.renrinex.component_library.molecules.bars.TopBarSmall;
import com.renrinex.component_library.molecules.tooltips.TooltipView;

/**
 * Binds the chat screen: top bar, message list with its loading bar, typing indicator and
 * the two tooltips over it, and the message input with its send button.
 */
public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarSmall topBar;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout userTyping;

  /**
   * userTypingDot1 to userTypingDot3 are plain Views, so each dot may be any view type in the
   * layout, but all three must exist.
   */
  @NonNull
  public final View userTypingDot1;

  @NonNull
  public final View userTypingDot2;

  @NonNull
  public final View userTypingDot3;

  /**
   * Both tooltips are the component library's TooltipView; a view of another class under either id
   * fails with a ClassCastException when assigned in bind.
   */
  @NonNull
  public final TooltipView enablePushNotificationsPrompt;

  @NonNull
  public final TooltipView callBtnTooltip;

  @NonNull
  public final View messageInputContainerShadows;

  @NonNull
  public final LinearLayout messageInputContainer;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageButton sendBtn;

  /**
   * Private, so a FragmentChatBinding is only produced by bind after all fourteen views were
   * found.
   */
  private FragmentChatBinding(@NonNull LinearLayout rootView, @NonNull TopBarSmall topBar,
      @NonNull FrameLayout content, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar loading, @NonNull LinearLayout userTyping, @NonNull View userTypingDot1,
      @NonNull View userTypingDot2, @NonNull View userTypingDot3,
      @NonNull TooltipView enablePushNotificationsPrompt, @NonNull TooltipView callBtnTooltip,
      @NonNull View messageInputContainerShadows, @NonNull LinearLayout messageInputContainer,
      @NonNull EditText input, @NonNull ImageButton sendBtn) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.content = content;
    this.recyclerView = recyclerView;
    this.loading = loading;
    this.userTyping = userTyping;
    this.userTypingDot1 = userTypingDot1;
    this.userTypingDot2 = userTypingDot2;
    this.userTypingDot3 = userTypingDot3;
    this.enablePushNotificationsPrompt = enablePushNotificationsPrompt;
    this.callBtnTooltip = callBtnTooltip;
    this.messageInputContainerShadows = messageInputContainerShadows;
    this.messageInputContainer = messageInputContainer;
    this.input = input;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the break target always knows which view was
    // missing. For example, a layout without sendBtn passes the first thirteen checks and reports
    // sendBtn's id.
    missingId: {
      id = ViewIds2.topBar;
      TopBarSmall topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewIds2.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds2.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds2.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The typing row and its three dots are looked up separately, each with a search below the
      // root rather than within userTyping.
      id = ViewIds2.userTyping;
      LinearLayout userTyping = ViewBindings.findChildViewById(rootView, id);
      if (userTyping == null) {
        break missingId;
      }

      id = ViewIds2.userTypingDot1;
      View userTypingDot1 = ViewBindings.findChildViewById(rootView, id);
      if (userTypingDot1 == null) {
        break missingId;
      }

      id = ViewIds2.userTypingDot2;
      View userTypingDot2 = ViewBindings.findChildViewById(rootView, id);
      if (userTypingDot2 == null) {
        break missingId;
      }

      id = ViewIds2.userTypingDot3;
      View userTypingDot3 = ViewBindings.findChildViewById(rootView, id);
      if (userTypingDot3 == null) {
        break missingId;
      }

      id = ViewIds2.enablePushNotificationsPrompt;
      TooltipView enablePushNotificationsPrompt = ViewBindings.findChildViewById(rootView, id);
      if (enablePushNotificationsPrompt == null) {
        break missingId;
      }

      id = ViewIds2.callBtnTooltip;
      TooltipView callBtnTooltip = ViewBindings.findChildViewById(rootView, id);
      if (callBtnTooltip == null) {
        break missingId;
      }

      // The shadow view and the input container are separate required views; either one missing
      // stops binding before the input and send button are reached.
      id = ViewIds2.messageInputContainerShadows;
      View messageInputContainerShadows = ViewBindings.findChildViewById(rootView, id);
      if (messageInputContainerShadows == null) {
        break missingId;
      }

      id = ViewIds2.messageInputContainer;
      LinearLayout messageInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageInputContainer == null) {
        break missingId;
      }

      id = ViewIds2.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ViewIds2.sendBtn;
      ImageButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // Only reached with every view found; the root is cast to LinearLayout, so another root type
      // throws ClassCastException here.
      return new FragmentChatBinding((LinearLayout) rootView, topBar, content, recyclerView,
          loading, userTyping, userTypingDot1, userTypingDot2, userTypingDot3,
          enablePushNotificationsPrompt, callBtnTooltip, messageInputContainerShadows,
          messageInputContainer, input, sendBtn);
    }
    // The id left over from the failed lookup is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
