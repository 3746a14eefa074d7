/*
 * Redefines each trigger, guard and effect element of a transition usage to the matching
 * Actions::TransitionAction feature: accepter, guard and effect. The three loops are independent
 * and run in that order.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.AcceptActionUsage
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.TransitionUsage

class CheckTransitionUsageTransitionFeatureSpecialization(
    private val symbol: TransitionUsage,
    private val specializations: ImpliedFeatureSpecializations,
) : () -> Unit {
    override fun invoke() {
        // An empty list simply skips its loop, so a transition with no trigger still has its guard
        // and effect redefined.
        for (i in symbol.triggerAction) {
            specializations.redefinedFeature(i as AcceptActionUsage, "Actions::TransitionAction::accepter")
        }
        for (i in symbol.guardExpression) {
            specializations.redefinedFeature(i as Expression, "Actions::TransitionAction::guard")
        }
        for (i in symbol.effectAction) {
            specializations.redefinedFeature(i as ActionUsage, "Actions::TransitionAction::effect")
        }
    }
}
