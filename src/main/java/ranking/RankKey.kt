package ranking

/**
 * Missing class (written here): the key RankedItem sorts by; RankedItem only compares two keys.
 */
interface RankKey : Comparable<RankKey>
