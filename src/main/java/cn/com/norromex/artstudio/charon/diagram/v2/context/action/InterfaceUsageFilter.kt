/*
 * Wraps the interface-usage check of RelationshipDisplayClassifier as a function object that
 * filters relationships.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.context.action

import org.eclipse.syson.sysml.Relationship

internal object InterfaceUsageFilter : (Relationship) -> Boolean {
    override fun invoke(rel: Relationship): Boolean = RelationshipDisplayClassifier.isInterfaceUsage(rel)
}
