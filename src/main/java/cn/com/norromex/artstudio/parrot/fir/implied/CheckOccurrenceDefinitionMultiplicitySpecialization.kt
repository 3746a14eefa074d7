/*
 * Records an implied subsetting of Base::zeroOrOne for the multiplicity of an individual
 * occurrence definition, through the shared specializations collector, each time this object is
 * invoked as a function.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.OccurrenceDefinition

internal class CheckOccurrenceDefinitionMultiplicitySpecialization(
    private val symbol: OccurrenceDefinition,
    private val specializations: ImpliedFeatureSpecializations
) : () -> Unit {
    private fun checkSpecialization() {
        // Comparing with true makes a null individual flag count as false, so no subsetting is
        // added.
        if (symbol.isIsIndividual == true && symbol.multiplicity != null) {
            specializations.subsettingFeature(
                symbol.multiplicity as Feature,
                "Base::zeroOrOne"
            )
        }
    }

    override fun invoke() {
        checkSpecialization()
    }
}
