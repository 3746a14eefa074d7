/*
 * For a part usage held through an actor membership, picks which actors feature it subsets from
 * its owning type: requirement owners take Requirements::RequirementCheck::actors, case owners
 * take Cases::Case::actors, and any other or missing owner adds nothing. At most one subsetting is
 * recorded per invocation.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.ActorMembership
import org.eclipse.syson.sysml.CaseDefinition
import org.eclipse.syson.sysml.CaseUsage
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.RequirementDefinition
import org.eclipse.syson.sysml.RequirementUsage

internal class CheckPartUsageActorSpecialization(
    private val symbol: PartUsage,
    private val specializations: ImpliedFeatureSpecializations
) : () -> Unit {
    private fun checkSpecialization() {
        // Only an actor membership qualifies; any other membership, or none, skips both branches.
        if (symbol.owningFeatureMembership is ActorMembership) {
            val typeContext = symbol.owningType
            // The also block runs only for a non-null owner, so an unowned part usage adds
            // nothing.
            typeContext?.also {
                if ((typeContext is RequirementDefinition) || (typeContext is RequirementUsage)) {
                    specializations.subsettingFeature(
                        symbol,
                        "Requirements::RequirementCheck::actors"
                    )
                } else if ((symbol.owningType is CaseDefinition) || (symbol.owningType is CaseUsage)) {
                    specializations.subsettingFeature(
                        symbol,
                        "Cases::Case::actors"
                    )
                }
            }
        }
    }

    override fun invoke() {
        checkSpecialization()
    }
}
