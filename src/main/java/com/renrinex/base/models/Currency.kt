/*
 * Holds a currency record that Gson decodes from the JSON keys id, textSymbol, htmlSymbol and
 * name. Android components pass it to each other as a Parcelable, which writes those four strings
 * in a fixed order.
 */
package com.renrinex.base.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Currency(
        @Expose
        @SerializedName("id")
        val id: String,
        @Expose
        @SerializedName("textSymbol")
        val textSymbol: String?,
        @Expose
        @SerializedName("htmlSymbol")
        val htmlSymbol: String?,
        @Expose
        @SerializedName("name")
        val name: String?

) : Parcelable {
    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Currency> {
            // Reads the strings in the order writeToParcel wrote them. id is asserted non-null, so
            // a parcel whose first string is null throws.
            override fun createFromParcel(source: Parcel) =
                    Currency(source.readString()!!, source.readString(), source.readString(), source.readString())
            override fun newArray(size: Int): Array<Currency?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(textSymbol)
        dest.writeString(htmlSymbol)
        dest.writeString(name)
    }
}
