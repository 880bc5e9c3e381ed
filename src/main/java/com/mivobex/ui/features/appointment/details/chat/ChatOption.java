/*
 * Carries a chat title and its participants between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order: the typed participant
 * list first, then the title.
 */
package com.mivobex.ui.features.appointment.details.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrinex.base.models.ChatParticipant;

import java.util.ArrayList;
import java.util.List;

public class ChatOption implements Parcelable {

    private final List<ChatParticipant> participants;
    private final String title;

    public List<ChatParticipant> getParticipants() {
        return participants;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null participant list is written as an empty one, so after unparceling getParticipants
        // returns an empty list, never null.
        dest.writeTypedList(participants == null ? new ArrayList() : participants);
        dest.writeString(title);
    }

    public ChatOption(final List<ChatParticipant> participants, final String title) {
        this.participants = participants;
        this.title = title;
    }

    private ChatOption(Parcel in) {
        participants = new ArrayList<>();
        // ChatParticipant.CREATOR rebuilds each element that writeTypedList wrote; the list must
        // be created before it is filled.
        in.readTypedList(participants, ChatParticipant.CREATOR);
        title = in.readString();
    }

    public static final Creator<ChatOption> CREATOR = new Creator<ChatOption>() {
        @Override
        public ChatOption createFromParcel(Parcel in) {
            return new ChatOption(in);
        }

        @Override
        public ChatOption[] newArray(int size) {
            return new ChatOption[size];
        }
    };
}
