package ranking

/**
 * The key RankedItem sorts by; RankedItem only compares two keys.
 */
interface RankKey : Comparable<RankKey>
