/*
 * Callbacks the presenter uses to deliver loaded conversations or an error message.
 */
package app.chat;

import java.util.List;

interface ChatConversationsView {
    void showConversations(List conversations);

    void showError(String error);
}
