/*
 * When invoked, passes a constraint usage owned through a requirement constraint membership to
 * subsettingFeature, picking the target by the membership's kind.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.RequirementConstraintKind
import org.eclipse.syson.sysml.RequirementConstraintMembership

internal class CheckConstraintUsageRequirementConstraintSpecialization(
    private val symbol: ConstraintUsage,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    override fun invoke() {
        val membership = symbol.owningFeatureMembership
        // Any other membership, or null, skips both branches, so the constraint gets neither name.
        if (membership is RequirementConstraintMembership) {
            val kind = membership.kind
            // Only ASSUMPTION maps to assumptions; every other kind, for example REQUIREMENT,
            // falls through to the else branch and maps to constraints.
            if (kind == RequirementConstraintKind.ASSUMPTION) {
                owner.subsettingFeature(symbol, "Requirements::RequirementCheck::assumptions")
            } else {
                owner.subsettingFeature(symbol, "Requirements::RequirementCheck::constraints")
            }
        }
    }
}
