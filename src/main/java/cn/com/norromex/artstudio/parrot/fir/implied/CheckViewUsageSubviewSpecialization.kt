/*
 * Makes a view usage owned by a view definition or view usage subset Views::View::subviews;
 * composite status is not checked, so non-composite views qualify too.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.ViewDefinition
import org.eclipse.syson.sysml.ViewUsage

class CheckViewUsageSubviewSpecialization(
    private val symbol: ViewUsage,
    private val specializations: ImpliedFeatureSpecializations,
) : () -> Unit {
    override fun invoke() {
        val ot = symbol.owningType
        if (ot is ViewDefinition || ot is ViewUsage) {
            specializations.subsettingFeature(symbol, "Views::View::subviews")
        }
    }
}
