/*
 * Maps a UML SequenceNode to an ActionUsage named after the node, or "sequence" when the node has
 * no name. postProcess first marks the result with a SequenceNode annotation and then passes
 * source, context and target to attachToParent.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.SequenceNode

/**
 * SequenceNode 到 ActionUsage 映射（用 @SequenceNode 注解标记）
 */
class SequenceNodeMapping : MainMapping<SequenceNode, ActionUsage> {
    override val sourceType = SequenceNode::class.java
    override val targetType = SysmlPackage.eINSTANCE.actionUsage
    override fun transform(source: SequenceNode, context: TransformContext): ActionUsage {
        val target = SysmlFactory.eINSTANCE.createActionUsage()
        target.declaredName = source.name ?: "sequence"
        return target
    }
    override fun postProcess(source: SequenceNode, target: ActionUsage, context: TransformContext) {
        // The map is empty, so the annotation key alone marks that this action came from a
        // sequence node.
        context.addAnnotation(target, "SequenceNode", emptyMap())
        TransformHelpers.attachToParent(source, context, target)
    }
}
