/*
 * Turns each UML StructuredActivityNode it is given into a SysML ActionUsage named after the node,
 * or "structuredNode" if it has no name. The usage is annotated as "StructuredActivityNode" with
 * no entries and passed to TransformHelpers.attachToParent. The node's contents are not mapped
 * here; only the node itself becomes a usage.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.StructuredActivityNode

/**
 * 示例：结构化节点。
 */
class StructuredActivityNodeMapping : MainMapping<StructuredActivityNode, ActionUsage> {
    override val sourceType: Class<StructuredActivityNode> = StructuredActivityNode::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: StructuredActivityNode, context: TransformContext): ActionUsage {
        return SysmlFactory.eINSTANCE.createActionUsage().apply {
            // A node with a null name becomes "structuredNode"; a named node such as "loop1" keeps
            // "loop1".
            declaredName = source.name ?: "structuredNode"
        }
    }

    override fun postProcess(source: StructuredActivityNode, target: ActionUsage, context: TransformContext) {
        // Unlike the start-behavior actions, this usage is tagged with its own annotation name
        // rather than "Action" plus a type entry.
        context.addAnnotation(target, "StructuredActivityNode", emptyMap())
        TransformHelpers.attachToParent(source, context, target)
    }
}
