/*
 * Runs a WorkManager job that asks BasketApiRepository to delete slots and turns the outcome into
 * a Result. If deleteSlots emits, the job ends as success; if it errors, the error is logged and
 * the job ends as failure. The nested WorkerFactory holds the repository and passes it into each
 * DeleteSlotWorker it builds, because WorkManager itself supplies only the context and the
 * parameters.
 */
package com.mivobex.data.network.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.log.AppLogger
import com.mivobex.data.network.interactors.BasketApiRepository
import io.reactivex.Single

class DeleteSlotWorker(
    context: Context,
    params: WorkerParameters,
    private val basketInteractor: BasketApiRepository,
) : RxWorker(context, params) {

    /**
     * Any error from deleteSlots is logged and ends as Result.failure, so WorkManager does not
     * retry this work.
     */
    override fun createWork(): Single<Result> {
        return basketInteractor
            .deleteSlots()
            .map { mapToSuccess(it) }
            .onErrorReturn { onDeleteError(it) }
    }

    /**
     * The Unit from deleteSlots carries no data, so any emission counts as success.
     */
    private fun mapToSuccess(result: Unit) = Result.success()
    private fun onDeleteError(error: Throwable): Result {
        AppLogger.logException(TAG, "error deleting slot", error)
        return Result.failure()
    }

    companion object {
        private val TAG = DeleteSlotWorker::class.java.name
    }

    class WorkerFactory(private val basketInteractor: BasketApiRepository): worker.WorkerFactory {
        override fun createWorker(
            context: Context,
            params: WorkerParameters
        ): ListenableWorker {
            return DeleteSlotWorker(context, params, basketInteractor)
        }
    }

}
