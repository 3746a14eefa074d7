/*
 * Treats a composite part usage owned by an item definition or item usage as a subpart, recording
 * a subsetting of Items::Item::subparts with the shared specializations collector.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.ItemDefinition
import org.eclipse.syson.sysml.ItemUsage
import org.eclipse.syson.sysml.PartUsage

internal class CheckPartUsageSubpartSpecialization(
    private val symbol: PartUsage,
    private val specializations: ImpliedFeatureSpecializations
) : () -> Unit {
    private fun checkSpecialization() {
        val context = symbol.owningType
        // A null or false composite flag skips the owner test entirely.
        if (symbol.isIsComposite == true) {
            // The is checks are false for a null owner, so unowned parts are skipped.
            if ((context is ItemDefinition) || (context is ItemUsage)) {
                specializations.subsettingFeature(
                    symbol,
                    "Items::Item::subparts"
                )
            }
        }
    }

    override fun invoke() {
        checkSpecialization()
    }
}
