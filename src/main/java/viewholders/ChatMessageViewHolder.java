/*
 * Row for one chat message. bind fills in the time and name line using the logged-in user's id,
 * then the message text. It also shows an avatar and a date when the row is last, and the avatar
 * as well when the message asks for the sender image. Messages with an error become clickable so
 * the click listener can retry them, and clicks are turned off on other rows. The logged-in user's
 * id is read once in the constructor and reused for every bind.
 */
package viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.ChatConversationAdapter;
import app.chat2.ChatMessageAdapter;
import app.fragment.ext.SupportHelper;
import app.list.ItemViewHolder;
import app.resources3.ViewIds2;

import com.renrinex.base.models.ChatMessage;
import com.renrinex.base.models.User;
import com.mivobex.data.preferences.PreferencesManager;

import java.util.Objects;

public class ChatMessageViewHolder extends ItemViewHolder {

	private final TextView nameView;

	private final TextView timeView;

	private final TextView textView;

	private final ImageView avatarView;

	private final ImageView errorIcon;

	private final TextView dateView;

	private final long currentUserId;

	public ChatMessageViewHolder(View itemView) {
		super(itemView);

		avatarView = itemView.findViewById(ViewIds2.chatMessageAvatar);
		nameView = itemView.findViewById(ViewIds2.chatMessageSenderName);
		timeView = itemView.findViewById(ViewIds2.chatMessageTime);
		textView = itemView.findViewById(ViewIds2.chatMessageText);
		errorIcon = itemView.findViewById(ViewIds2.chatMessageErrorIcon);
		dateView = itemView.findViewById(ViewIds2.chatMessageDate);

		User user = PreferencesManager.getInstance().getLoggedInUser();
		// Throws when no user is logged in, so rows can only be created while someone is logged
		// in.
		Objects.requireNonNull(user);
		this.currentUserId = user.getId();
	}

	/**
	 * Clears the click listener too, since a recycled row may still carry one from an earlier
	 * failed message.
	 */
	private void disableRetry() {
		itemView.setEnabled(false);
		itemView.setOnClickListener(null);
		if (errorIcon != null) {
			errorIcon.setVisibility(View.GONE);
		}
	}

	private void showRetry(ChatMessage chatMessage,
						   ChatMessageAdapter.MessageClickListener clickListener) {
		itemView.setEnabled(true);
		itemView.setOnClickListener(v -> onRetryClicked(clickListener, chatMessage, v));
		errorIcon.setVisibility(View.VISIBLE);
	}

	private void updateRetryState(ChatMessage chatMessage,
								  ChatMessageAdapter.MessageClickListener clickListener) {
		// For example, a failed message shows the error icon and calls onMessageClick with that
		// message on tap. A later bind of a sent message into the same row removes both.
		if (chatMessage.hasError()) {
			showRetry(chatMessage, clickListener);
		} else {
			disableRetry();
		}
	}

	private static void onRetryClicked(ChatMessageAdapter.MessageClickListener clickListener,
									   ChatMessage chatMessage, View v) {
		if (clickListener != null) {
			clickListener.onMessageClick(chatMessage);
		}
	}

	private void bindDate(ChatMessage item, boolean showAvatar) {
		if (showAvatar) {
			dateView.setText(
				SupportHelper.formatRelativeDate(itemView.getContext(), item.getCreatedAt()));
			dateView.setVisibility(View.VISIBLE);
		} else {
			dateView.setVisibility(View.GONE);
		}
	}

	private void bindAvatar(ChatMessage item, boolean showAvatar) {
		// The avatar shows when the message requests it or the row is last. loadParticipantAvatar
		// is given the name view as well.
		if (item.showUserImage() || showAvatar) {
			ChatConversationAdapter.loadParticipantAvatar(
				itemView.getContext(), item.getSender(), avatarView, nameView);
		} else {
			avatarView.setVisibility(View.GONE);
			nameView.setVisibility(View.GONE);
		}
	}

	public void bind(ChatMessage item, ChatMessageAdapter.MessageClickListener clickListener,
					 boolean isLast) {
		// The message builds this text from the current user's id.
		timeView.setText(item.getMessageTimeAndUserName(currentUserId));
		textView.setText(item.getMessageText());

		// isLast drives both the avatar and the date, so the date appears only on the last row.
		bindAvatar(item, isLast);
		bindDate(item, isLast);
		updateRetryState(item, clickListener);
	}
}
