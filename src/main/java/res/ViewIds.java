/*
 * Holds the view ids of a conversation row as static int fields, each copied from the R.id value
 * of the same name when the class initializes.
 */
package res;

import com.mivobex.R;

/** View ids of the chat conversation row. */
public abstract class ViewIds {
    /**
     * Avatar and initials ids come in first, second and third slots, pairing by position.
     */
    public static int conversation_avatar_first = R.id.conversation_avatar_first;
    public static int conversation_avatar_second = R.id.conversation_avatar_second;
    public static int conversation_avatar_third = R.id.conversation_avatar_third;
    public static int conversation_initials_first = R.id.conversation_initials_first;
    public static int conversation_initials_second = R.id.conversation_initials_second;
    public static int conversation_initials_third = R.id.conversation_initials_third;
    public static int conversation_title = R.id.conversation_title;
    public static int conversation_last_message = R.id.conversation_last_message;
    public static int conversation_last_message_time = R.id.conversation_last_message_time;
    public static int conversation_unread_indicator = R.id.conversation_unread_indicator;
}
