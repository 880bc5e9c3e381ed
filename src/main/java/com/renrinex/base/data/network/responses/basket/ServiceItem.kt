/*
 * A basket service entry read from JSON by Gson and passed between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel share one field order. Nested types are
 * written inline and lists carry a length prefix. Only addons is mutable, and it has no JSON key
 * annotation.
 */
package com.renrinex.base.data.network.responses.basket

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.data.network.responses.ValidationFailure
import com.renrinex.base.models.addons.Addons

import java.util.ArrayList

data class ServiceItem(
        @SerializedName("duration")
        @Expose
        val duration: ServiceDuration,

        @SerializedName("id")
        @Expose
        val id: String,

        @SerializedName("speciality")
        @Expose
        val speciality: Speciality,

        @SerializedName("startsAt")
        @Expose
        val startsAt: StartsAt,

        @SerializedName("validationFailures")
        @Expose
        val validationFailures: List<ValidationFailure>,

        @SerializedName("imageUrl")
        @Expose
        val imageUrl: String? = null,
        var addons: List<Addons>? = null

) : Parcelable {

        /**
         * Nested objects are written through their own writeToParcel with no class name, so the
         * reader must call the matching CREATOR at exactly the same position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                duration.writeToParcel(parcel, flags)
                parcel.writeString(id)
                speciality.writeToParcel(parcel, flags)
                startsAt.writeToParcel(parcel, flags)
                // The count goes first, then the records. Three failures write 3 followed by three
                // failure records, and the reader repeats that many times.
                parcel.writeInt(validationFailures.size)
                validationFailures.forEach { it.writeToParcel(parcel, flags) }
                parcel.writeString(imageUrl)
                // A 1 flag comes before the size and the items. Two addons write 1, 2, then two
                // records. An empty list writes 1, 0 and reads back as an empty list, not null.
                addons?.let {
                        parcel.writeInt(1)
                        parcel.writeInt(it.size)
                        it.forEach { addons ->
                                addons.writeToParcel(parcel, flags)
                        }
                } ?: run {
                        parcel.writeInt(0)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        class Creator : Parcelable.Creator<ServiceItem> {
                override fun createFromParcel(parcel: Parcel): ServiceItem {
                        // Arguments are read in the order they were written, so any mismatch
                        // shifts every later read and corrupts the result.
                        return ServiceItem(
                                ServiceDuration.CREATOR.createFromParcel(parcel),
                                parcel.readString()!!,
                                Speciality.CREATOR.createFromParcel(parcel),
                                StartsAt.CREATOR.createFromParcel(parcel),
                                mutableListOf<ValidationFailure>().apply {
                                        repeat(times = parcel.readInt()) {
                                                add(ValidationFailure.CREATOR.createFromParcel(parcel))
                                        }
                                },
                                parcel.readString(),
                                // a leading 0 marks a null addons list
                                if (parcel.readInt() == 0) null
                                else {
                                        // The size follows the presence flag, and the ArrayList is
                                        // presized to it before the records are read.
                                        val size = parcel.readInt()
                                        ArrayList<Addons>(size).apply {
                                                repeat(size) {
                                                        add(Addons.CREATOR.createFromParcel(parcel))
                                                }
                                        }
                                }
                        )
                }

                override fun newArray(size: Int): Array<ServiceItem?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                /**
                 * A static Java field, so Android can find this creator when it unparcels a
                 * ServiceItem.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<ServiceItem> = Creator()
        }
}
