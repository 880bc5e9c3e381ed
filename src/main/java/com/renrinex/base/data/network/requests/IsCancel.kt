/*
 * Body with one flag, isCancelled, which is true when the class is constructed without arguments.
 */
package com.renrinex.base.data.network.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IsCancel(
        @Expose
        @SerializedName("isCancelled")
        val isCancelled: Boolean = true
)
