/*
 * Wraps the succession-usage check of RelationshipDisplayClassifier as a function object that
 * filters relationships.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.context.action

import org.eclipse.syson.sysml.Relationship

internal object SuccessionUsageFilter : (Relationship) -> Boolean {
    override fun invoke(rel: Relationship): Boolean = RelationshipDisplayClassifier.isSuccessionUsage(rel)
}
