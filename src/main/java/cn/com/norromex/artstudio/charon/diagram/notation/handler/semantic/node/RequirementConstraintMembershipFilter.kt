/*
 * Type test that accepts any value; null and non-membership values yield false.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import org.eclipse.syson.sysml.RequirementConstraintMembership

/** Matches a requirement-constraint membership. */
object RequirementConstraintMembershipFilter : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean = it is RequirementConstraintMembership
}
