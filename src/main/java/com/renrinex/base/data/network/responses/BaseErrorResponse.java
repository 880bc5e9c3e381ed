package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base for the error bodies that the API sends: the error "code" that callers compare.
 */
public class BaseErrorResponse {
    @Expose
    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }
}
