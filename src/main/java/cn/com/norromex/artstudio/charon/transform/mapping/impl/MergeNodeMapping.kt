/*
 * Turns a UML MergeNode into a SysML v2 ActionUsage. transform creates and names the usage, and
 * postProcess marks it with a "ControlNode" annotation whose type is "MergeNode", so the merge
 * kind is recorded only in that annotation. This mapping does not attach the usage to a parent.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.MergeNode

/**
 * UML MergeNode → SysML v2 ActionUsage。
 *
 * 汇聚节点映射为 ActionUsage + ControlNode 注解。
 */
class MergeNodeMapping : MainMapping<MergeNode, ActionUsage> {

    override val sourceType: Class<MergeNode> = MergeNode::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: MergeNode, context: TransformContext): ActionUsage {
        return SysmlFactory.eINSTANCE.createActionUsage().apply {
            // A null name becomes "merge", and an empty name is kept.
            declaredName = source.name ?: "merge"
        }
    }

    override fun postProcess(source: MergeNode, target: ActionUsage, context: TransformContext) {
        context.addAnnotation(target, "ControlNode", mapOf("type" to "MergeNode"))
    }
}
