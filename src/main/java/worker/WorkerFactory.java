/*
 * Contract for building a WorkManager worker from the application context and its parameters.
 */
package worker;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker;

public interface WorkerFactory {
    ListenableWorker createWorker(
            Context appContext,
            WorkerParameters params);
}
