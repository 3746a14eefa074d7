/*
 * Marks a composite occurrence usage as subsetting Occurrences::Occurrence::suboccurrences when
 * its owning type is an occurrence definition or occurrence usage, recording the result in the
 * shared specializations collector on each invocation.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.OccurrenceDefinition
import org.eclipse.syson.sysml.OccurrenceUsage

internal class CheckOccurrenceUsageSuboccurrenceSpecialization(
    private val symbol: OccurrenceUsage,
    private val specializations: ImpliedFeatureSpecializations
) : () -> Unit {
    private fun checkSpecialization() {
        // A null composite flag fails this test just like false.
        if (symbol.isIsComposite == true) {
            val context = symbol.owningType
            // A usage with no owning type gets no implied subsetting.
            if (context != null) {
                if (context is OccurrenceDefinition || context is OccurrenceUsage) {
                    specializations.subsettingFeature(
                        symbol,
                        "Occurrences::Occurrence::suboccurrences"
                    )
                }
            }
        }
    }

    override fun invoke() {
        checkSpecialization()
    }
}
