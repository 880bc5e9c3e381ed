/*
 * Parcelable model of a video call, filled by Gson and passed between Android components. Its only
 * constructor is the private Parcel one, so instances come either from deserialization or from
 * CREATOR. The parcel layout is six strings, then three booleans stored as 1/0 ints, then three
 * dates stored as epoch-millisecond longs. The constructor and readDate must consume that layout
 * in the same order that writeToParcel produces it.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Call implements Parcelable {
    /**
     * Unparcelling entry point that hands the parcel to the private constructor.
     */
    public static final Creator<Call> CREATOR = new Creator<Call>() {
        @Override
        public Call createFromParcel(Parcel source) {
            return new Call(source);
        }

        @Override
        public Call[] newArray(int size) {
            return new Call[size];
        }
    };
    @Expose
    @SerializedName("id")
    private final String id;
    @Expose
    @SerializedName("videoProvider")
    private final String videoProvider;
    @Expose
    @SerializedName("videoRoom_id")
    private final String roomId;
    @Expose
    @SerializedName("type")
    private final String type;
    @Expose
    @SerializedName("joinCallUrl")
    private final String joinCallUrl;
    @Expose
    @SerializedName("uniqueCallToken")
    private final String uniqueCallToken;
    @Expose
    @SerializedName("isHost")
    private final boolean isHost;
    @Expose
    @SerializedName("roomHasActiveVideoCall")
    private final boolean roomHasActiveVideoCall;
    @Expose
    @SerializedName("isCompleted")
    private final boolean isCompleted;
    @Expose
    @SerializedName("scheduledStartsAt")
    private final Date scheduledStartsAt;
    @Expose
    @SerializedName("scheduledEndsAt")
    private final Date scheduledEndsAt;
    @Expose
    @SerializedName("cancelledAt")
    private final Date cancelledAt;

    /**
     * Reads fields strictly in the order writeToParcel writes them; any non-1 int reads as false,
     * though the writer only stores 1 or 0.
     */
    private Call(Parcel in) {
        this.id = in.readString();
        this.videoProvider = in.readString();
        this.roomId = in.readString();
        this.type = in.readString();
        this.joinCallUrl = in.readString();
        this.uniqueCallToken = in.readString();
        this.isHost = in.readInt() == 1;
        this.roomHasActiveVideoCall = in.readInt() == 1;
        this.isCompleted = in.readInt() == 1;
        // Dates are rebuilt from the epoch milliseconds written by writeToParcel; 0 stands for null.
        this.scheduledStartsAt = readDate(in);
        this.scheduledEndsAt = readDate(in);
        this.cancelledAt = readDate(in);
    }

    /**
     * Consumes exactly one long from the parcel on each call, so the three calls in the
     * constructor must stay in the writer's date order.
     */
    private static Date readDate(Parcel in) {
        long millis = in.readLong();
        return millis != 0 ? new Date(millis) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.videoProvider);
        dest.writeString(this.roomId);
        dest.writeString(this.type);
        dest.writeString(this.joinCallUrl);
        dest.writeString(this.uniqueCallToken);
        dest.writeInt(this.isHost ? 1 : 0);
        dest.writeInt(this.roomHasActiveVideoCall ? 1 : 0);
        dest.writeInt(this.isCompleted ? 1 : 0);
        dest.writeLong(scheduledStartsAt != null ? scheduledStartsAt.getTime() : 0);
        dest.writeLong(scheduledEndsAt != null ? scheduledEndsAt.getTime() : 0);
        dest.writeLong(cancelledAt != null ? cancelledAt.getTime() : 0);
    }

    public String getCallType() {
        return this.type;
    }

    public String getId() {
        return this.id;
    }

    public String getJoinCallUrl() {
        return this.joinCallUrl;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getUniqueCallToken() {
        return this.uniqueCallToken;
    }

    public String getVideoProvider() {
        return this.videoProvider;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public boolean isRoomHasActiveVideoCall() {
        return roomHasActiveVideoCall;
    }

}
