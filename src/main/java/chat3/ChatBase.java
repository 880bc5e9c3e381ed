/*
 * Empty abstract serializable base class for chat types; it declares no members.
 */
package chat3;

import java.io.Serializable;

public abstract class ChatBase implements Serializable {

}
