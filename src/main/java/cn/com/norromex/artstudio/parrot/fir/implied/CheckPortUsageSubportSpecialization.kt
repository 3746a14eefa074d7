/*
 * Records that a composite port usage nested in a port definition or port usage subsets
 * Ports::Port::subports, using the shared specializations collector when invoked.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.PortDefinition
import org.eclipse.syson.sysml.PortUsage

internal class CheckPortUsageSubportSpecialization(
    private val symbol: PortUsage,
    private val specializations: ImpliedFeatureSpecializations
) : () -> Unit {
    private fun checkSpecialization() {
        val context = symbol.owningType
        // A non-composite or null composite flag skips the owner test entirely.
        if (symbol.isIsComposite == true) {
            // Both tests must pass; for example, a composite port inside a part usage gets nothing
            // here.
            if ((context is PortDefinition) || (context is PortUsage)) {
                specializations.subsettingFeature(
                    symbol,
                    "Ports::Port::subports"
                )
            }
        }
    }

    override fun invoke() {
        checkSpecialization()
    }
}
