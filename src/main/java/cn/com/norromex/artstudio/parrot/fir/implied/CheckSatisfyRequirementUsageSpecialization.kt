/*
 * Adds exactly one implied subsetting on every invocation, choosing the not-satisfied or satisfied
 * requirement checks collection by the negation flag of the satisfy requirement usage.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.SatisfyRequirementUsage

internal class CheckSatisfyRequirementUsageSpecialization(
    private val symbol: SatisfyRequirementUsage,
    private val specializations: ImpliedFeatureSpecializations
) : () -> Unit {
    private fun checkSpecialization() {
        // A null negation flag falls to the else branch, so it counts as satisfied.
        if (symbol.isIsNegated == true) {
            specializations.subsettingFeature(
                symbol,
                "Requirements::notSatisfiedRequirementChecks"
            )
        } else {
            specializations.subsettingFeature(
                symbol,
                "Requirements::satisfiedRequirementChecks"
            )
        }
    }

    override fun invoke() {
        checkSpecialization()
    }
}
