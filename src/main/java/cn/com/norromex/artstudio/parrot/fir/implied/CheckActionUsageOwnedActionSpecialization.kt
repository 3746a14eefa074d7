/*
 * When invoked, passes a composite action usage to the owner's subsettingFeature with
 * Parts::Part::ownedActions if its owning type is a part definition or part usage.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.PartDefinition
import org.eclipse.syson.sysml.PartUsage

internal class CheckActionUsageOwnedActionSpecialization(
    private val symbol: ActionUsage,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    override fun invoke() {
        // Read once so both type tests see the same value; a null owning type fails both tests and
        // nothing is passed on.
        val owningType = symbol.owningType
        if (symbol.isIsComposite &&
            (owningType is PartDefinition || owningType is PartUsage)
        ) {
            owner.subsettingFeature(symbol, "Parts::Part::ownedActions")
        }
    }
}
