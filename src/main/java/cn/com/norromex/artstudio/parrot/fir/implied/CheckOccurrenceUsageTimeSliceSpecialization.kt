/*
 * Adds an implied subsetting of Occurrences::Occurrence::timeSlices for an occurrence usage whose
 * portion kind is time slice, recording it in the shared specializations collector when invoked.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.OccurrenceUsage
import org.eclipse.syson.sysml.PortionKind

internal class CheckOccurrenceUsageTimeSliceSpecialization(
    private val symbol: OccurrenceUsage,
    private val specializations: ImpliedFeatureSpecializations
) : () -> Unit {
    private fun checkSpecialization() {
        // The set check short-circuits, so an unset portion kind is skipped whatever its default
        // value.
        if (symbol.isSetPortionKind && (symbol.portionKind == PortionKind.TIMESLICE)) {
            specializations.subsettingFeature(
                symbol,
                "Occurrences::Occurrence::timeSlices"
            )
        }
    }

    override fun invoke() {
        checkSpecialization()
    }
}
