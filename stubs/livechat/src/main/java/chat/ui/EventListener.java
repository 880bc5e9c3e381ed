package chat.ui;

/**
 * Stand-in for the live-agent chat SDK (not served): the chat event listener a ChatConfiguration
 * may carry (none is set by the app).
 */
public interface EventListener {
}
