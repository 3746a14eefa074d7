/*
 * Converts a UML DestroyLinkAction into a SysML ActionUsage named after the source. In postProcess
 * it tags that usage with an "Action" annotation whose type entry records the UML action kind,
 * since the ActionUsage itself is created with no other distinguishing setting.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.DestroyLinkAction

/**
 * → SysML::Action
 */
class DestroyLinkActionMapping : MainMapping<DestroyLinkAction, ActionUsage> {

    override val sourceType = DestroyLinkAction::class.java
    override val targetType = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(
        source: DestroyLinkAction, context: TransformContext
    ): ActionUsage {
        val action = SysmlFactory.eINSTANCE.createActionUsage()
        // An unnamed action falls back to "destroyLink".
        action.declaredName = source.name ?: "destroyLink"
        return action
    }

    override fun postProcess(
        source: DestroyLinkAction, target: ActionUsage, context: TransformContext
    ) {
        context.addAnnotation(
            target, "Action", mapOf("type" to "DestroyLinkAction")
        )
    }
}
