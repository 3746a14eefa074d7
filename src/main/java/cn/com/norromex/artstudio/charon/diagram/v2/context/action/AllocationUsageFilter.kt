/*
 * Adapts the allocation-usage check of RelationshipDisplayClassifier into a function object usable
 * as a relationship filter.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.context.action

import org.eclipse.syson.sysml.Relationship

internal object AllocationUsageFilter : (Relationship) -> Boolean {
    override fun invoke(rel: Relationship): Boolean = RelationshipDisplayClassifier.isAllocationUsage(rel)
}
