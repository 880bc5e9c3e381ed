package com.renrinex.base.models.loyalty

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * @param id id of the tier
 * @param name name of the tier
 * @param pointsRangeFrom point of tier to reach in order to accept this level
 */
data class Tier(
        @SerializedName("id") @Expose val id: String? = null,
        @SerializedName("name") @Expose val name: String? = null,
        @SerializedName("pointsRangeFrom") @Expose val pointsRangeFrom: Int? = null
) : Parcelable {
        /**
         * Order is id, name, flag, then pointsRangeFrom. Reward writes this same layout inline
         * after its own flag, so changing it also shifts what Reward reads.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                        writeString(id)
                        writeString(name)
                        // nullable value is preceded by a 0/1 presence flag
                        if (pointsRangeFrom == null) {
                                writeInt(0)
                        } else {
                                writeInt(1)
                                writeInt(pointsRangeFrom)
                        }
                }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Tier> {
                /**
                 * Reads the same order as writeToParcel; a 0 flag gives a null pointsRangeFrom.
                 */
                override fun createFromParcel(parcel: Parcel): Tier = with(parcel) {
                        Tier(
                                id = readString(),
                                name = readString(),
                                pointsRangeFrom = if (readInt() == 0) null else readInt()
                        )
                }

                override fun newArray(size: Int): Array<Tier?> = arrayOfNulls(size)
        }
}
