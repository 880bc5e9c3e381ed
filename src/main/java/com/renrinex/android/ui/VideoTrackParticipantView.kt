/*
 * Participant tile that renders a Twilio VideoTrack into a VideoView it creates. showVideoTrack
 * records the track, installs a fresh view and attaches it as a renderer. clearVideoTrack detaches
 * that renderer before emptying the container.
 */
package com.renrinex.android.ui

import android.content.Context
import android.view.View
import com.twilio.video.VideoTrack
import com.twilio.video.VideoView

class VideoTrackParticipantView(context: Context, userId : String)
    : ParticipantView(context, userId) {

    var videoTrack: VideoTrack? = null

    fun clearVideoTrack() {
        videoTrack?.let {
            (binding.container.getChildAt(0) as? VideoView)?.let { videoView ->
                it.removeRenderer(videoView)
            }
        }
        binding.container.removeAllViews()
        binding.footerText.visibility = View.GONE
        binding.actionImage.visibility = View.GONE
    }

    fun showVideoTrack(muted: Boolean, videoTrack: VideoTrack) {
        this.videoTrack = videoTrack
        binding.container.removeAllViews()
        // Starts unmirrored, and setMirror later changes only the view at index 0.
        val videoView = VideoView(context)
        videoView.setMirror(false)
        binding.container.addView(videoView)
        videoTrack.addRenderer(videoView)
        binding.footerText.visibility = View.VISIBLE
        setAudioMuteState(muted)
    }

    /**
     * Does nothing when the container holds no VideoView.
     */
    override fun setMirror(mirror: Boolean) {
        (binding.container.getChildAt(0) as? VideoView)?.setMirror(mirror)
    }
}
