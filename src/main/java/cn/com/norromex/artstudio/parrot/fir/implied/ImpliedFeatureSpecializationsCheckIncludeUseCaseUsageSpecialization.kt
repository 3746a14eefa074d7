package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.IncludeUseCaseUsage
import org.eclipse.syson.sysml.UseCaseDefinition
import org.eclipse.syson.sysml.UseCaseUsage

/**
 * An include use case usage whose owning type is a [UseCaseDefinition] or [UseCaseUsage] implies the implied specialization
 * [ImpliedFeatureSpecializations.subsettingFeature] of `UseCases::UseCase::includedUseCases`.
 */
internal class ImpliedFeatureSpecializationsCheckIncludeUseCaseUsageSpecialization(
    private val symbol: IncludeUseCaseUsage,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    override fun invoke() {
        // Only these two owner kinds qualify. Any other owning type, or a null one, leaves the
        // usage without the `includedUseCases` subsetting.
        symbol.owningType.takeIf {
            it is UseCaseDefinition || it is UseCaseUsage
        }?.let {
            owner.subsettingFeature(symbol, "UseCases::UseCase::includedUseCases")
        }
    }
}
