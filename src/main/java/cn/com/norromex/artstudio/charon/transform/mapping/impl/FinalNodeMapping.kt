package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.FinalNode

/**
 * Maps a UML [FinalNode] to a SysML [ActionUsage].
 *
 *   UML FinalNode → SysML ActionUsage
 *   Attributes: name = FinalNode name (or "final")
 *
 * This ActionUsage represents the terminus of an activity execution.
 */
class FinalNodeMapping : MainMapping<FinalNode, ActionUsage> {
    override val sourceType: Class<FinalNode> = FinalNode::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: FinalNode, context: TransformContext): ActionUsage {
        return SysmlFactory.eINSTANCE.createActionUsage().apply {
            // UML names are nullable; a null name falls back to "final" so the usage always has a
            // name. An empty name is kept as it is.
            declaredName = source.name ?: "final"
        }
    }

    override fun postProcess(source: FinalNode, target: ActionUsage, context: TransformContext) {
        // Initial and fork nodes use the same "ControlNode" key with a different type value, so
        // the type entry is what marks this usage as a final node.
        context.addAnnotation(target, "ControlNode", mapOf("type" to "FinalNode"))
    }
}
