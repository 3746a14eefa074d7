/*
 * When invoked, passes an analysis case usage to the owner's subsettingFeature with
 * AnalysisCases::AnalysisCase::subAnalysisCases if it is owned by an analysis case definition or
 * usage.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.AnalysisCaseDefinition
import org.eclipse.syson.sysml.AnalysisCaseUsage

internal class CheckAnalysisCaseUsageSubAnalysisCaseSpecialization(
    private val symbol: AnalysisCaseUsage,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    override fun invoke() {
        // A null owning type or any other kind of owner fails both tests, so a top-level analysis
        // case adds nothing.
        val owningType = symbol.owningType
        if (owningType is AnalysisCaseDefinition ||
            owningType is AnalysisCaseUsage
        ) {
            owner.subsettingFeature(symbol, "AnalysisCases::AnalysisCase::subAnalysisCases")
        }
    }
}
