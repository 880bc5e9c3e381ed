/*
 * Reasons a chat session can end, covering agent, client, timeout, network and verification
 * causes.
 */
package chat3;

public enum ChatEndReason {

    EndedByAgent, EndedByClient, NoAgentsAvailable, LiveAgentTimeout, NetworkError, VerificationError, Unknown

}
