/*
 * Makes an interface usage subset Interfaces::binaryInterfaces when it owns exactly two end
 * features; calling the instance runs the check.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.InterfaceUsage

/**
 * Interface usage with exactly 2 ends implies the implied specialization [ImpliedFeatureSpecializations.subsettingFeature]
 * of `Interfaces::binaryInterfaces`.
 */
internal class ImpliedFeatureSpecializationsCheckInterfaceUsageBinarySpecialization(
    private val symbol: InterfaceUsage,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    override fun invoke() {
        (symbol.ownedEndFeature
            .size == 2)
            .takeIf {
                // One end or three ends give false here, so nothing is added.
                it
            }?.let {
                owner.subsettingFeature(symbol, "Interfaces::binaryInterfaces")
            }
    }
}
