/*
 * Is the reply to a basket update as Gson decodes it: appointment_id mapped to appointmentId, a
 * list of validation failures, plus whatever BaseResponse declares.
 */
package com.renrinex.base.data.network.responses.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.data.network.responses.BaseResponse
import com.renrinex.base.data.network.responses.ValidationFailure

data class UpdateBasketResponse(
    @field:SerializedName("appointment_id")
    @field:Expose
    val appointmentId:String,
    @field:SerializedName("validationFailures")
    @field:Expose
    val validationFailures: List<ValidationFailure>):
    BaseResponse()
