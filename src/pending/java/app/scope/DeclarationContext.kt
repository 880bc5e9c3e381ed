/*
 * Scope context for a declaration, carrying its descriptor and optional context name; its text
 * form shows only the descriptor.
 */
package app.scope

import descriptors.DeclarationDescriptor
import names.ContextName
import types.TypeRef

class DeclarationContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: TypeRef,
    override val context: ContextName?,
    parent: ScopeParent?
) : ScopeContext(receiverType, parent), ContextHolder {
    override fun toString(): String = "Cxt { $declarationDescriptor }"
}
