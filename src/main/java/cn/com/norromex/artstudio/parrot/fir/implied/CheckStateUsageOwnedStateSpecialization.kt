/*
 * Adds an implied subsetting of Parts::Part::ownedStates to a composite state usage whose owning
 * type is a part definition or part usage; any other state usage is left unchanged.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.PartDefinition
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.StateUsage

class CheckStateUsageOwnedStateSpecialization(
    private val symbol: StateUsage,
    private val specializations: ImpliedFeatureSpecializations,
) : () -> Unit {
    override fun invoke() {
        if (!symbol.isIsComposite) return
        val ot = symbol.owningType
        if (ot is PartDefinition || ot is PartUsage) {
            specializations.subsettingFeature(symbol, "Parts::Part::ownedStates")
        }
    }
}
