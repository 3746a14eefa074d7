/*
 * When invoked, passes a constraint usage to the owner's subsettingFeature with
 * Items::Item::checkedConstraints if its owning type is an item definition or item usage.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.ItemDefinition
import org.eclipse.syson.sysml.ItemUsage

internal class CheckConstraintUsageCheckedConstraintSpecialization(
    private val symbol: ConstraintUsage,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    override fun invoke() {
        // Read once so both type tests see one value; a null owning type fails both tests and
        // nothing is passed on.
        val owningType = symbol.owningType
        if (owningType is ItemDefinition ||
            owningType is ItemUsage
        ) {
            owner.subsettingFeature(symbol, "Items::Item::checkedConstraints")
        }
    }
}
