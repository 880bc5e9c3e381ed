/*
 * Read-only view of a chat agent: its id, name, locale, description and regex patterns.
 */
package chat3;

import java.util.regex.Pattern;

public interface ChatAgentInfo {
    String getDescription();

    String getId();

    String getLocale();

    String getName();

    Pattern[] getPatterns();
}
