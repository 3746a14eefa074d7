/*
 * Represents a UML CentralBufferNode as a SysML ActionUsage. transform creates the usage with the
 * node's name, and postProcess adds an annotation that marks it as a buffer node rather than an
 * action.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.CentralBufferNode

/**
 * UML CentralBufferNode -> SysML ActionUsage
 */
class CentralBufferNodeMapping : MainMapping<CentralBufferNode, ActionUsage> {

    override val sourceType: Class<CentralBufferNode> = CentralBufferNode::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: CentralBufferNode, context: TransformContext): ActionUsage {
        return SysmlFactory.eINSTANCE.createActionUsage().apply {
            // A null node name is replaced by "centralBuffer".
            declaredName = source.name ?: "centralBuffer"
        }
    }

    override fun postProcess(source: CentralBufferNode, target: ActionUsage, context: TransformContext) {
        // Unlike the action mappings, the annotation name itself carries the kind, so no attribute
        // map is needed and an empty one is passed.
        context.addAnnotation(target, "CentralBufferNode", emptyMap())
    }
}
