/*
 * Records that a composite send action usage that is also a subaction subsets
 * Actions::Action::sendSubactions, through the shared specializations collector.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.SendActionUsage

internal class CheckSendActionUsageSubactionSpecialization(
    private val symbol: SendActionUsage,
    private val specializations: ImpliedFeatureSpecializations
) : () -> Unit {
    private fun checkSpecialization() {
        // The with scope lets isSubaction resolve against the specializations object, and the
        // short-circuit means it runs only for composite usages.
        if (symbol.isIsComposite == true && with(specializations) { symbol.isSubaction() }) {
            specializations.subsettingFeature(
                symbol,
                "Actions::Action::sendSubactions"
            )
        }
    }

    override fun invoke() {
        checkSpecialization()
    }
}
