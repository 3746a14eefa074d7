/*
 * Records that a state usage passing isSubstateUsage(false) subsets
 * States::StateAction::exclusiveStates, using the shared specializations collector each time the
 * object is invoked.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.StateUsage

internal class CheckStateUsageExclusiveStateSpecialization(
    private val symbol: StateUsage,
    private val specializations: ImpliedFeatureSpecializations
) : () -> Unit {
    private fun checkSpecialization() {
        // The substate test is called on the state usage itself, not on the collector.
        if (symbol.isSubstateUsage(false)) {
            specializations.subsettingFeature(
                symbol,
                "States::StateAction::exclusiveStates"
            )
        }
    }

    override fun invoke() {
        checkSpecialization()
    }
}
