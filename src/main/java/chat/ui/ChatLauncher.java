/*
 * Creates a chat view for an Activity, returned as a promise, and binds a ChatSource fluently.
 */
package chat.ui;

import chatcore.ChatSource;
import android.app.Activity;
import promise.Promise;

public interface ChatLauncher {
    Promise createView(Activity activity);
    ChatLauncher withSource(ChatSource source);
}
