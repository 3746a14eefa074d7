/*
 * Each invocation passes the assert constraint usage to subsettingFeature exactly once, choosing
 * the target feature by the negation flag.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.AssertConstraintUsage

internal class CheckAssertConstraintUsageSpecialization(
    private val symbol: AssertConstraintUsage,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    override fun invoke() {
        // Negated assertions go to negatedConstraintChecks; every other assertion goes to
        // assertedConstraintChecks.
        if (symbol.isIsNegated) {
            owner.subsettingFeature(symbol, "Constraints::negatedConstraintChecks")
        } else {
            owner.subsettingFeature(symbol, "Constraints::assertedConstraintChecks")
        }
    }
}
