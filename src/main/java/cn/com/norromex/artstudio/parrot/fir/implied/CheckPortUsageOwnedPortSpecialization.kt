/*
 * Records that a port usage owned by a part definition or part usage subsets
 * Parts::Part::ownedPorts, whether or not the port is composite.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.PartDefinition
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.PortUsage

internal class CheckPortUsageOwnedPortSpecialization(
    private val symbol: PortUsage,
    private val specializations: ImpliedFeatureSpecializations
) : () -> Unit {
    private fun checkSpecialization() {
        val context = symbol.owningType
        // Ports owned by other ports, or by nothing, add no subsetting here.
        if ((context is PartDefinition) || (context is PartUsage)) {
            specializations.subsettingFeature(
                symbol,
                "Parts::Part::ownedPorts"
            )
        }
    }

    override fun invoke() {
        checkSpecialization()
    }
}
