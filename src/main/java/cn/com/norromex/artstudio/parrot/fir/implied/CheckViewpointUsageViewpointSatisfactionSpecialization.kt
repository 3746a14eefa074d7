/*
 * Makes a composite viewpoint usage subset Views::View::viewpointSatisfactions when its owner is a
 * view definition or view usage. It uses the same owner test as the subview check but adds the
 * composite guard.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.ViewDefinition
import org.eclipse.syson.sysml.ViewUsage
import org.eclipse.syson.sysml.ViewpointUsage

class CheckViewpointUsageViewpointSatisfactionSpecialization(
    private val symbol: ViewpointUsage,
    private val specializations: ImpliedFeatureSpecializations,
) : () -> Unit {
    override fun invoke() {
        if (!symbol.isIsComposite) return
        val ot = symbol.owningType
        if (ot is ViewDefinition || ot is ViewUsage) {
            specializations.subsettingFeature(symbol, "Views::View::viewpointSatisfactions")
        }
    }
}
