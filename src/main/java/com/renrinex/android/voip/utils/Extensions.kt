/*
 * Loads a remote image into an ImageView with Glide and greys it by multiplying its colours with
 * the light grey colour resource, optionally cropped to a circle.
 */
package com.renrinex.android.voip.utils

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.renrinex.android.voip.R

fun ImageView.displayImageWithGreyTint(
    isRoundCorners: Boolean = false,
    url: String
) {
    // Clearing the drawable first keeps the previous image from showing while Glide loads the new
    // URL.
    this.setImageResource(0)
    this.setColorFilter(
        PorterDuffColorFilter(
            ContextCompat.getColor(
                this.context,
                R.color.light_grey
            ), PorterDuff.Mode.MULTIPLY
        )
    )
    if (isRoundCorners) {
        Glide.with(this.context)
            .load(url)
            .circleCrop()
            .into(this)
    } else {
        Glide.with(this.context)
            .load(url)
            .into(this)
        // On API 21 and up, only the non-circular branch also sets a multiply tint with the same
        // grey, on top of the colour filter set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.imageTintMode = PorterDuff.Mode.MULTIPLY
            this.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.light_grey))
        }
    }
}
