/*
 * Carries a speciality's title, body, image URL and content type. Gson fills it from JSON using
 * the annotated keys, and it is passed between Android components as a Parcelable. Writing and
 * reading the parcel must keep one field order.
 */
package com.renrinex.base.models.category

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SpecialityContent(
    @SerializedName("title")
    @Expose
    val title: String,
    @SerializedName("body")
    @Expose
    val body: String,
    @SerializedName("imageUrl")
    @Expose
    val imageUrl: String,
    @SerializedName("type")
    @Expose
    val type: SpecialityContentType
) : Parcelable {

    /**
     * The type is written as its Kotlin constant name, such as APP_CONTENT, not as its JSON value
     * "app-content".
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(imageUrl)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SpecialityContent> {
        override fun createFromParcel(parcel: Parcel): SpecialityContent {
            // Reads the fields in write order. Each !! throws on a stored null string, and valueOf
            // throws on a name that matches no constant.
            return SpecialityContent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                SpecialityContentType.valueOf(parcel.readString()!!.toString())
            )
        }

        override fun newArray(size: Int): Array<SpecialityContent?> {
            return arrayOfNulls(size)
        }
    }
}
