/*
 * Describes a group that Gson reads from JSON and @Parcelize parcels, with a title, an artwork
 * flag and speciality ids.
 */
package com.renrinex.base.models.category

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * specialityIds holds Int values, the same type as CategorySpeciality.id, and is read from the
 * snake-case key speciality_ids.
 */
@Parcelize
data class CategoryGroup(
    @SerializedName("id")
    @Expose
    val id: String,
    @SerializedName("title")
    @Expose
    val title: String,
    @SerializedName("hasArtwork")
    @Expose
    val hasArtWork: Boolean,
    @SerializedName("speciality_ids")
    @Expose
    val specialityIds: List<Int>
) : Parcelable
