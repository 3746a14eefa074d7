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
        // Each trigger, guard and effect redefines its TransitionAction counterpart. Empty lists
        // add nothing.
        for (i in symbol.triggerAction) {
            // A trigger of another type throws ClassCastException, so the guards and effects after
            // it are skipped.
            val s = i as AcceptActionUsage
            specializations.redefinedFeature(s, "Actions::TransitionAction::accepter")
        }
        for (i in symbol.guardExpression) {
            val s = i as Expression
            specializations.redefinedFeature(s, "Actions::TransitionAction::guard")
        }
        for (i in symbol.effectAction) {
            val s = i as ActionUsage
            specializations.redefinedFeature(s, "Actions::TransitionAction::effect")
        }
    }
}
