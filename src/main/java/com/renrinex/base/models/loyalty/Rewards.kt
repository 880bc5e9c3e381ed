/*
 * Pairs one possibly null unlocked Reward with a list of upcoming Rewards, mapped from the JSON
 * keys "unlocked" and "upcoming".
 */
package com.renrinex.base.models.loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Unlike Reward and Tier, this class is not Parcelable; the empty-list default applies when the
 * constructor is called from Kotlin.
 */
data class Rewards(
        @SerializedName("unlocked") @Expose val unlocked: Reward?,
        @SerializedName("upcoming") @Expose val upcoming: ArrayList<Reward> = arrayListOf()
)
