/*
 * Makes a composite step owned by a behavior or by a different step subset
 * Performances::Performance::subperformances.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.Behavior
import org.eclipse.syson.sysml.Step

class CheckStepSubperformanceSpecialization(
    private val symbol: Step,
    private val specializations: ImpliedFeatureSpecializations,
) : () -> Unit {
    override fun invoke() {
        if (!symbol.isIsComposite) return
        val ot = symbol.owningType
        // && binds tighter than ||, so the self-ownership test applies only to the Step branch,
        // and a Behavior owner always qualifies.
        if (ot is Behavior || ot is Step && ot != symbol) {
            specializations.subsettingFeature(symbol, "Performances::Performance::subperformances")
        }
    }
}
