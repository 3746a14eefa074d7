package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.IfActionUsage

/**
 * An if action usage whose third input parameter is an action usage implies the implied specialization
 * [ImpliedFeatureSpecializations.subsettingFeature] of `Actions::ifThenElseActions`, otherwise `Actions::ifThenActions`.
 */
internal class ImpliedFeatureSpecializationsCheckIfActionUsageSpecialization(
    private val symbol: IfActionUsage,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    override fun invoke() {
        // Index 2 is the third input parameter. When it is not an ActionUsage, including when it
        // is null, the if-then subsetting applies instead.
        symbol.inputParameter(2).takeIf {
            it is ActionUsage
        }?.let {
            owner.subsettingFeature(symbol, "Actions::ifThenElseActions")
        } ?: run {
            owner.subsettingFeature(symbol, "Actions::ifThenActions")
        }
    }
}
