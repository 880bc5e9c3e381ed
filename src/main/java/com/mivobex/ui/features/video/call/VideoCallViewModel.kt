/*
 * Tracks one video-call fetch as LiveData that moves from Idle to Loading and then to Success or
 * Failure. loadVideoCall runs the request on the IO scheduler and delivers the result on the main
 * thread, so each callback can set the value directly. Subscriptions are collected in disposables
 * and disposed in onCleared.
 */
package com.mivobex.ui.features.video.call

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renrinex.base.data.network.responses.GetVideoCallDataResponse
import com.renrinex.base.models.Call
import app.startup.AppPlugin
import retrofit2.Response

internal class VideoCallViewModel : ViewModel() {
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val mutableState = MutableLiveData<VideoCallState>()

    val state: LiveData<VideoCallState> = mutableState

    init {
        mutableState.value = VideoCallState.Idle
    }

    fun loadVideoCall(id: Long) {
        // Set synchronously with value, so loadVideoCall must be called on the main thread.
        mutableState.value = VideoCallState.Loading

        AppPlugin.getInstance()
            .service
            .getVideoCall(id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { onVideoCallDataReceiveSuccess(it) },
                { onVideoCallDataError(it) }
            )
            .let { disposables.add(it) }
    }

    private fun onVideoCallDataReceiveSuccess(response: Response<GetVideoCallDataResponse>) {
        val responseData = response.body()
        // Only a successful HTTP response with a body gives Success; for example, a 404 response
        // or a 200 with an empty body both become Failure.
        mutableState.value =
            if (response.isSuccessful && responseData != null) VideoCallState.Success(responseData.call)
            else VideoCallState.Failure
    }

    private fun onVideoCallDataError(e: Throwable) {
        // Network and stream errors give the same Failure state as a bad response.
        mutableState.value = VideoCallState.Failure
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    sealed class VideoCallState {
        object Idle : VideoCallState()
        object Loading : VideoCallState()
        data class Success(val call: Call) : VideoCallState()
        object Failure : VideoCallState()
    }
}
