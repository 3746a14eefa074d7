/*
 * Predicate that keeps requirement-constraint memberships whose kind equals the value fixed at
 * construction.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import org.eclipse.syson.sysml.RequirementConstraintKind
import org.eclipse.syson.sysml.RequirementConstraintMembership

internal class RequirementConstraintKindFilter(private val kind: RequirementConstraintKind)
    : (RequirementConstraintMembership) -> Boolean {
    override fun invoke(it: RequirementConstraintMembership): Boolean = it.kind == kind
}
