/*
 * Chat setup accessors: the agent list, the deployment id and whether chat is enabled.
 */
package chat3;

public interface ChatConfiguration {

    ChatAgentInfo[] getAgents();

    String getDeploymentId();

    boolean isEnabled();

}
