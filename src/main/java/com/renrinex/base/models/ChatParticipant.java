/*
 * Parcelable chat participant holding an id string, name, image URL and initials, built from a
 * User or a Therapist or restored from a parcel. Initials come from the user itself or are derived
 * from the therapist's name, and getInitials uppercases them. Only the four string fields are
 * written to and read from the parcel, so chatParticipantUser is null on unparcelled instances.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.log.AndroidUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatParticipant implements Parcelable {
    /**
     * Unparcelling entry point that delegates to the private Parcel constructor.
     */
    public static final Creator<ChatParticipant> CREATOR = new Creator<ChatParticipant>() {
        @Override
        public ChatParticipant createFromParcel(Parcel source) {
            return new ChatParticipant(source);
        }

        @Override
        public ChatParticipant[] newArray(int size) {
            return new ChatParticipant[size];
        }
    };
    @Expose
    @SerializedName("id")
    private final String id;
    @Expose
    @SerializedName("name")
    private final String name;
    @Expose
    @SerializedName("imageUrl")
    private final String imageUrl;
    @Expose
    @SerializedName("initials")
    private String initials;
    @Expose
    @SerializedName("user")
    private ChatParticipantUser chatParticipantUser;

    /**
     * The numeric user id is stored as a string, and the initials are taken directly from the
     * user.
     */
    ChatParticipant(User user, String imageUrl) {
        this.id = String.valueOf(user.getId());
        this.name = user.getName();
        this.imageUrl = imageUrl;
        initials = user.getInitials();
    }

    /**
     * Derives initials from the name with AndroidUtils and falls back to an empty string when the
     * name is null.
     */
    public ChatParticipant(Therapist therapist, String imageUrl) {
        this.id = String.valueOf(therapist.getId());
        this.name = therapist.getName();
        this.imageUrl = imageUrl;
        initials = name != null ? AndroidUtils.getInitials(name) : "";
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them.
     */
    private ChatParticipant(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.initials = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeString(this.initials);
    }

    public String getId() {
        return this.id;
    }

    public String getImagePath() {
        return this.imageUrl;
    }

    /**
     * Returns the initials uppercased on each call, so stored initials may be in any case.
     */
    public String getInitials() {
        return this.initials.toUpperCase();
    }

    public String getName() {
        return this.name;
    }
}
