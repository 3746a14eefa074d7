/*
 * Makes a step subset Performances::Performance::enclosedPerformances when a behavior or another
 * step owns it; unlike the subperformance check, whether the step is composite is never tested.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.Behavior
import org.eclipse.syson.sysml.Step

class CheckStepEnclosedPerformanceSpecialization(
    private val symbol: Step,
    private val specializations: ImpliedFeatureSpecializations,
) : () -> Unit {
    override fun invoke() {
        val ot = symbol.owningType
        if (ot is Behavior || ot is Step) {
            specializations.subsettingFeature(symbol, "Performances::Performance::enclosedPerformances")
        }
    }
}
