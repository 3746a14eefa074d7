/*
 * Makes a composite terminate action usage subset Actions::Action::terminateSubactions when
 * isSubaction, reached through with on the specializations object, returns true for it.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.TerminateActionUsage

class CheckTerminateActionUsageSubactionSpecialization(
    private val symbol: TerminateActionUsage,
    private val specializations: ImpliedFeatureSpecializations,
) : () -> Unit {
    override fun invoke() {
        if (symbol.isIsComposite && with(specializations) { symbol.isSubaction() }) {
            specializations.subsettingFeature(symbol, "Actions::Action::terminateSubactions")
        }
    }
}
