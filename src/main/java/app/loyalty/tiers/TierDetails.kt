/*
 * Holds the display data for one loyalty tier row in TierAdapter.
 */
package app.loyalty.tiers

import androidx.annotation.ColorRes

internal data class TierDetails(
    val name: String,
    val benefits: List<String>,
    val points: String?,
    @ColorRes
    val tint: Int,
    val isLocked: Boolean
)
