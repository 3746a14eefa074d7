/*
 * When invoked, passes an accept action usage to subsettingFeature with
 * Actions::TransitionAction::accepter only if it is a trigger action, the case the acceptActions
 * check skips.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.AcceptActionUsage

internal class CheckAcceptActionUsageTriggerActionSpecialization(
    private val symbol: AcceptActionUsage,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    override fun invoke() {
        if (symbol.isTriggerAction) {
            owner.subsettingFeature(symbol, "Actions::TransitionAction::accepter")
        }
    }
}
