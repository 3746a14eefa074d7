/*
 * Records that a requirement usage owned through a requirement verification membership subsets
 * VerificationCases::VerificationCase::obj::requirementVerifications; the membership kind alone
 * decides, with no owner check.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.RequirementVerificationMembership

internal class CheckRequirementUsageRequirementVerificationSpecialization(
    private val symbol: RequirementUsage,
    private val specializations: ImpliedFeatureSpecializations
) : () -> Unit {
    private fun checkSpecialization() {
        // Any other membership, or none, leaves the usage unchanged.
        if (symbol.owningFeatureMembership is RequirementVerificationMembership) {
            specializations.subsettingFeature(
                symbol,
                "VerificationCases::VerificationCase::obj::requirementVerifications"
            )
        }
    }

    override fun invoke() {
        checkSpecialization()
    }
}
