package chatcore;

import chat3.ChatEndReason;
import chat3.ChatState;

/**
 * Stand-in for the live-agent chat SDK (not served): the session listener that
 * chat.ui.ChatLauncher.withSource takes.
 */
public interface ChatSource {

    void onSessionStateChange(ChatState chatState);

    void onSessionEnded(ChatEndReason chatEndReason);
}
