package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.ItemDefinition
import org.eclipse.syson.sysml.ItemUsage

/**
 * An item usage that [Usage.isComposite] whose [Usage.owningType] is either an [ItemDefinition]
 * or an [ItemUsage] implies the implied specialization [ImpliedFeatureSpecializations.subsettingFeature]
 * of `Items::Item::subitems`.
 */
internal class ImpliedFeatureSpecializationsCheckItemUsageSubitemSpecialization(
    private val symbol: ItemUsage,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    override fun invoke() {
        // Composite is checked first, so a non-composite item usage stops here. The owner must
        // then be an ItemDefinition or ItemUsage, and a null owner fails both.
        symbol.isIsComposite.takeIf {
            it
        }?.run {
            symbol.owningType is ItemDefinition || symbol.owningType is ItemUsage
        }?.takeIf {
            it
        }?.let {
            owner.subsettingFeature(symbol, "Items::Item::subitems")
        }
    }
}
