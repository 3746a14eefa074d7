/*
 * Records that a perform action usage owned by a part definition or part usage subsets
 * Parts::Part::performedActions; no composite flag is tested.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.PartDefinition
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.PerformActionUsage

internal class CheckPerformActionUsageSpecialization(
    private val symbol: PerformActionUsage,
    private val specializations: ImpliedFeatureSpecializations
) : () -> Unit {
    private fun checkSpecialization() {
        val context = symbol.owningType
        // A null owner or any other owner type yields no subsetting.
        if ((context is PartDefinition) || (context is PartUsage)) {
            specializations.subsettingFeature(
                symbol,
                "Parts::Part::performedActions"
            )
        }
    }

    override fun invoke() {
        checkSpecialization()
    }
}
