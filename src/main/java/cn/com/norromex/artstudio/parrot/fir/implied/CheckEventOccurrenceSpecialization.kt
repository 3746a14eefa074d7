/*
 * When invoked, passes an event occurrence usage to the owner's subsettingFeature with
 * Occurrences::Occurrence::timeEnclosedOccurrences when it is nested in an occurrence definition
 * or usage.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.EventOccurrenceUsage
import org.eclipse.syson.sysml.OccurrenceDefinition
import org.eclipse.syson.sysml.OccurrenceUsage

internal class CheckEventOccurrenceSpecialization(
    private val symbol: EventOccurrenceUsage,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    override fun invoke() {
        // Read once for both tests; a null owning type or any other owner kind fails both and the
        // event is left without this subsetting.
        val owningType = symbol.owningType
        if (owningType is OccurrenceDefinition ||
            owningType is OccurrenceUsage
        ) {
            owner.subsettingFeature(symbol, "Occurrences::Occurrence::timeEnclosedOccurrences")
        }
    }
}
