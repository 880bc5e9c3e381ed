/*
 * Listens to chat session callbacks for one activity and logs every state change and ending under
 * SupportHelper's tag. When a session ends because no agents are available, it shows an alert with
 * only an OK button.
 */
package app.fragment.ext;

import androidx.fragment.app.FragmentActivity;

import app.log.AppLogger;
import app.resources3.StringResources;
import chatcore.ChatSource;
import chat3.ChatEndReason;
import chat3.ChatState;
import progress.AlertDialogs;

class ChatSessionListener implements ChatSource {

    final FragmentActivity activity;

    ChatSessionListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSessionStateChange(ChatState chatState) {
        AppLogger.logDebug(SupportHelper.TAG, "Salesforce, onSessionStateChange = " + chatState.name());
    }

    @Override
    public void onSessionEnded(ChatEndReason chatEndReason) {
        AppLogger.logDebug(SupportHelper.TAG, "Salesforce, onSessionEnded = " + chatEndReason.name() );
        // The isFinishing check keeps a dialog from being shown on an activity that is being torn
        // down. Every other end reason is only logged.
        if (!activity.isFinishing() && chatEndReason == ChatEndReason.NoAgentsAvailable) {
            new AlertDialogs.DialogBuilder(activity, activity.getString(StringResources.chat_no_agents_available))
                    .setPositiveText(activity.getString(android.R.string.ok))
                    .build()
                    .show();
        }
    }
}
