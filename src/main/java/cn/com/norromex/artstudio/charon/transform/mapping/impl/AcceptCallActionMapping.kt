/*
 * Converts a UML accept-call action into a SysML action usage. transform creates the usage and
 * carries over the name, and postProcess records the source kind in an "Action" annotation on the
 * shared TransformContext, since the target type alone does not show it.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.AcceptCallAction

/**
 * Maps UML AcceptCallAction to SysML ActionUsage.
 */
class AcceptCallActionMapping : MainMapping<AcceptCallAction, ActionUsage> {

    override val sourceType: Class<AcceptCallAction> = AcceptCallAction::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: AcceptCallAction, context: TransformContext): ActionUsage {
        return SysmlFactory.eINSTANCE.createActionUsage().apply {
            // Only a null name falls back to "acceptCall"; an empty name is kept as it is.
            declaredName = source.name ?: "acceptCall"
        }
    }

    override fun postProcess(
        source: AcceptCallAction,
        target: ActionUsage,
        context: TransformContext
    ) {
        context.addAnnotation(target, "Action", mapOf("type" to "AcceptCallAction"))
    }
}
