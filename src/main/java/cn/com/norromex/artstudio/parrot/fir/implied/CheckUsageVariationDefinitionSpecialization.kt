/*
 * Types a variant usage by its enclosing definition: a non-metadata usage held through a
 * VariantMembership inside a Definition gets a feature typing to that definition.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import cn.com.norromex.artstudio.parrot.fir.addFeatureTyping
import org.eclipse.syson.sysml.Definition
import org.eclipse.syson.sysml.MetadataFeature
import org.eclipse.syson.sysml.Usage
import org.eclipse.syson.sysml.VariantMembership

class CheckUsageVariationDefinitionSpecialization(
    private val symbol: Usage,
) : () -> Unit {
    override fun invoke() {
        if (symbol is MetadataFeature) return
        if (symbol.owningMembership !is VariantMembership) return
        // Variants whose owning namespace is not a Definition are skipped.
        val definition = symbol.owningNamespace as? Definition ?: return
        symbol.addFeatureTyping(definition, true)
    }
}
