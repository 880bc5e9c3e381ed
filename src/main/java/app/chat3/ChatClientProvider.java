/*
 * Dagger factory for RealtimeChatClient: each get call builds a new client, while the factory
 * itself is a single lazily created instance held by InstanceHolder.
 */
package app.chat3;

import dagger.internal.Factory;

public final class ChatClientProvider implements Factory<RealtimeChatClient> {

  public static ChatClientProvider getInstance() {
    return ChatClientProvider.InstanceHolder.INSTANCE;
  }

  public static RealtimeChatClient createChatClient() {
    return new RealtimeChatClient();
  }

  @Override
  public RealtimeChatClient get() {
    return createChatClient();
  }

  private static abstract class InstanceHolder {

    private static final ChatClientProvider INSTANCE = new ChatClientProvider();
  }
}
