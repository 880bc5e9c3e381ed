package com.renrinex.base.models.loyalty

enum class TierType(
        val type: List<String>
) {
    /**
     * Keeps the names of each tier, matched by [fromString]
     *
     * @param type list of names [name, translation]
     */
    STANDER(listOf("Standard")), MEMBER(listOf("Member", "Membre")), PLUS_MEMBER(listOf("PlusMember", "PlusMembre"));

    companion object {
        /**
         * Exact, case-sensitive match on the first or last name; a null or unknown key returns
         * null.
         */
        @JvmStatic
        fun fromString(key: String?): TierType? = values().find { it.type.first() == key || it.type.last() == key }
    }
}
