/*
 * When invoked, passes a case usage to the owner's subsettingFeature with Cases::Case::subcases
 * only when its owning type is a case definition or a case usage.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.CaseDefinition
import org.eclipse.syson.sysml.CaseUsage

internal class CheckCaseUsageSubcaseSpecialization(
    private val symbol: CaseUsage,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    override fun invoke() {
        val owningType = symbol.owningType
        if (owningType is CaseDefinition || owningType is CaseUsage) {
            owner.subsettingFeature(symbol, "Cases::Case::subcases")
        }
    }
}
