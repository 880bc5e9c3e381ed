/*
 * Carries a therapist's id, name and image URL through an Android Parcel. writeToParcel writes the
 * three strings and the nested creator reads them back in the same order, so the two must change
 * together.
 */
package com.renrinex.android

import android.os.Parcel
import android.os.Parcelable

data class VideoCallTherapist(val id: String, val name: String, val imageUrl: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(imageUrl)
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<VideoCallTherapist> = VideoCallTherapistCreator()
    }

    class VideoCallTherapistCreator: Parcelable.Creator<VideoCallTherapist> {

        override fun createFromParcel(parcel: Parcel): VideoCallTherapist {
            // Throws if any of the three strings read back is null.
            return VideoCallTherapist(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VideoCallTherapist?> {
            return arrayOfNulls(size)
        }
    }
}
