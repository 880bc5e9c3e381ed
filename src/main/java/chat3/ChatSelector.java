/*
 * Selector that exposes its options, each with an integer index and a display label.
 */
package chat3;

public interface ChatSelector {

    SelectorOption[] getOptions();

    interface SelectorOption {
        int getIndex();

        String getLabel();
    }

}
