/*
 * Maps a UML DecisionNode to a named SysML ActionUsage and tags it with a ControlNode annotation.
 * The decision's role is kept as annotation data on a general ActionUsage.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.DecisionNode

/**
 * DecisionNode → ActionUsage。
 */
class DecisionNodeMapping : MainMapping<DecisionNode, ActionUsage> {
    override val sourceType: Class<DecisionNode> = DecisionNode::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: DecisionNode, context: TransformContext): ActionUsage {
        val usage = SysmlFactory.eINSTANCE.createActionUsage()
        // A null name falls back to decision, so an unnamed node yields an ActionUsage named
        // decision.
        usage.declaredName = source.name ?: "decision"
        return usage
    }

    override fun postProcess(source: DecisionNode, target: ActionUsage, context: TransformContext) {
        // The ControlNode key with type DecisionNode separates this annotation from the Action
        // annotations written by the action mappings.
        context.addAnnotation(target, "ControlNode", mapOf("type" to "DecisionNode"))
    }
}
