/*
 * Base tile for one call participant, built on an inflated ContentBinding whose container
 * subclasses use to place video. setData fills the avatar and the name labels from a
 * VideoCallParticipant. setAudioLevel dims two indicator views by loudness, and setAudioMuteState
 * shows the mute icon. Mute display depends on the container's children, so subclasses call it
 * after adding or removing video.
 */
package com.renrinex.android.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.renrinex.android.models.VideoCallParticipant
import ui.binding.ContentBinding
import app.call.ColorResIds
import app.call.StringResIds

abstract class ParticipantView(context: Context, userId: String) : FrameLayout(context) {

    /**
     * Inflated with attachToParent true, so the layout is already a child of this FrameLayout.
     */
    protected var binding = ContentBinding
                                .inflate(LayoutInflater.from(this.context), this, true)

    lateinit var userId: String

    init {
        this.userId = userId
    }

    fun hide() {
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    open fun setMirror(mirror: Boolean) {}

    fun setAudioLevel(level: Double) {
        applyAudioLevel(level, binding.headerView, binding.dividerView)
    }

    fun setAudioMuteState(muted: Boolean) {
        // The icon appears only while the container holds a view, so a tile without video never
        // shows it, even when muted.
        if (muted && binding.container.childCount > 0) {
            binding.actionImage.visibility = View.VISIBLE
        } else {
            binding.actionImage.visibility = View.GONE
        }
    }

    fun setData(participant: VideoCallParticipant) {
        if (participant.isTrainer) {
            binding.titleText.visibility = View.INVISIBLE
            participant.imageUrl?.let {
                // Clears any earlier picture before Glide loads the new one.
                binding.logoImage.setImageResource(0)

                binding.logoImage.setColorFilter(PorterDuffColorFilter(
                        ContextCompat.getColor(context, ColorResIds.trainerImageTint),
                        PorterDuff.Mode.MULTIPLY))

                Glide.with(context)
                        .load(it)
                        .circleCrop()
                        .into(binding.logoImage)
            }
            // A trainer without an imageUrl still gets a visible logo view, which keeps whatever
            // image it already had.
            binding.logoImage.visibility = View.VISIBLE
        } else {
            binding.logoImage.visibility = View.INVISIBLE
            participant.getInitials()?.let {
                binding.titleText.text = it
            } ?: run {
                // Used only for a null name. A blank name gives empty initials and leaves the
                // title empty.
                binding.titleText.text = context.getString(StringResIds.guestLabel).substring(0, 1)
            }
            binding.titleText.visibility = View.VISIBLE
        }

        if (participant.isMe) {
            binding.subtitleText.setText(StringResIds.selfLabel)
            binding.footerText.setText(StringResIds.selfLabel)
        } else {
            if (participant.name == null) {
                binding.subtitleText.setText(StringResIds.guestLabel)
                binding.footerText.setText(StringResIds.guestLabel)
            } else {
                binding.subtitleText.text = participant.name
                binding.footerText.text = participant.name
            }
        }
    }

    companion object {
        // Below 0.1 both circles are dimmed, below 0.6 only the second one.
        @JvmStatic
        fun applyAudioLevel(level: Double, audioLevelView1: View, audioLevelView2: View) {
            // For example, a level of 0.35 leaves the first view opaque and the second at 0.3
            // alpha.
            if (level < 0.1) {
                audioLevelView1.alpha = 0.3f
                audioLevelView2.alpha = 0.3f
            } else if (level < 0.6) {
                audioLevelView1.alpha = 1f
                audioLevelView2.alpha = 0.3f
            } else {
                audioLevelView1.alpha = 1f
                audioLevelView2.alpha = 1f
            }
            audioLevelView1.visibility = View.VISIBLE
            audioLevelView2.visibility = View.VISIBLE
        }
    }
}
