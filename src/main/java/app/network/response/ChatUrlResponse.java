package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatUrlResponse
{
    @SerializedName("newUrl")
    private String newUrl;

    public String getChatHost()
    {
        if (getNewUrl() == null) return null;
        Pattern pattern = Pattern.compile("https://(.*)/chat");
        Matcher matcher = pattern.matcher(getNewUrl());
        if (matcher.find())
        {
            return matcher.group(1);
        }
        return null;
    }

    public String getNewUrl()
    {
        return newUrl;
    }
}
