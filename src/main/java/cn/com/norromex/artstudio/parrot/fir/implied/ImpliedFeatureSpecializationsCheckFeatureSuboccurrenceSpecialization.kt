package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.Class
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.Type

/**
 * A composite [Feature] whose type is a [Class] and whose owning [Type] is either a [Class] or a [Feature] whose type
 * is a [Class] implies the implied specialization [ImpliedFeatureSpecializations.subsettingFeature] of suboccurrences.
 */
internal class ImpliedFeatureSpecializationsCheckFeatureSuboccurrenceSpecialization(
    private val symbol: Feature,
    private val owner: ImpliedFeatureSpecializations,
) : () -> Unit {
    override fun invoke() {
        // Same shape as the portion check, but gated on the composite flag. A null owning type
        // ends the chain before the subsetting is reached.
        symbol.isIsComposite.takeIf {
            it
        }?.run {
            symbol.ownedTyping.run {
                any {
                    (it as FeatureTyping).type is Class
                }
            }.takeIf {
                it
            }?.run {
                symbol.owningType
            }?.takeIf {
                it.let {
                    // Any Class owner passes at once. Any other owner must be a Feature with at
                    // least one Class type, and all remaining owners are rejected.
                    if (it is Class) {
                        true
                    } else {
                        it is Feature && it.type.any {
                            it is Class
                        }
                    }
                }
            }
        }?.let {
            owner.subsettingFeature(symbol, "Occurrences::Occurrence::suboccurrences")
        }
    }
}
