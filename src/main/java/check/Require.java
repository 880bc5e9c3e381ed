package check;

/**
 * Missing class (written from its callers, chat3.ChatConfig and chat3.ChatSettings): argument
 * checks of the chat configuration builders.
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
