/*
 * Holds a credit account's country parsed from JSON and presents it through Selectable, titled by
 * its name, with an optional image URL and no subtitle or image resource.
 */
package com.renrinex.base.models.credit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import selection.Selectable

data class CreditAccountCountry(
    @Expose @SerializedName("id")
    val id: String,
    @Expose @SerializedName("name")
    val name: String
) : Selectable {

    /**
     * Declared outside the constructor, so the data class's equals, hashCode and copy ignore it.
     */
    private var imageUrl: String? = null

    fun getImageUrl(): String? {
        return imageUrl
    }

    fun setImageUrl(itemImageUrl: String?) {
        imageUrl = itemImageUrl
    }

    override fun getItemTitle(): String {
        return name
    }

    override fun getItemImageUrl(): String? {
        return imageUrl
    }

    override fun getItemImageRes(): Int? {
        return null
    }

    override fun getItemSubtitle(): String? {
        return null
    }

}
