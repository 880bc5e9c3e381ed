/*
 * Carries the Config entries from the "configs" key, returned as parsed, or null when the key is
 * absent.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.Config;

import java.util.List;

public class GetConfigResponse extends BaseResponse {
    @Expose @SerializedName("configs") private List<Config> configs;

    public List<Config> getConfigs() {
        return configs;
    }
}
