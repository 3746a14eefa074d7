/*
 * When invoked, passes a concern usage to subsettingFeature with
 * Requirements::RequirementCheck::concerns only when it is owned through a framed concern
 * membership.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.ConcernUsage
import org.eclipse.syson.sysml.FramedConcernMembership

internal class CheckConcernUsageFramedConcernSpecialization(
    private val symbol: ConcernUsage,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    override fun invoke() {
        // A null membership, or a membership of any other kind, fails the is test and adds
        // nothing.
        if (symbol.owningFeatureMembership is FramedConcernMembership) {
            owner.subsettingFeature(symbol, "Requirements::RequirementCheck::concerns")
        }
    }
}
