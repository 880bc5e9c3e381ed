package chatview.settings;

import android.app.Activity;
import android.content.Context;

import chat.ui.ChatConfiguration;
import chat.ui.ChatLauncher;
import chat3.ChatEndReason;
import chat3.ChatState;
import chatcore.ChatSource;
import promise.Promise;
import promise.SettablePromise;

/**
 * Stand-in for the live-agent chat SDK (not served): builds the ChatLauncher that chat.ui.ChatBuilder
 * hands to its caller. No live-agent service can be reached here, so a launched session connects,
 * finds no agent and ends with NoAgentsAvailable, which the session listener reports.
 */
public class ChatSettings {

    private Context context;
    private ChatConfiguration configuration;

    public ChatSettings withContext(Context context) {
        this.context = context;
        return this;
    }

    public ChatSettings withConfiguration(ChatConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public ChatLauncher build() {
        return new Launcher();
    }

    private final class Launcher implements ChatLauncher {

        private ChatSource source;

        @Override
        public Promise createView(Activity activity) {
            if (source != null) {
                source.onSessionStateChange(ChatState.Connecting);
                source.onSessionStateChange(ChatState.Disconnected);
                source.onSessionEnded(ChatEndReason.NoAgentsAvailable);
            }
            return SettablePromise.completed();
        }

        @Override
        public ChatLauncher withSource(ChatSource source) {
            this.source = source;
            return this;
        }
    }
}
