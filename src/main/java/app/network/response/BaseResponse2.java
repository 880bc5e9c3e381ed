package app.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * Error text and success flag are read independently, so a response can carry both.
 */
public class BaseResponse2
{
    @SerializedName("error")
    private String error;
    @SerializedName("isSuccess")
    private boolean success;

    /**
     * Error message, if any.
     *
     * @return The error, or null
     */
    public String getError()
    {
        return error;
    }

    /**
     * Only null means no error; an empty string still counts as an error.
     */
    public boolean hasError()
    {
        return error != null;
    }
}
