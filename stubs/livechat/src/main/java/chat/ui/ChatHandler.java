package chat.ui;

/**
 * Stand-in for the live-agent chat SDK (not served): the handler type ChatConfiguration.getHandler
 * returns (always null there).
 */
public interface ChatHandler {
}
