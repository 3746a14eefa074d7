/*
 * Makes a state usage subset States::StateAction::substates when isSubstateUsage(true) reports it
 * is a substate; otherwise invoking it does nothing.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.StateUsage

class CheckStateUsageSubstateSpecialization(
    private val symbol: StateUsage,
    private val specializations: ImpliedFeatureSpecializations,
) : () -> Unit {
    override fun invoke() {
        if (symbol.isSubstateUsage(true)) {
            specializations.subsettingFeature(symbol, "States::StateAction::substates")
        }
    }
}
