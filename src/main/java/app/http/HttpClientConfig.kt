/*
 * Builder starts at 30 seconds and keeps only the last timeout() value; build() copies it into a
 * config that cannot change.
 */
package app.http

import java.util.concurrent.TimeUnit

/**
 * Settings of a client built by HttpClientFactory (timeouts in seconds).
 */
class HttpClientConfig private constructor(val timeoutSeconds: Long) {

    class Builder {
        private var timeoutSeconds: Long = 30

        /**
         * toSeconds truncates, so 1500 milliseconds becomes 1 second and 500 milliseconds becomes
         * 0.
         */
        fun timeout(value: Long, unit: TimeUnit): Builder = apply { timeoutSeconds = unit.toSeconds(value) }

        fun build(): HttpClientConfig = HttpClientConfig(timeoutSeconds)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
