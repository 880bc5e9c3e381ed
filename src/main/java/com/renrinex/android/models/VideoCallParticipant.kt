/*
 * Describes one call participant and moves it through an Android Parcel. Instances come either
 * from the primary constructor or from the Builder, whose setters fill mutable fields that build()
 * hands to a private constructor. writeToParcel and the nested creator share a fixed field order
 * that both must keep. getInitials derives the short label shown when no picture is used.
 */
package com.renrinex.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.call.ConnectionQuality

data class VideoCallParticipant(
    val id: String,
    val isMe: Boolean = false,
    val isTrainer: Boolean,
    val isMuted: Boolean,
    val signalQuality: ConnectionQuality,
    val urbanId: String?,
    val name: String?,
    val imageUrl: String? = null
) : Parcelable {

    /**
     * Passes no imageUrl, so every participant made by the Builder has a null image URL.
     */
    private constructor(builder: Builder): this(
        builder.id, builder.isMe,
        builder.isTrainer, builder.isMuted,
        builder.signalQuality, builder.urbanId,
        builder.name
    )

    /**
     * Takes the first character of the first and of the last space-separated word: "Ada Lovelace"
     * gives "AL" and "Ada" gives "A". It returns null only for a null name. A blank name gives an
     * empty string, since split always yields at least one element.
     */
    fun getInitials(): String? = name?.trim()?.split(" ")?.takeIf { name ->
        name.isNotEmpty()
    }?.let { name ->
        "${if (name[0].isNotEmpty()) name[0][0] else ""}" +
                "${if (name.size > 1 && name[name.lastIndex].isNotEmpty()) name[name.lastIndex][0] else ""}"
    }

    override fun describeContents(): Int = 0

    /**
     * Booleans are written as 1 or 0 and the quality enum by its name, and this order must match
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(if (isMe) 1 else 0)
        out.writeInt(if (isTrainer) 1 else 0)
        out.writeInt(if (isMuted) 1 else 0)
        out.writeString(signalQuality.name)
        out.writeString(urbanId)
        out.writeString(name)
        out.writeString(imageUrl)
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<VideoCallParticipant> = VideoCallParticipantCreator()
    }

    @Keep
    class Builder(val id: String) {
        var signalQuality = ConnectionQuality.UNKNOWN
            private set
        var isMe = false
            private set
        var isMuted = false
            private set
        var isTrainer = false
            private set
        var name : String? = null
            private set
        var urbanId : String? = null
            private set

        fun setVideoCallSignalQuality(signalQuality: ConnectionQuality): Builder {
            this.signalQuality = signalQuality
            return this
        }

        fun setIsMe(isMe: Boolean) : Builder {
            this.isMe = isMe
            return this
        }

        fun setIsMuted(isMuted: Boolean): Builder {
            this.isMuted = isMuted
            return this
        }

        fun setIsTrainer(isTrainer: Boolean) : Builder {
            this.isTrainer = isTrainer
            return this
        }

        fun setName(name: String) : Builder {
            this.name = name
            return this
        }

        fun setUrbanId(urbanId: String) : Builder {
            this.urbanId = urbanId
            return this
        }

        fun build(): VideoCallParticipant = VideoCallParticipant(this)
    }

    class VideoCallParticipantCreator: Parcelable.Creator<VideoCallParticipant> {

        override fun createFromParcel(parcel: Parcel): VideoCallParticipant {
            // valueOf throws if the stored name is not a ConnectionQuality constant.
            return VideoCallParticipant(
                parcel.readString()!!, parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readInt() != 0,
                ConnectionQuality.valueOf(parcel.readString()!!),
                parcel.readString(), parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VideoCallParticipant?> {
            return arrayOfNulls(size)
        }
    }
}
