/*
 * Holds chat display and behaviour settings, and instances come only from the nested Builder. Its
 * build checks the theme and then passes the builder to a private constructor that copies every
 * field across. Getters expose the copied values, and two of them return null whatever was
 * configured. The Builder has setters for the theme, timestamps and header only, so every other
 * option keeps its field default.
 */
package chat.ui;

import chatcore.ChatTheme;
import chat3.ChatBase;
import queue.QueuePositionType;

public class ChatConfiguration {
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns null for every instance, so callers must null-check the result.
     */
    public ChatBase getCallbacks() {
        return null;
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public ChatTheme getTheme() {
        return theme;
    }

    /**
     * Like getCallbacks, this returns null however the configuration was built.
     */
    public ChatHandler getHandler() {
        return null;
    }

    public boolean isOpen() {
        return open;
    }

    public ActionFilter getActionFilter() {
        return actionFilter;
    }

    public MessageFilter getMessageFilter() {
        return messageFilter;
    }

    /**
     * Collects options through chained setters. Fields without a setter keep their initial values,
     * so ints start at 0 and object references at null.
     */
    public static class Builder {
        private String title;
        private int titleRes;
        private int subtitleRes;
        private int iconRes;
        private int imageRes;
        private ChatTheme theme;
        private String chatId;
        /**
         * This default is carried into every built configuration, since the builder has no setter
         * for it.
         */
        private QueuePositionType position = QueuePositionType.Position;
        /**
         * Timestamps and avatars are shown by default, but the header is not.
         */
        private boolean showTimestamps = true;
        private boolean showAvatars = true;
        private boolean showHeader;
        private EventListener eventListener;
        private MessageFilter messageFilter;
        private ActionFilter actionFilter;
        /**
         * New configurations start enabled and not open.
         */
        private boolean enabled = true;
        private boolean open = false;

        /**
         * The theme is the only option checked. Each call returns a new ChatConfiguration, so one
         * builder can produce several independent instances.
         */
        public ChatConfiguration build() {
            validation.Checks.requireNotNull(this.theme, "Please provide a ChatConfiguration instance.");
            return new ChatConfiguration(this);
        }

        /**
         * Setters return the same builder, so calls can be chained before build.
         */
        public Builder setTheme(ChatTheme theme) {
            this.theme = theme;
            return this;
        }

        public Builder setShowTimestamps(boolean showTimestamps) {
            this.showTimestamps = showTimestamps;
            return this;
        }

        public Builder setShowHeader(boolean showHeader) {
            this.showHeader = showHeader;
            return this;
        }
    }

    public String getTitle() {
        return this.title;
    }

    public int getTitleRes() {
        return this.titleRes;
    }

    public int getSubtitleRes() {
        return this.subtitleRes;
    }

    public String getChatId() {
        return this.chatId;
    }

    public QueuePositionType getPosition() {
        return this.position;
    }

    /**
     * Treats 0 as meaning no icon: an iconRes of 0 gives false, and any other value, including a
     * negative one, gives true.
     */
    public boolean hasIconRes() {
        return iconRes != 0;
    }

    public boolean isShowTimestamps() {
        return this.showTimestamps;
    }

    public boolean isShowAvatars() {
        return this.showAvatars;
    }

    public boolean isShowHeader() {
        return this.showHeader;
    }

    private final ChatTheme theme;
    private final String chatId;
    private final boolean showHeader;
    private final QueuePositionType position;
    private final int titleRes;
    private final int subtitleRes;
    private final int iconRes;
    private final int imageRes;
    private final boolean showTimestamps;
    private final boolean showAvatars;
    private String title;
    private EventListener eventListener;
    private MessageFilter messageFilter;
    private ActionFilter actionFilter;
    private final boolean enabled;
    private boolean open;

    /**
     * Copies each builder field one by one, so later builder changes do not alter this instance.
     * The listener and filter objects are still shared by reference.
     */
    private ChatConfiguration(ChatConfiguration.Builder builder) {
        this.theme = builder.theme;
        this.chatId = builder.chatId;
        this.showHeader = builder.showHeader;
        this.position = builder.position;
        this.titleRes = builder.titleRes;
        this.subtitleRes = builder.subtitleRes;
        this.iconRes = builder.iconRes;
        this.imageRes = builder.imageRes;
        this.showTimestamps = builder.showTimestamps;
        this.showAvatars = builder.showAvatars;
        this.title = builder.title;
        this.messageFilter = builder.messageFilter;
        this.actionFilter = builder.actionFilter;
        this.eventListener = builder.eventListener;
        this.enabled = builder.enabled;
        this.open = builder.open;
    }
}
