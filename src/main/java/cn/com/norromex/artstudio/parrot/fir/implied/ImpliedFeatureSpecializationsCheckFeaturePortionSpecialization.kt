package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.Class
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.Type

/**
 * A portion [Feature] whose type is a [Class] and whose owning [Type] is either a [Class] or a [Feature]
 * whose type is a [Class] implies the implied specialization [ImpliedFeatureSpecializations.subsettingFeature]
 * of `Occurrences::Occurrence::portions`.
 */
internal class ImpliedFeatureSpecializationsCheckFeaturePortionSpecialization(
    private val symbol: Feature,
    private val owner: ImpliedFeatureSpecializations,
) : () -> Unit {
    override fun invoke() {
        // Three gates run in order: the portion flag, an owned Class typing, then the owning type.
        // Failing any one yields null, and the subsetting is skipped.
        symbol.isIsPortion.takeIf {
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
                    // An owning Feature qualifies when any of its types is a Class, not only its
                    // owned typings. A null owning type has already ended the chain.
                    it is Class || it is Feature && it.type.any { it is Class }
                }
            }
        }?.let {
            owner.subsettingFeature(symbol, "Occurrences::Occurrence::portions")
        }
    }
}
