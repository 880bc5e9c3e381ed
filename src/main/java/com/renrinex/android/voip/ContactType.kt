/*
 * Makes each contact type passable in a Parcel by writing its constant name and reading it back
 * with valueOf.
 */
package com.renrinex.android.voip

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

enum class ContactType(@StringRes val titleRes: Int) : Parcelable {
  CLIENT(R.string.voip_call_client_text),
  PRACTITIONER(R.string.voip_call_practitioner_text);

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
  }

  companion object CREATOR : Parcelable.Creator<ContactType> {
    override fun createFromParcel(parcel: Parcel): ContactType {
      // Throws if the string is null or names no constant, so written names must match current
      // constants.
      return valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<ContactType?> {
      return arrayOfNulls(size)
    }
  }
}
