package cn.com.norromex.artstudio.parrot.fir.implied

import cn.com.norromex.artstudio.parrot.fir.getOwnedSpec
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.Structure

/**
 * A composite [Feature] whose type is a [Structure] and whose owning [Type] is either a [Structure] or has an owned
 * feature typing by a [Structure] implies the implied specialization [ImpliedFeatureSpecializations.subsettingFeature] of subobjects.
 */
internal class ImpliedFeatureSpecializationsCheckFeatureSubobjectSpecialization(
    private val symbol: Feature,
    private val owner: ImpliedFeatureSpecializations,
) : () -> Unit {
    /**
     * The subsetting needs three things: an owned Structure typing, the composite flag, and a
     * qualifying owning type. Missing any one means nothing is added.
     */
    override fun invoke() {
        symbol.ownedTyping
            .any {
                it.type is Structure
            }.takeIf { b ->
                val isComposite = symbol.isIsComposite
                val owningType = symbol.owningType
                // The owning type qualifies either as a Structure itself or through a
                // FeatureTyping of a Structure among `getOwnedSpec(owningType)`. A null owner
                // never qualifies.
                b && isComposite && owningType != null && (owningType is Structure || owningType.getOwnedSpec().filterIsInstance<FeatureTyping>().any{
                    it.type is Structure
                })
            }?.let {
                owner.subsettingFeature(symbol, "Objects::Object::subobjects")
            }
    }

}
