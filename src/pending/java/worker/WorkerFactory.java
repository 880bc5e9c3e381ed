package worker;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.c_2;

/**
 * Builds a worker from the application context and the worker parameters.
 */
public interface WorkerFactory {
    c_2 createWorker(
            Context appContext,
            WorkerParameters params);
}
