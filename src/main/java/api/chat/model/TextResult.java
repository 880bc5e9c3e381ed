/*
 * Holds text with a validity flag: the one-argument constructor marks it valid, and the
 * two-argument one takes the flag from its caller.
 */
package api.chat.model;

public class TextResult {
    private final String text;
    private final boolean valid;

    public String getText() {
        return text;
    }

    public boolean getValid(){return valid;}

    public TextResult(String text) {
        this.valid = true;
        this.text=text;
    }

    public TextResult(boolean valid, String text) {
        this.valid = valid;
        this.text=text;
    }
}
