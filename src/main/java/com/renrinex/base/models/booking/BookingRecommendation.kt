/*
 * Gson model for a suggested rebooking. It holds a therapist and a speciality, each with an id and
 * a name, plus optional text, a week count and two date strings. The nested types mirror the JSON
 * objects under worker and speciality.
 */
package com.renrinex.base.models.booking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Some Kotlin names differ from their JSON keys: therapist reads worker, and suggestion reads
 * text.
 */
data class BookingRecommendation(
        @Expose
        @SerializedName("worker")
        val therapist: Therapist,
        @Expose
        @SerializedName("speciality")
        val speciality: Speciality,
        @Expose
        @SerializedName("text")
        val suggestion: String?,
        @Expose
        @SerializedName("numberOfWeeks")
        val numberOfWeeks: Int,
        @Expose
        @SerializedName("localisedCreatedAt")
        val localisedCreatedAt: String,
        @Expose
        @SerializedName("expiresAt")
        val expiresAt: String
) {

    /**
     * Null text and empty text both count as no suggestion, so this returns false for either.
     */
    fun hasSuggestion(): Boolean {
        return !suggestion.isNullOrEmpty()
    }

    data class Therapist(
            @Expose
            @SerializedName("id")
            val id: Long,
            @Expose
            @SerializedName("name")
            val name: String
    )

    data class Speciality(
            @Expose
            @SerializedName("id")
            val id: Long,
            @Expose
            @SerializedName("name")
            val name: String
    )

}
