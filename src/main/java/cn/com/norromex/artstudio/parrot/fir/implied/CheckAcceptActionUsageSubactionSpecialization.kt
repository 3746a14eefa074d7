/*
 * When invoked, names Actions::Action::acceptSubactions to the owner's subsettingFeature, only for
 * a composite accept action usage the owner deems a subaction that is not a trigger action.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.AcceptActionUsage

internal class CheckAcceptActionUsageSubactionSpecialization(
    private val symbol: AcceptActionUsage,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    override fun invoke() {
        if (symbol.isIsComposite &&
            with(owner) { symbol.isSubaction() } &&
            !symbol.isTriggerAction
        ) {
            owner.subsettingFeature(symbol, "Actions::Action::acceptSubactions")
        }
    }
}
