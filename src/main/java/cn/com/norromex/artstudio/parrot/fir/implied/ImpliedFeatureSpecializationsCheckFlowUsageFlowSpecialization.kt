package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.FlowUsage

/**
 * A flow usage with end features implies the implied specialization [ImpliedFeatureSpecializations.subsettingFeature]
 * of `Flows::flows`.
 */
internal class ImpliedFeatureSpecializationsCheckFlowUsageFlowSpecialization(
    private val symbol: FlowUsage,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    override fun invoke() {
        // An empty `ownedEndFeature` list adds nothing. One or more owned ends are enough, with no
        // upper limit on the count.
        symbol.ownedEndFeature.isNotEmpty().takeIf {
            it
        }?.let {
            owner.subsettingFeature(symbol, "Flows::flows")
        }
    }
}
