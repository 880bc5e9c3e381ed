/*
 * Shared base holding the "success" flag that every response class here inherits.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;

public class BaseResponse {
    @Expose private boolean success;
}
