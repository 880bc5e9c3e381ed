package com.iterable.iterableapi;

/**
 * Stand-in for Iterable's SDK settings (see IterableApi): holds what the app sets.
 */
public class IterableConfig {

    public final String pushIntegrationName;
    public final boolean autoPushRegistration;
    public final int logLevel;

    private IterableConfig(Builder builder) {
        pushIntegrationName = builder.pushIntegrationName;
        autoPushRegistration = builder.autoPushRegistration;
        logLevel = builder.logLevel;
    }

    public static class Builder {
        private String pushIntegrationName;
        /**
         * Left unset, this stays false in this stub, whereas Iterable's own IterableConfig.Builder
         * turns automatic push registration on by default.
         */
        private boolean autoPushRegistration;
        private int logLevel;

        public Builder setPushIntegrationName(String pushIntegrationName) {
            this.pushIntegrationName = pushIntegrationName;
            return this;
        }

        public Builder setAutoPushRegistration(boolean autoPushRegistration) {
            this.autoPushRegistration = autoPushRegistration;
            return this;
        }

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public IterableConfig build() {
            return new IterableConfig(this);
        }
    }
}
