/*
 * When invoked, passes an end feature to the owner's subsettingFeature with
 * Links::Link::participant when its owning type is an association or a connector.
 */
package cn.com.norromex.artstudio.parrot.fir.implied

import org.eclipse.syson.sysml.Association
import org.eclipse.syson.sysml.Connector
import org.eclipse.syson.sysml.Feature

internal class CheckFeatureEndSpecialization(
    private val symbol: Feature,
    private val owner: ImpliedFeatureSpecializations
) : () -> Unit {
    override fun invoke() {
        // Both conditions are needed: an end feature of another type, or a non-end feature of an
        // association, adds nothing.
        if (symbol.isIsEnd &&
            (symbol.owningType is Association ||
                symbol.owningType is Connector)
        ) {
            owner.subsettingFeature(symbol, "Links::Link::participant")
        }
    }
}
