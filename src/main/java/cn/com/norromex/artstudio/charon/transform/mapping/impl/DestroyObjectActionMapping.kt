/*
 * Converts a UML DestroyObjectAction into a SysML ActionUsage. In postProcess it adds an "Action"
 * annotation with type "DestroyObjectAction" to that same usage, so it can be told apart from
 * other actions mapped to a plain ActionUsage.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.DestroyObjectAction

/**
 * → SysML::Action
 */
class DestroyObjectActionMapping : MainMapping<DestroyObjectAction, ActionUsage> {

    override val sourceType = DestroyObjectAction::class.java
    override val targetType = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(
        source: DestroyObjectAction, context: TransformContext
    ): ActionUsage {
        val action = SysmlFactory.eINSTANCE.createActionUsage()
        // A null source name becomes "destroyObject". An empty but non-null name is kept as it is.
        action.declaredName = source.name ?: "destroyObject"
        return action
    }

    override fun postProcess(
        source: DestroyObjectAction,
        target: ActionUsage,
        context: TransformContext
    ) {
        context.addAnnotation(
            target, "Action", mapOf("type" to "DestroyObjectAction")
        )
    }
}
