/*
 * Holds the optional title and body of a warning shown for a treatment, as Gson maps it from JSON.
 * Android passes it as a Parcel, and Treatment writes and reads it as a nested Parcelable.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TreatmentWarningMessage implements Parcelable, Serializable {

    @Expose
    @SerializedName("title")
    private final String title;

    @Expose
    @SerializedName("body")
    private final String body;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title comes before body, and the Parcel constructor relies on that order.
        dest.writeString(title);
        dest.writeString(body);
    }

    /**
     * Reads title then body, the order writeToParcel writes them.
     */
    private TreatmentWarningMessage(Parcel in) {
        title = in.readString();
        body = in.readString();
    }

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public static final Creator<TreatmentWarningMessage> CREATOR = new Creator<TreatmentWarningMessage>() {
        @Override
        public TreatmentWarningMessage createFromParcel(Parcel in) {
            return new TreatmentWarningMessage(in);
        }

        @Override
        public TreatmentWarningMessage[] newArray(int size) {
            return new TreatmentWarningMessage[size];
        }
    };
}
