/*
 * Gson model holding the single failure code string from a therapist validation.
 */
package com.renrinex.base.models.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TherapistValidationResponse (

    @Expose
    @SerializedName("validationFailureCode")
    val validationFailureCode: String

)
