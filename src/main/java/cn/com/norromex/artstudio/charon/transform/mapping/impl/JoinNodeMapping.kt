/*
 * Maps UML JoinNodes to SysML ActionUsages named after the node and tags each one as a control
 * node. Because the annotation is "ControlNode" with type "JoinNode", the join meaning is kept in
 * the annotation, not in the kind of the ActionUsage.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.JoinNode

class JoinNodeMapping : MainMapping<JoinNode, ActionUsage> {

    override val sourceType = JoinNode::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: JoinNode, context: TransformContext): ActionUsage {
        return SysmlFactory.eINSTANCE.createActionUsage().apply {
            // A node with a null name gets "join", so every such node ends up with that same name.
            declaredName = source.name ?: "join"
        }
    }

    override fun postProcess(source: JoinNode, target: ActionUsage, context: TransformContext) {
        context.addAnnotation(target, "ControlNode", mapOf("type" to "JoinNode"))
    }
}
