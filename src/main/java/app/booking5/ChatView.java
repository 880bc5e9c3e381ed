package app.booking5;

/**
 * Chat screen actions; showError15 receives null when the request itself failed.
 */
public interface ChatView {
    void showPreferencesDialog();
    void openConversation(String conversationId);
    void showError15(String errorCode);
}
