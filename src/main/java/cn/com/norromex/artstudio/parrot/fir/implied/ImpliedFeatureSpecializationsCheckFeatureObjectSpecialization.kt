package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.Structure

/**
 * A [Feature] whose type is a [Structure] implies the implied specialization [ImpliedFeatureSpecializations.subsettingFeature]
 * of `Objects::objects`.
 */
internal class ImpliedFeatureSpecializationsCheckFeatureObjectSpecialization(
    private val symbol: Feature,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    /**
     * Any single owned typing by a Structure is enough. A feature with no owned typings gets no
     * `Objects::objects` subsetting from this check.
     */
    override fun invoke() {
        symbol.ownedTyping.any {
            (it as FeatureTyping).type is Structure
        }.takeIf {
            it
        }?.let {
            owner.subsettingFeature(symbol, "Objects::objects")
        }
    }
}
