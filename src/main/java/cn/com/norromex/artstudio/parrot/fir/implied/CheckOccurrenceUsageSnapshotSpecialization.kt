/*
 * Adds an implied subsetting of Occurrences::Occurrence::snapshots for an occurrence usage whose
 * portion kind is snapshot, recording it in the shared specializations collector when invoked.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.OccurrenceUsage
import org.eclipse.syson.sysml.PortionKind

internal class CheckOccurrenceUsageSnapshotSpecialization(
    private val symbol: OccurrenceUsage,
    private val specializations: ImpliedFeatureSpecializations
) : () -> Unit {
    private fun checkSpecialization() {
        // Both the set flag and the value must match, so an unset portion kind never triggers the
        // subsetting.
        if (symbol.isSetPortionKind && (symbol.portionKind == PortionKind.SNAPSHOT)) {
            specializations.subsettingFeature(
                symbol,
                "Occurrences::Occurrence::snapshots"
            )
        }
    }

    override fun invoke() {
        checkSpecialization()
    }
}
