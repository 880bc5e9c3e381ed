package check;

/**
 * Stand-in for the live-agent chat SDK (not served): the argument check of the chat
 * configuration builders chat3.ChatConfig and chat3.ChatSettings.
 */
public final class Require {

    private Require() {
    }

    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
