/*
 * Immutable pair of an id and a display name for one language. It is built directly, by Gson from
 * the id and name keys, or from a Parcel, and is also Serializable with a fixed serialVersionUID.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Language implements Parcelable, Serializable {

    private static final long serialVersionUID = 8909189556076491469L;
    public static final Parcelable.Creator<Language> CREATOR = new Parcelable.Creator<Language>()
    {
        public Language createFromParcel(Parcel in)
        {
            return new Language(in);
        }

        public Language[] newArray(int size)
        {
            return new Language[size];
        }
    };
    @Expose
    @SerializedName("id")
    private final String id;
    @Expose
    @SerializedName("name")
    private final String languageName;

    public Language(String id, String languageName) {
        this.id = id;
        this.languageName = languageName;
    }

    /**
     * Reads id, then name, the order writeToParcel uses; swapping either side would exchange the
     * two values.
     */
    private Language(Parcel parcel) {
        id = parcel.readString();
        languageName = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getLanguageName() {
        return languageName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(languageName);
    }
}
