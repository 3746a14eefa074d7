package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.ForkNode

/**
 * Maps a UML [ForkNode] to a SysML [ActionUsage].
 *
 *   UML ForkNode → SysML ActionUsage
 *   Attributes: name = ForkNode name (or "fork")
 *
 * This ActionUsage represents parallel branching in the activity.
 */
class ForkNodeMapping : MainMapping<ForkNode, ActionUsage> {
    override val sourceType: Class<ForkNode> = ForkNode::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: ForkNode, context: TransformContext): ActionUsage {
        return SysmlFactory.eINSTANCE.createActionUsage().apply {
            // A null UML name falls back to "fork". An empty name is kept unchanged.
            declaredName = source.name ?: "fork"
        }
    }

    override fun postProcess(source: ForkNode, target: ActionUsage, context: TransformContext) {
        // Final and initial nodes share the "ControlNode" key, so the type entry is what marks
        // this usage as a fork.
        context.addAnnotation(target, "ControlNode", mapOf("type" to "ForkNode"))
    }
}
