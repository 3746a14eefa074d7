/*
 * Adds an implied subsetting of Requirements::RequirementCheck::stakeholders for any part usage
 * owned through a stakeholder membership, whatever its owning type.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.StakeholderMembership

internal class CheckPartUsageStakeholderSpecialization(
    private val symbol: PartUsage,
    private val specializations: ImpliedFeatureSpecializations
) : () -> Unit {
    private fun checkSpecialization() {
        // No owner check is made here; the membership kind alone decides.
        if (symbol.owningFeatureMembership is StakeholderMembership) {
            specializations.subsettingFeature(
                symbol,
                "Requirements::RequirementCheck::stakeholders"
            )
        }
    }

    override fun invoke() {
        checkSpecialization()
    }
}
