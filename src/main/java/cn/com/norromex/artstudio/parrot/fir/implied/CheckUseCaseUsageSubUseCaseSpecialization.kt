/*
 * Makes a composite use case usage subset UseCases::UseCase::subUseCases when its owning type is a
 * use case definition or use case usage; non-composite ones are skipped.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.UseCaseDefinition
import org.eclipse.syson.sysml.UseCaseUsage

class CheckUseCaseUsageSubUseCaseSpecialization(
    private val symbol: UseCaseUsage,
    private val specializations: ImpliedFeatureSpecializations,
) : () -> Unit {
    override fun invoke() {
        if (!symbol.isIsComposite) return
        val ot = symbol.owningType
        if (ot is UseCaseDefinition || ot is UseCaseUsage) {
            specializations.subsettingFeature(symbol, "UseCases::UseCase::subUseCases")
        }
    }
}
