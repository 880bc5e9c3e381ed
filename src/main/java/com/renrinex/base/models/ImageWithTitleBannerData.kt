/*
 * Holds the four strings of a banner that Gson decodes: image URL, banner text, button text and
 * target URL, all declared non-null.
 */
package com.renrinex.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ImageWithTitleBannerData(
        @Expose
        @SerializedName("imageUrl")
        val imageUrl: String,
        @Expose
        @SerializedName("bannerText")
        val bannerText: String,
        @Expose
        @SerializedName("buttonText")
        val buttonText: String,
        @Expose
        @SerializedName("url")
        val url: String
)
