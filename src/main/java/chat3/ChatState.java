/*
 * Chat session lifecycle states, where isFinished is true only for Ending and Disconnected.
 */
package chat3;

public enum ChatState {
    Ready, Verification, Initializing, Connecting, InQueue, Connected, Ending, Disconnected;

    public boolean isFinished() {
        return this.ordinal() > Connected.ordinal();
    }

}
