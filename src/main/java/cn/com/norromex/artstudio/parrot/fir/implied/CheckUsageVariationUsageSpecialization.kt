/*
 * Makes a usage held through a VariantMembership subset its owning variation usage. It returns
 * silently when the membership is of another kind or the owning namespace is not a Usage.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import cn.com.norromex.artstudio.parrot.fir.addSubsetting
import org.eclipse.syson.sysml.Usage
import org.eclipse.syson.sysml.VariantMembership

class CheckUsageVariationUsageSpecialization(
    private val symbol: Usage,
) : () -> Unit {
    override fun invoke() {
        if (symbol.owningMembership !is VariantMembership) return
        val owningVariationUsage = symbol.owningNamespace as? Usage ?: return
        symbol.addSubsetting(owningVariationUsage, true)
    }
}
