/*
 * Wraps the derivation check of RelationshipDisplayClassifier, which depends on end-feature names,
 * as a relationship filter.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.context.action

import org.eclipse.syson.sysml.Relationship

internal object DerivationUsageFilter : (Relationship) -> Boolean {
    override fun invoke(rel: Relationship): Boolean = RelationshipDisplayClassifier.isDerivationUsage(rel)
}
