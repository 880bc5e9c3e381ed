/*
 * A single filter choice parsed by Gson. It implements Selectable so that its label is shown as
 * the item title, with no subtitle or image.
 */
package com.renrinex.base.models.therapists

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import selection.Selectable

data class TherapistsFilterOption(
    @Expose @SerializedName("key") val key: String,
    @Expose @SerializedName("label") val label: String,
) : Selectable {

    override fun getItemTitle(): String = label
    override fun getItemSubtitle(): String? = null
    override fun getItemImageUrl(): String? = null
    override fun getItemImageRes(): Int? = null
}
