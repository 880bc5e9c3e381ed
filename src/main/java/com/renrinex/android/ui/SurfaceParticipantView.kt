/*
 * Participant tile that shows a SurfaceView passed in from outside. showSurface moves the surface
 * into the container and then refreshes the mute icon, which needs the child in place.
 * clearSurface empties the container and hides the footer and the icon.
 */
package com.renrinex.android.ui

import android.content.Context
import android.view.SurfaceView
import android.view.View

class SurfaceParticipantView(context: Context,
                             userId: String,
                             var surfaceView: SurfaceView? = null
) : ParticipantView(context, userId) {

    fun clearSurface() {
        binding.container.removeAllViews()
        binding.footerText.visibility = View.GONE
        binding.actionImage.visibility = View.GONE
    }

    fun showSurface(muted: Boolean) {
        surfaceView?.let {
            binding.container.removeAllViews()
            binding.container.addView(it)
        }
        binding.footerText.visibility = View.VISIBLE
        setAudioMuteState(muted)
    }
}
