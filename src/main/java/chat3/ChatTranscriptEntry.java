/*
 * One transcript line: the sender name, a timestamp, the text and a string type.
 */
package chat3;

import java.util.Date;

public interface ChatTranscriptEntry {

    String getName();

    Date getTimestamp();

    String getText();

    String getType();

}
