/*
 * Models one speciality that Gson reads from JSON and @Parcelize parcels, with basket state, an
 * optional block reason, an optional content list and a check on whether its id is in a fixed set.
 */
package com.renrinex.base.models.category

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * The property description is filled from the JSON key descriptionShort, so renaming the property
 * leaves the key unchanged.
 */
@Parcelize
data class CategorySpeciality(
    @SerializedName("id")
    @Expose val id: Int,
    @SerializedName("stub")
    @Expose val stub: String,
    @SerializedName("imageUrl")
    @Expose val imageUrl: String?,
    @SerializedName("name")
    @Expose val name: String,
    @SerializedName("subTitle")
    @Expose val subTitle: String?,
    @SerializedName("descriptionShort")
    @Expose val description: String?,
    @SerializedName("parentCategoryStub")
    @Expose val parentCategoryStub: String,
    @SerializedName("isInBasket")
    @Expose val isInBasket: Boolean,
    @SerializedName("addToBasketBlockReason")
    @Expose val addToBasketBlockReason: String?,
    @SerializedName("isCouplesEnabled")
    @Expose val isCouplesEnabled: Boolean,
    @SerializedName("contents")
    @Expose val contents: List<SpecialityContent>?
) : Parcelable {

    /**
     * Returns true only when id equals 4 or 16030, by scanning the two-element list in order.
     */
    fun isPregnancyType() = PREGNANCY_TREATMENT_IDS.contains(id)

    companion object {

        // isPregnancyType reads this list on every call, so changing it changes the result for all
        // instances.
        val PREGNANCY_TREATMENT_IDS = listOf(4, 16030)
    }
}
