/*
 * Records that a composite requirement usage owned by a requirement definition or requirement
 * usage subsets Requirements::RequirementCheck::subrequirements, through the shared
 * specializations collector on each invocation.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.RequirementDefinition
import org.eclipse.syson.sysml.RequirementUsage

internal class CheckRequirementUsageSubrequirementSpecialization(
    private val symbol: RequirementUsage,
    private val specializations: ImpliedFeatureSpecializations
) : () -> Unit {
    private fun checkSpecialization() {
        val context = symbol.owningType
        // A null composite flag counts as false.
        if (symbol.isIsComposite == true) {
            // Both checks must pass; for example, a composite requirement inside a part usage gets
            // nothing.
            if ((context is RequirementDefinition) || (context is RequirementUsage)) {
                specializations.subsettingFeature(
                    symbol,
                    "Requirements::RequirementCheck::subrequirements"
                )
            }
        }
    }

    override fun invoke() {
        checkSpecialization()
    }
}
