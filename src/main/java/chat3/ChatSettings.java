/*
 * Serializable settings assembled through a nested builder. The boolean options are set fluently,
 * and then create takes the required prompt and format parameter and produces the object. Each
 * create call snapshots the builder's current fields into a new instance.
 */
package chat3;

import java.io.Serializable;

import check.Require;

public class ChatSettings implements Serializable {

    public static class ChatSettingsBuilder {
        private String prompt;
        private ChatParameter format;
        private boolean multiline;
        private boolean optional;
        private boolean enabled;

        public ChatSettings create(final String prompt, final ChatParameter format) {
            // Both prompt and format go through Require.notNull before they are stored. Unless
            // their setters ran, multiline, optional and enabled stay false.
            Require.notNull(prompt);
            Require.notNull(format);
            this.prompt = prompt;
            this.format = format;
            // The builder can be reused. A later create overwrites prompt and format inside the
            // builder, but earlier ChatSettings keep their own copied fields.
            return new ChatSettings(this);
        }

        public ChatSettingsBuilder setEnabled(final boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ChatSettingsBuilder setMultiline(final boolean multiline) {
            this.multiline = multiline;
            return this;
        }

        public ChatSettingsBuilder setOptional(final boolean optional) {
            this.optional = optional;
            return this;
        }
    }

    private final String prompt;

    private final ChatParameter format;

    private final boolean multiline;

    private final boolean optional;

    private final boolean enabled;

    ChatSettings(final ChatSettingsBuilder builder) {
        this.prompt = builder.prompt;
        this.format = builder.format;
        this.multiline = builder.multiline;
        this.optional = builder.optional;
        this.enabled = builder.enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isMultiline() {
        return this.multiline;
    }

    public ChatParameter getFormat() {
        return this.format;
    }

    public String getPrompt() {
        return this.prompt;
    }

    public boolean isOptional() {
        return this.optional;
    }
}
