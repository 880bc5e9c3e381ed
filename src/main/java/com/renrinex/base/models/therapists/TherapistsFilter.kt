/*
 * Gson-mapped filter: a key identifying the filter and the list of options that can be chosen for
 * it.
 */
package com.renrinex.base.models.therapists

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TherapistsFilter(
    @Expose @SerializedName("key") val key: String,
    @Expose @SerializedName("options") val options: List<TherapistsFilterOption>,
)
