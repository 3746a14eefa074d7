/*
 * Makes a composite transition usage owned by an action definition or action usage subset
 * Actions::Action::decisionTransitions.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.ActionDefinition
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.StateDefinition
import org.eclipse.syson.sysml.StateUsage
import org.eclipse.syson.sysml.TransitionUsage

class CheckTransitionUsageActionSpecialization(
    private val symbol: TransitionUsage,
    private val specializations: ImpliedFeatureSpecializations,
) : () -> Unit {
    override fun invoke() {
        if (!symbol.isIsComposite) return
        val ot = symbol.owningType
        // State owners are excluded even when they also pass the action tests, so a transition
        // owned by a state gets no subsetting here.
        if ((ot is ActionDefinition || ot is ActionUsage) &&
            ot !is StateDefinition &&
            ot !is StateUsage
        ) {
            specializations.subsettingFeature(symbol, "Actions::Action::decisionTransitions")
        }
    }
}
