/*
 * Predicate over requirement-constraint memberships that rules out the two subtypes named in its
 * check.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import org.eclipse.syson.sysml.FramedConcernMembership
import org.eclipse.syson.sysml.RequirementConstraintMembership
import org.eclipse.syson.sysml.RequirementVerificationMembership

/** Excludes framed-concern memberships and verification memberships. */
internal object RequirementConstraintFilter : (RequirementConstraintMembership) -> Boolean {
    /**
     * Uses is-checks rather than EClass equality, so any subclass of either excluded type is also
     * rejected.
     */
    override fun invoke(it: RequirementConstraintMembership): Boolean =
        it !is FramedConcernMembership && it !is RequirementVerificationMembership
}
