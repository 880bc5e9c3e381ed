/*
 * Holds the sync fetchers built elsewhere and hands them out. Eight fetchers are fixed at
 * construction and returned by getters, so every caller shares the same instance. Segment fetchers
 * for a given key come from the SegmentsFetcherFactory instead of being stored. Every constructor
 * argument passes through i_2.b before it is stored.
 */
package app.segments;

import io.split.android.client.utils.i_2;

import fetchers.HttpFetcher;
import fetchers.KeyedHttpFetcher;

import segmentfetchers.SegmentsFetcherFactory;

public class SyncTaskManager {

    private final KeyedHttpFetcher mySegmentsTask;
    private final SegmentsFetcherFactory segmentsTaskFactory;
    private final KeyedHttpFetcher myLargeSegmentsTask;
    private final HttpFetcher splitsTask;
    private final HttpFetcher impressionsTask;
    private final HttpFetcher eventsTask;
    private final HttpFetcher telemetryTask;
    private final HttpFetcher telemetryStatsTask;
    private final HttpFetcher healthTask;

    public SyncTaskManager(
            KeyedHttpFetcher mySegmentsTask,
            SegmentsFetcherFactory segmentsTaskFactory,
            KeyedHttpFetcher myLargeSegmentsTask,
            HttpFetcher splitsTask,
            HttpFetcher impressionsTask,
            HttpFetcher eventsTask,
            HttpFetcher telemetryTask,
            HttpFetcher telemetryStatsTask,
            HttpFetcher healthTask) {
        this.mySegmentsTask = i_2.b(mySegmentsTask);
        this.segmentsTaskFactory = i_2.b(segmentsTaskFactory);
        this.myLargeSegmentsTask = i_2.b(myLargeSegmentsTask);
        this.splitsTask = i_2.b(splitsTask);
        this.impressionsTask = i_2.b(impressionsTask);
        this.eventsTask = i_2.b(eventsTask);
        this.telemetryTask = i_2.b(telemetryTask);
        this.telemetryStatsTask = i_2.b(telemetryStatsTask);
        this.healthTask = i_2.b(healthTask);
    }

    public HttpFetcher getSplitsTask() {
        return splitsTask;
    }

    public HttpFetcher getEventsTask() {
        return eventsTask;
    }

    public HttpFetcher getImpressionsTask() {
        return impressionsTask;
    }

    /**
     * Asks the factory on every call, passing the key, instead of returning a stored fetcher like
     * the getters do.
     */
    public KeyedHttpFetcher createSegmentsTask(String targetMatchingKey) {
        return segmentsTaskFactory.create(targetMatchingKey);
    }

    public KeyedHttpFetcher getMySegmentsTask() {
        return mySegmentsTask;
    }

    public KeyedHttpFetcher getMyLargeSegmentsTask() {
        return myLargeSegmentsTask;
    }

    public HttpFetcher getTelemetryStatsTask() {
        return telemetryStatsTask;
    }

    public HttpFetcher getHealthTask() {
        return healthTask;
    }

    public HttpFetcher getTelemetryTask() {
        return telemetryTask;
    }
}
