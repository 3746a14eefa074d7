/*
 * Converts UML StartClassifierBehaviorActions into SysML ActionUsages, keeping the action's name
 * or a fixed default. Each result is marked with an "Action" annotation whose "type" entry names
 * the source kind. No filter is overridden here.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.StartClassifierBehaviorAction

/**
 * 示例：启动分类器行为。
 */
class StartClassifierBehaviorActionMapping :
    MainMapping<StartClassifierBehaviorAction, ActionUsage> {
    override val sourceType: Class<StartClassifierBehaviorAction> =
        StartClassifierBehaviorAction::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: StartClassifierBehaviorAction, context: TransformContext): ActionUsage {
        return SysmlFactory.eINSTANCE.createActionUsage().apply {
            // Only a null name triggers the fallback, so an unnamed action becomes
            // "startClassifierBehavior", while an empty name is kept as it is.
            declaredName = source.name ?: "startClassifierBehavior"
        }
    }

    override fun postProcess(source: StartClassifierBehaviorAction, target: ActionUsage, context: TransformContext) {
        // The annotation name "Action" is also used by the start-object-behavior mapping, so the
        // "type" value is what records which UML action kind produced this usage.
        context.addAnnotation(target, "Action", mapOf("type" to "StartClassifierBehaviorAction"))
    }
}
