/*
 * Builds a SysML ActionUsage for each UML StartObjectBehaviorAction it is given, keeping the
 * action's name or a fixed default. The usage is annotated as an "Action" of type
 * "StartObjectBehaviorAction". No filter is overridden here.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.StartObjectBehaviorAction

/**
 * 示例：启动对象行为。
 */
class StartObjectBehaviorActionMapping : MainMapping<StartObjectBehaviorAction, ActionUsage> {
    override val sourceType: Class<StartObjectBehaviorAction> = StartObjectBehaviorAction::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: StartObjectBehaviorAction, context: TransformContext): ActionUsage {
        return SysmlFactory.eINSTANCE.createActionUsage().apply {
            // A null name falls back to "startObjectBehavior", so the usage always has a declared
            // name. A non-null name is copied unchanged.
            declaredName = source.name ?: "startObjectBehavior"
        }
    }

    override fun postProcess(source: StartObjectBehaviorAction, target: ActionUsage, context: TransformContext) {
        // The "type" entry is the only thing that separates this annotation from the one added for
        // start-classifier-behavior actions, which also use the name "Action".
        context.addAnnotation(target, "Action", mapOf("type" to "StartObjectBehaviorAction"))
    }
}
