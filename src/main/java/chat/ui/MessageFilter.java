package chat.ui;

import ui.NavBinding;

/**
 * Implementations decide acceptance from the text and the NavBinding it belongs to.
 */
public interface MessageFilter {
    boolean accept(String s, NavBinding binding);
}
