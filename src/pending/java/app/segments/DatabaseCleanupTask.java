/*
 * A task that deletes outdated entries from five storages using one age limit and reports success
 * or error under the clean-up task type. The deletions run in a fixed order. Any Throwable stops
 * the remaining deletions and returns an error result instead of propagating.
 */
package app.segments;

import io.split.android.client.utils.i_2;

import java.util.concurrent.TimeUnit;

import events.EventsStorage;

import records.RecordsStorage;

import storage.ImpressionsStorage;
import storage.SegmentsStorage;
import storage.TrafficStorage;

import tasks.Task;
import tasks.TaskResult;
import tasks.TaskType;

public class DatabaseCleanupTask implements Task {

    private final EventsStorage eventsStore;
    private final ImpressionsStorage impressionsStore;
    private final SegmentsStorage segmentsStore;
    private final TrafficStorage trafficStore;
    private final RecordsStorage recordsStorage;
    private final long maxAgeSeconds;

    public DatabaseCleanupTask(
            EventsStorage eventsStore,
            ImpressionsStorage impressionsStore,
            SegmentsStorage segmentsStore,
            TrafficStorage trafficStore,
            RecordsStorage recordsStorage,
            long maxAgeSeconds) {
        this.eventsStore = i_2.b(eventsStore);
        this.impressionsStore = i_2.b(impressionsStore);
        this.segmentsStore = i_2.b(segmentsStore);
        this.trafficStore = i_2.b(trafficStore);
        this.recordsStorage = i_2.b(recordsStorage);
        this.maxAgeSeconds = maxAgeSeconds;
    }

    @Override
    public TaskResult execute() {
        try {
            eventsStore.deleteOutdated(maxAgeSeconds);
            impressionsStore.deleteOutdated(maxAgeSeconds);
            segmentsStore.deleteOutdated(maxAgeSeconds);
            trafficStore.deleteOutdated(maxAgeSeconds);
            // The records storage takes its limit in milliseconds, so the seconds value is
            // converted; for example, 864,000 seconds becomes 864,000,000 ms.
            recordsStorage.deleteOutdated(TimeUnit.SECONDS.toMillis(maxAgeSeconds));
            return TaskResult.success(TaskType.CLEAN_UP_DATABASE);
        } catch (Throwable throwable) {
            return TaskResult.error(TaskType.CLEAN_UP_DATABASE);
        }
    }
}
