/*
 * Hosts VideoCallFragment for a booking passed as the serializable "argument_booking" extra.
 * onCreate keeps the screen on. When no fragment exists yet, it tints the progress bar with the
 * booking theme, observes the view model state and requests the call by booking id. Loading shows
 * the progress bar, Success swaps in the fragment built from the booking and the returned call,
 * and Failure closes the activity. Back presses are offered to the fragment first.
 */
package com.mivobex.ui.features.video.call

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.activity.viewModels
import com.renrinex.base.models.Order
import com.mivobex.R
import com.mivobex.ui.base.activities.BaseActivity
import app.fragment.ext.ThemeColorUtils

class VideoCallActivity : BaseActivity() {

    private val viewModel: VideoCallViewModel by viewModels()

    override fun getLayoutResId(): Int = R.layout.activity_video_call

    override fun onBackPressed() {
        // let the video call fragment consume the back press
        if (isFragmentVisible(VideoCallFragment::class.java.name)) {
            val fragment = supportFragmentManager
                .findFragmentByTag(VideoCallFragment::class.java.name) as VideoCallFragment?
            if (fragment != null && fragment.confirmLeaveIfConnected()) return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val progressBar = findViewById<ProgressBar>(R.id.progress)!!
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Only load if we don't already have a fragment
        if (supportFragmentManager.fragments.isNotEmpty()) return

        // A missing extra yields null, and the activity then finishes without loading anything.
        val booking = intent.extras?.getSerializable("argument_booking") as Order?
        if (booking != null) {
            booking.theme?.let { ThemeColorUtils.applyThemeToProgressBar(progressBar, it) }

            viewModel.state.observe(this) { state ->
                when (state) {
                    is VideoCallViewModel.VideoCallState.Success ->
                        replaceFragment(
                            VideoCallFragment.newInstance(booking, state.call),
                            false
                        )
                    VideoCallViewModel.VideoCallState.Loading -> progressBar.visibility = View.VISIBLE
                    VideoCallViewModel.VideoCallState.Failure -> finish()
                    VideoCallViewModel.VideoCallState.Idle -> {}
                }
            }

            // The observer is attached before the request, so the Loading state and the later
            // result both reach it.
            viewModel.loadVideoCall(booking.id)
        } else {
            finish()
        }
    }

    companion object {
        /**
         * Start this activity
         */
        @JvmStatic
        fun start(activity: Activity, booking: Order?) {
            val intent = Intent(activity, VideoCallActivity::class.java)
            // A null booking is allowed here, but the activity then finishes as soon as it is
            // created.
            intent.putExtra("argument_booking", booking)

            activity.startActivity(intent)
        }
    }
}
