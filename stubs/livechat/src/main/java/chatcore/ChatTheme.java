package chatcore;

import chat3.ChatConfig;
import chat3.ChatParameter;

/**
 * Stand-in for the live-agent chat SDK (not served): the chat session settings that
 * app.fragment.ext.SupportHelper builds (organisation, button, deployment, pod, visitor, pre-chat
 * data and entities). It only holds them; see chatview.settings.ChatSettings.
 */
public class ChatTheme {

    private final String orgId;
    private final String buttonId;
    private final String deploymentId;
    private final String liveAgentPod;
    private final String visitorName;
    private final ChatParameter[] userData;
    private final ChatConfig[] entities;

    ChatTheme(Builder builder) {
        this.orgId = builder.orgId;
        this.buttonId = builder.buttonId;
        this.deploymentId = builder.deploymentId;
        this.liveAgentPod = builder.liveAgentPod;
        this.visitorName = builder.visitorName;
        this.userData = builder.userData;
        this.entities = builder.entities;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getButtonId() {
        return buttonId;
    }

    public String getDeploymentId() {
        return deploymentId;
    }

    public String getLiveAgentPod() {
        return liveAgentPod;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public ChatParameter[] getUserData() {
        return userData;
    }

    public ChatConfig[] getEntities() {
        return entities;
    }

    public static class Builder {
        private final String orgId;
        private final String buttonId;
        private final String deploymentId;
        private final String liveAgentPod;
        private String visitorName;
        private ChatParameter[] userData = new ChatParameter[0];
        private ChatConfig[] entities = new ChatConfig[0];

        public Builder(String orgId, String buttonId, String deploymentId, String liveAgentPod) {
            this.orgId = orgId;
            this.buttonId = buttonId;
            this.deploymentId = deploymentId;
            this.liveAgentPod = liveAgentPod;
        }

        public Builder setVisitorName(String visitorName) {
            this.visitorName = visitorName;
            return this;
        }

        public Builder setUserData(ChatParameter... userData) {
            this.userData = userData;
            return this;
        }

        public Builder setEntities(ChatConfig... entities) {
            this.entities = entities;
            return this;
        }

        public ChatTheme build() {
            return new ChatTheme(this);
        }
    }
}
