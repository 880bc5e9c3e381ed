/*
 * Scope parent wrapping a class descriptor, reading its type from that descriptor on each access.
 */
package app.scope

import descriptors.ClassDescriptor
import types.DefaultType

open class ClassTypeRef(
    final override val classDescriptor: ClassDescriptor,
    parent: ClassTypeRef?
) : ScopeParent, ClassDescriptorHolder {
    /**
     * Holds the given parent, or this instance when none is given.
     */
    private val root = parent ?: this
    private val descriptor: ClassDescriptor = classDescriptor
    override val type: DefaultType get() = classDescriptor.defaultType
    /**
     * Equality and hash use only the descriptor, so refs with different parents compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassTypeRef)?.classDescriptor
    }
    override fun hashCode() = classDescriptor.hashCode()
    override fun toString(): String {
        return "Class{$type}"
    }
}
