/*
 * Holds one non-null charge id, which Gson writes under the JSON key charge_id.
 */
package com.renrinex.base.data.network.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Complete3DsForNewPaymentMethodRequest(

        @Expose
        @SerializedName("charge_id")
        val chargeId: String
)
