/*
 * Holds one content section of a treatment, made of title, body, image URL, type and callout text,
 * as Gson maps it from JSON. All five fields are strings, each of which may be null. Android
 * passes it as a Parcel, and Treatment writes and reads lists of it with its typed-list methods.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TreatmentContent implements Parcelable, Serializable {
    private static final long serialVersionUID = -5378003883804125398L;

    @Expose
    @SerializedName("title")
    private final String title;

    @Expose
    @SerializedName("body")
    private final String body;

    @Expose
    @SerializedName("imgURL")
    private final String imageUrl;

    @Expose
    @SerializedName("type")
    private final String type;

    @Expose
    @SerializedName("callout")
    private final String callout;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor; swapping two writes would silently put each
        // string into the other's field.
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(imageUrl);
        dest.writeString(type);
        dest.writeString(callout);
    }

    /**
     * Reads the five strings back in the order writeToParcel wrote them.
     */
    private TreatmentContent(Parcel in) {
        title = in.readString();
        body = in.readString();
        imageUrl = in.readString();
        type = in.readString();
        callout = in.readString();
    }

    public String getBody() {
        return body;
    }

    public String getCallout() {
        return callout;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Treatment's Parcel constructor uses this CREATOR to read a list of content sections.
     */
    public static final Parcelable.Creator<TreatmentContent> CREATOR = new Parcelable.Creator<TreatmentContent>() {
        @Override
        public TreatmentContent createFromParcel(Parcel in) {
            return new TreatmentContent(in);
        }

        @Override
        public TreatmentContent[] newArray(int size) {
            return new TreatmentContent[size];
        }
    };
}
