package chat.ui;

import ui.CompatNotificationBuilder;

/**
 * Implementations decide acceptance from the text and the CompatNotificationBuilder it belongs to.
 */
public interface MessageFilter {
    boolean accept(String text, CompatNotificationBuilder builder);
}
