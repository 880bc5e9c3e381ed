/*
 * Maps a WorkManager worker class name to the child factory stored for that class or a subclass,
 * and lets that factory build the worker; a name with no match throws IllegalArgumentException.
 */
package app.di

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider
import worker.WorkerFactory as ChildWorkerFactory

class MapWorkerFactory(
    private val factoriesMap: MutableMap<Class<out ListenableWorker>, Provider<ChildWorkerFactory>>
) : WorkerFactory() {
    override fun createWorker(
        context: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker {
        // The first matching entry in the map's iteration order wins, and the name is resolved
        // again for each entry tried.
        val factoryClass = factoriesMap.entries.firstOrNull {
            val clazz = Class.forName(workerClassName)
            clazz.isAssignableFrom(it.key)
        }?.value

        return if (factoryClass != null) {
            factoryClass.get().createWorker(context, workerParameters)
        } else {
            throw IllegalArgumentException("unknown worker class name: $workerClassName")
        }
    }
}
