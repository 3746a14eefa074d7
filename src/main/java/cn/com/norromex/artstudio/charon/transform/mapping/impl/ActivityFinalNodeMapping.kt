/*
 * Converts a UML activity final node into a SysML action usage. transform names it after the node
 * or "activityFinal", and postProcess files it under a "ControlNode" annotation in the
 * TransformContext with the fixed type "ActivityFinalNode".
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.ActivityFinalNode

/**
 * Maps UML ActivityFinalNode to SysML ActionUsage.
 */
class ActivityFinalNodeMapping : MainMapping<ActivityFinalNode, ActionUsage> {

    override val sourceType: Class<ActivityFinalNode> = ActivityFinalNode::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: ActivityFinalNode, context: TransformContext): ActionUsage {
        return SysmlFactory.eINSTANCE.createActionUsage().apply {
            // Only a null name triggers the "activityFinal" fallback; a blank name is copied
            // unchanged.
            declaredName = source.name ?: "activityFinal"
        }
    }

    override fun postProcess(
        source: ActivityFinalNode,
        target: ActionUsage,
        context: TransformContext
    ) {
        context.addAnnotation(target, "ControlNode", mapOf("type" to "ActivityFinalNode"))
    }
}
