/*
 * Holds one credit transaction parsed from JSON; its owning account is attached separately, so the
 * currency id can be looked up through it.
 */
package com.renrinex.base.models.credit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class CreditTransaction(
    @Expose @SerializedName("id")
    val id: String,
    @Expose @SerializedName("expiresAt")
    val expiresAt: Date?,
    @Expose @SerializedName("remainingBalance")
    val remainingBalance: Double,
    @Expose @SerializedName("isExpiringSoon")
    val isExpiringSoon: Boolean,
    @Expose @SerializedName("description")
    val description: String
) {
    /**
     * Declared outside the constructor, so equals and hashCode ignore it, and it stays null until
     * something assigns it.
     */
    var creditAccount: CreditAccount? = null

    fun getCurrencyId(): String? {
        val id = creditAccount?.currency?.id
        return if (id != null) {
            return id
        } else {
            null
        }
    }


}
