/*
 * Retention periods: 90 days is 7,776,000 seconds, 10 days is 864,000 seconds, and 4 hours is
 * 14,400,000 milliseconds, so the units differ between constants.
 */
package app.segments;

import java.util.concurrent.TimeUnit;

public abstract class RetentionConstants {

    public static final long DATA_RETENTION_SECONDS = TimeUnit.DAYS.toSeconds(90);
    public static final long EVENTS_RETENTION_SECONDS = TimeUnit.DAYS.toSeconds(10);
    public static final long IMPRESSIONS_RETENTION_SECONDS = TimeUnit.DAYS.toSeconds(10);
    public static final long SEGMENTS_RETENTION_MILLIS = TimeUnit.HOURS.toMillis(4);
}
