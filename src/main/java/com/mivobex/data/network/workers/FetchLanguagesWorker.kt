/*
 * Fetches the supported languages in a WorkManager job and stores them through the
 * PreferencesManager singleton. A fetch error is logged and ends as Result.failure, so WorkManager
 * does not retry the job. The nested WorkerFactory passes the interactor it holds into each worker
 * it creates.
 */
package com.mivobex.data.network.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.log.AppLogger
import com.mivobex.data.network.interactors.LanguagesInteractor
import com.mivobex.data.preferences.PreferencesManager
import app.fragment.ext.getClassName
import io.reactivex.Single

class FetchLanguagesWorker(
    context: Context,
    params: WorkerParameters,
    private val languagesInteractor: LanguagesInteractor,
) : RxWorker(context, params) {

    override fun createWork(): Single<Result> {
        return languagesInteractor.fetchLanguages()
            .map { saveLanguages(it) }
            .onErrorReturn { onFetchError(it) }
    }

    /**
     * The save runs inside map, so an exception thrown while storing also reaches onErrorReturn
     * and ends as failure instead of crashing the worker.
     */
    private fun saveLanguages(languages: List<com.renrinex.base.models.Language>): Result {
        PreferencesManager.getInstance()
            .setSupportedLanguages(languages)
        return Result.success()
    }

    private fun onFetchError(error: Throwable): Result {
        AppLogger.logException(getClassName(), "error fetching languages", error)
        return Result.failure()
    }

    class WorkerFactory(private val languagesInteractor: LanguagesInteractor) : worker.WorkerFactory {
        override fun createWorker(
            context: Context,
            params: WorkerParameters
        ): ListenableWorker {
            return FetchLanguagesWorker(context, params, languagesInteractor)
        }
    }
}
