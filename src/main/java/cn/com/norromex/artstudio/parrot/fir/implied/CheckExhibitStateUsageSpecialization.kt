/*
 * When invoked, passes an exhibit state usage to the owner's subsettingFeature with
 * Parts::Part::exhibitedStates if it is owned by a part definition or a part usage.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.ExhibitStateUsage
import org.eclipse.syson.sysml.PartDefinition
import org.eclipse.syson.sysml.PartUsage

internal class CheckExhibitStateUsageSpecialization(
    private val symbol: ExhibitStateUsage,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    override fun invoke() {
        // Read once for both type tests; null or any other owner kind fails both, so nothing is
        // passed on.
        val owningType = symbol.owningType
        if (owningType is PartDefinition || owningType is PartUsage) {
            owner.subsettingFeature(symbol, "Parts::Part::exhibitedStates")
        }
    }
}
