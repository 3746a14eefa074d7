/*
 * Wraps the binding-connector check of RelationshipDisplayClassifier as a function object that
 * filters relationships.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.context.action

import org.eclipse.syson.sysml.Relationship

internal object BindingConnectorFilter : (Relationship) -> Boolean {
    override fun invoke(rel: Relationship): Boolean = RelationshipDisplayClassifier.isBindingConnector(rel)
}
