/*
 * Orders items by sortKey and breaks ties so that a preferred item sorts before a non-preferred
 * one.
 */
package ranking

abstract class RankedItem : Comparable<RankedItem> {
    abstract val sortKey: RankKey
    abstract val isPreferred: Boolean

    open fun compareRanks(other: RankedItem): Int {
        val result = sortKey.compareTo(other.sortKey)
        // With equal keys, this item not preferred and the other preferred, the result is 1, so
        // this item sorts after. If both or neither are preferred, the result stays 0.
        return if (result == 0 && !isPreferred && other.isPreferred) {
            1
        } else if (result == 0 && isPreferred && !other.isPreferred) {
            -1
        } else {
            result
        }
    }

    override fun compareTo(other: RankedItem): Int {
        return compareRanks(other)
    }

}
