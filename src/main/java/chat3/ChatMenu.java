/*
 * Menu of options, each giving a description, an integer index and a value.
 */
package chat3;

public interface ChatMenu {

    MenuItem2[] getOptions();

    interface MenuItem2 {

        String getDescription();

        int getIndex();

        String getValue();

    }
}
