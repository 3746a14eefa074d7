/*
 * Maps a UML ConditionalNode to a SysML ActionUsage named after the node. postProcess tags the
 * usage with a ConditionalNode annotation and then passes source, context and target to
 * TransformHelpers.attachToParent.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.ConditionalNode

class ConditionalNodeMapping : MainMapping<ConditionalNode, ActionUsage> {
    override val sourceType: Class<ConditionalNode> = ConditionalNode::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: ConditionalNode, context: TransformContext): ActionUsage {
        // A node without a name gets the fixed name conditional, so the usage always has a
        // declared name.
        val name = source.name ?: "conditional"
        return SysmlFactory.eINSTANCE.createActionUsage().apply {
            declaredName = name
        }
    }
    override fun postProcess(source: ConditionalNode, target: ActionUsage, context: TransformContext) {
        context.addAnnotation(target, "ConditionalNode", emptyMap())
        // Both steps act on the same target, with the annotation added first.
        TransformHelpers.attachToParent(source, context, target)
    }
}
