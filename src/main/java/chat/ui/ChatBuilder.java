/*
 * Combines a fixed ChatConfiguration with a ChatSettings instance and returns the built settings
 * wrapped in a promise whose value is set before build returns.
 */
package chat.ui;

import android.content.Context;
import chatview.settings.ChatSettings;
import promise.Promise;
import promise.SettablePromise;

public class ChatBuilder {
    private ChatSettings settings = new ChatSettings();
    private final ChatConfiguration config;
    private ChatBuilder(ChatConfiguration config) {
        this.config = config;
    }

    public static ChatBuilder create(ChatConfiguration config) {
        return new ChatBuilder(config);
    }

    /**
     * The settings chain runs before setValue, so its exceptions are thrown from this method
     * rather than carried by the promise.
     */
    public Promise build(Context context) {
        SettablePromise promise = SettablePromise.create();
        promise.setValue(settings.withContext(context).withConfiguration(config).build());
        return promise;
    }
}
