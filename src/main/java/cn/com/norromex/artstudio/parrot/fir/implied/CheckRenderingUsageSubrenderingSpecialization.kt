/*
 * Records that a composite rendering usage owned by a rendering definition or rendering usage
 * subsets Views::Rendering::subrenderings; the owner is read before the composite test but used
 * only after it.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.RenderingDefinition
import org.eclipse.syson.sysml.RenderingUsage

internal class CheckRenderingUsageSubrenderingSpecialization(
    private val symbol: RenderingUsage,
    private val specializations: ImpliedFeatureSpecializations
) : () -> Unit {
    private fun checkSpecialization() {
        val context = symbol.owningType
        // A null composite flag counts as false here.
        if (symbol.isIsComposite == true) {
            // Null or unrelated owners fail both is checks.
            if ((context is RenderingDefinition) || (context is RenderingUsage)) {
                specializations.subsettingFeature(
                    symbol,
                    "Views::Rendering::subrenderings"
                )
            }
        }
    }

    override fun invoke() {
        checkSpecialization()
    }
}
