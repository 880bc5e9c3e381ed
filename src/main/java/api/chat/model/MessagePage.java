/*
 * Gson-mapped page of chat messages: JSON keys messages, offset and sequence fill the fields, and
 * getters expose the messages and offset.
 */
package api.chat.model;

import com.google.gson.annotations.SerializedName;

import app.network.response.TaggedValue;

import java.util.List;

public class MessagePage {
    @SerializedName("messages")
    private List<TaggedValue> messages;

    @SerializedName("offset")
    private long offset;

    @SerializedName("sequence")
    private int sequence;

    public List getMessages() {
        return messages;
    }

    public long getOffset() {
        return offset;
    }
}
