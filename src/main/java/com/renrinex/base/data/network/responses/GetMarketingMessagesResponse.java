/*
 * Carries marketing messages from the "messages" array. The getter returns the parsed list itself,
 * or null when the key is absent.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.MarketingMessage;

import java.util.List;

public class GetMarketingMessagesResponse extends BaseResponse {

    @Expose @SerializedName("messages") private List<MarketingMessage> marketingMessages;

    public List<MarketingMessage> getMarketingMessages() {
        return marketingMessages;
    }
}
