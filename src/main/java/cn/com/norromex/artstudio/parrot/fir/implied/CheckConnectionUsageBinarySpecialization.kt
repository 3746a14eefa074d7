/*
 * When invoked, passes a connection usage to subsettingFeature with Connections::binaryConnections
 * when it has two owned ends.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.ConnectionUsage

internal class CheckConnectionUsageBinarySpecialization(
    private val symbol: ConnectionUsage,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    override fun invoke() {
        // Exactly two: a connection with one end or three ends adds nothing.
        if (symbol.ownedEndFeature.size == 2) {
            owner.subsettingFeature(symbol, "Connections::binaryConnections")
        }
    }
}
