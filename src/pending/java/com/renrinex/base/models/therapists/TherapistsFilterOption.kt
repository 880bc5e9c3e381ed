package com.renrinex.base.models.therapists

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import selection.AudioDeviceSelectable

/**
 * Only label reaches the selection list; key stays unseen.
 */
data class TherapistsFilterOption(
    @Expose @SerializedName("key") val key: String,
    @Expose @SerializedName("label") val label: String,
) : AudioDeviceSelectable {

    override val itemTitle: String get() = label
    /**
     * No subtitle or image, so lists show the title alone.
     */
    override val itemSubtitle: String? get() = null
    override val itemImageUrl: String? get() = null
    override val itemImageRes: Int? get() = null
}
