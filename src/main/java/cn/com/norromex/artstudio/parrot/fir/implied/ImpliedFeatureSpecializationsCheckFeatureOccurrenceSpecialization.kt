/*
 * Makes a feature subset Occurrences::occurrences when any of its owned typings has a Class as its
 * type; calling the instance as a no-argument function runs the check.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.Class
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureTyping

/**
 * A [Feature] whose type is a [Class] implies the implied specialization [ImpliedFeatureSpecializations.subsettingFeature]
 * of `Occurrences::occurrences`.
 */
internal class ImpliedFeatureSpecializationsCheckFeatureOccurrenceSpecialization(
    private val symbol: Feature,
    private val owner: ImpliedFeatureSpecializations,
) : () -> Unit {
    override fun invoke() {
        symbol.ownedTyping.any {
            (it as FeatureTyping).type is Class
        }.takeIf {
            // takeIf turns false into null, so an empty typing list or one with no Class type
            // skips the call below.
            it
        }?.let {
            owner.subsettingFeature(symbol, "Occurrences::occurrences")
        }
    }
}
