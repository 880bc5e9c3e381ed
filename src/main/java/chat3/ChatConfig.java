/*
 * Chat configuration whose fields are final and are filled from a nested fluent builder. Each
 * ChatConfigBuilder setter returns the builder for chaining, and build stores the session id and
 * then copies every builder field into a new ChatConfig.
 */
package chat3;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import check.Require;

public class ChatConfig implements Serializable {

  public static class ChatConfigBuilder {
    private String sessionId;
    private List tags = new LinkedList<>();
    private String url;
    private boolean visible;
    private String name;
    private String key;

    public ChatConfig build(final String sessionId) {
      // build is the only method that sets sessionId, and it passes the id to Require.notNull
      // first. Unless their setters ran, url, name and key stay null and visible stays false.
      Require.notNull(sessionId);
      this.sessionId = sessionId;
      return new ChatConfig(this);
    }

    public ChatConfigBuilder addTag(final ChatSettings tag) {
      this.tags.add(tag);
      return this;
    }

    /**
     * Takes the previous config's session id as name and the given id as key, and leaves sessionId
     * to build. Example: withSession(prev with id a, b).build(c) gives name a, key b and sessionId
     * c.
     */
    public ChatConfigBuilder withSession(final ChatConfig previousConfig, final String sessionId) {
      this.name = previousConfig.getSessionId();
      this.key = sessionId;
      return this;
    }

    public ChatConfigBuilder setUrl(final String url) {
      this.url = url;
      return this;
    }

    public ChatConfigBuilder setVisible(final boolean visible) {
      this.visible = visible;
      return this;
    }
  }

  private final String sessionId;
  private final List tags;
  private final String url;
  private final boolean visible;
  private final String name;
  private final String key;

  ChatConfig(final ChatConfigBuilder builder) {
    this.sessionId = builder.sessionId;
    // The constructor stores the builder's own tag list, so a tag added to the builder after build
    // also shows up in this config's getTags.
    this.tags = builder.tags;
    this.url = builder.url;
    this.visible = builder.visible;
    this.name = builder.name;
    this.key = builder.key;
  }

  public List getTags() {
    return this.tags;
  }

  public String getKey() {
    return this.key;
  }

  public String getName() {
    return this.name;
  }

  public String getUrl() {
    return this.url;
  }

  public String getSessionId() {
    return this.sessionId;
  }

  public boolean isVisible() {
    return this.visible;
  }
}
