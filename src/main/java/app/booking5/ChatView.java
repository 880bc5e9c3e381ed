package app.booking5;

/**
 * Chat screen actions; showConversationError receives null when the request itself failed.
 */
public interface ChatView {
    void showPreferencesDialog();
    void openConversation(String conversationId);
    void showConversationError(String errorCode);
}
