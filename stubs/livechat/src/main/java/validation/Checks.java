package validation;

/**
 * Stand-in for the live-agent chat SDK (not served): the argument check chat.ui.ChatConfiguration
 * runs on build.
 */
public final class Checks {

    private Checks() {
    }

    public static <T> T requireNotNull(T value, String message) {
        if (value == null) {
            throw new IllegalStateException(message);
        }
        return value;
    }
}
