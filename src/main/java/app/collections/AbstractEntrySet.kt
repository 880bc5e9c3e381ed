package app.collections

/**
 * Base for an entry set whose membership check and removal are delegated to subclasses.
 */
internal abstract class AbstractEntrySet : AbstractMutableSet<MutableMap.MutableEntry<Any?, Any?>>() {
    /**
     * Returns true if the entry set contains the specified element.
     */
    abstract fun hasEntry(element: MutableMap.MutableEntry<Any?, Any?>): Boolean

    /**
     * Removes the specified element from the entry set.
     */
    abstract fun removeEntry(element: MutableMap.MutableEntry<Any?, Any?>): Boolean

    /**
     * Returns true if the entry set contains the specified element.
     */
    fun containsEntry(element: MutableMap.MutableEntry<Any?, Any?>): Boolean = hasEntry(element)

    /**
     * Final, so every membership check goes through hasEntry, the one place subclasses define it.
     */
    final override fun contains(element: MutableMap.MutableEntry<Any?, Any?>): Boolean =
            containsEntry(element)

    /**
     * Final, so every removal goes through removeEntry, the one place subclasses define it.
     */
    final override fun remove(element: MutableMap.MutableEntry<Any?, Any?>): Boolean =
            removeEntry(element)
}
