/*
 * Scope context bound to a class descriptor with an optional context name; its text form shows the
 * inherited type and the descriptor.
 */
package app.scope

import descriptors.ClassDescriptor
import names.ContextName
import types.TypeRef

class ClassContext(
    private val classDescriptor: ClassDescriptor, 
    receiverType: TypeRef, 
    
    override val context: ContextName?,
    parent: ScopeParent?
) : ScopeContext(receiverType, parent), ContextHolder {
    override fun toString(): String {
        return "$type: Ctx { $classDescriptor }"
    }
}
