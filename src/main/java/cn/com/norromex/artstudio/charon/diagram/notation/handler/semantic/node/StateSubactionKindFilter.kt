/*
 * Predicate that keeps state-subaction memberships whose kind, such as entry, do or exit, equals
 * the kind fixed at construction.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import org.eclipse.syson.sysml.StateSubactionKind
import org.eclipse.syson.sysml.StateSubactionMembership

internal class StateSubactionKindFilter(private val kind: StateSubactionKind) : (StateSubactionMembership) -> Boolean {
    override fun invoke(it: StateSubactionMembership): Boolean = it.kind == kind
}
