/*
 * Makes an invariant subset Performances::falseEvaluations when it is negated and
 * Performances::trueEvaluations when it is not; calling the instance runs the check.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.Invariant

/**
 * An invariant with [Invariant.isNegated] true implies the implied specialization [ImpliedFeatureSpecializations.subsettingFeature]
 * of `Performances::falseEvaluations`, otherwise `Performances::trueEvaluations`.
 */
internal class ImpliedFeatureSpecializationsCheckInvariantSpecialization(
    private val symbol: Invariant,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    override fun invoke() {
        // takeIf maps a false flag to null, which sends control past the let to the elvis branch
        // that adds trueEvaluations.
        symbol.isIsNegated
            .let { isNegated ->
                isNegated.takeIf {
                    it
                }?.let {
                    owner.subsettingFeature(symbol, "Performances::falseEvaluations")
                } ?: run {
                    owner.subsettingFeature(symbol, "Performances::trueEvaluations")
                }
            }

    }

}
