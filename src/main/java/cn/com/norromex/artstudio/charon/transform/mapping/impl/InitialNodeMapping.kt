package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.InitialNode

/**
 * Maps a UML [InitialNode] to a SysML [ActionUsage].
 *
 *   UML InitialNode → SysML ActionUsage
 *   Attributes: name = InitialNode name (or "initial")
 *
 * This ActionUsage represents the start of an activity execution.
 */
class InitialNodeMapping : MainMapping<InitialNode, ActionUsage> {
    override val sourceType: Class<InitialNode> = InitialNode::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: InitialNode, context: TransformContext): ActionUsage {
        return SysmlFactory.eINSTANCE.createActionUsage().apply {
            // A null UML name falls back to "initial". An empty name is kept unchanged.
            declaredName = source.name ?: "initial"
        }
    }

    override fun postProcess(source: InitialNode, target: ActionUsage, context: TransformContext) {
        // Final and fork nodes share the "ControlNode" key, so the type entry is what marks this
        // usage as an initial node.
        context.addAnnotation(target, "ControlNode", mapOf("type" to "InitialNode"))
    }
}
