/*
 * Prompt with text, a deadline date and indexed, labelled choices to pick from.
 */
package chat3;

import java.util.Date;

public interface ChatPrompt {

    PromptChoice[] getChoices();

    Date getDeadline();

    String getText();

    interface PromptChoice {

        int getIndex();

        String getLabel();

    }

}
