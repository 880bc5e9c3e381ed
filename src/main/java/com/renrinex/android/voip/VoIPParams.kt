/*
 * Carries the data for setting up a call between Android components through a Parcel.
 * writeToParcel writes the map size and then each key and value, followed by three strings and the
 * ContactType. createFromParcel reads them back in exactly that order, so any change to one method
 * must be mirrored in the other.
 */
package com.renrinex.android.voip

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

data class VoIPParams(
  val callParams: Map<String, String> = emptyMap(),
  val contactName: String,
  val contactImageUrl: String,
  val twilioToken: String,
  val contactType: ContactType
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.let { parcel ->
      parcel.writeInt(callParams.size)
      callParams.forEach {
        parcel.writeString(it.key)
        parcel.writeString(it.value)
      }
      parcel.writeString(contactName)
      parcel.writeString(contactImageUrl)
      parcel.writeString(twilioToken)
      // ContactType writes its own fields here, so its reading must stay last in createFromParcel.
      contactType.writeToParcel(parcel, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<VoIPParams> {
    override fun createFromParcel(parcel: Parcel): VoIPParams {
      return parcel.let {
        val size = parcel.readInt()
        // LinkedHashMap keeps the pairs in the order they were written.
        val map = LinkedHashMap<String, String>(size)

        for (i in 0 until size) {
          // The `!!` throws if a null string is read, so a null key or value cannot survive a
          // round trip.
          map[parcel.readString()!!] = parcel.readString()!!
        }
        return@let VoIPParams(
            map,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            ContactType.CREATOR.createFromParcel(parcel)
        )
      }
    }

    override fun newArray(size: Int): Array<VoIPParams?> {
      return arrayOfNulls(size)
    }
  }
}
