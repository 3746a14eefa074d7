/*
 * When run as a no-argument function, passes a non-trigger accept action usage to the owner's
 * subsettingFeature with the Actions::acceptActions name.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.AcceptActionUsage

internal class CheckAcceptActionUsageSpecialization(
    private val symbol: AcceptActionUsage,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    override fun invoke() {
        if (!symbol.isTriggerAction) {
            owner.subsettingFeature(symbol, "Actions::acceptActions")
        }
    }
}
