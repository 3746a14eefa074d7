/*
 * When invoked, passes a calculation usage to the owner's subsettingFeature with
 * Calculations::Calculation::subcalculations when it is nested in a calculation definition or
 * usage.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.CalculationDefinition
import org.eclipse.syson.sysml.CalculationUsage

internal class CheckCalculationUsageSubcalculationSpecialization(
    private val symbol: CalculationUsage,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    override fun invoke() {
        // Owning type is read once; null, or an owner of any other kind, skips the call, so an
        // unnested calculation is left alone.
        val owningType = symbol.owningType
        if (owningType is CalculationDefinition || owningType is CalculationUsage) {
            owner.subsettingFeature(symbol, "Calculations::Calculation::subcalculations")
        }
    }
}
