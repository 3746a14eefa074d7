/*
 * Converts a UML accept-event action into a SysML action usage. transform creates the usage with
 * the source name, and postProcess marks it through the TransformContext with an "Action"
 * annotation whose "type" entry sets accept-event usages apart from other actions.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.AcceptEventAction

/**
 * Maps UML AcceptEventAction to SysML ActionUsage.
 */
class AcceptEventActionMapping : MainMapping<AcceptEventAction, ActionUsage> {

    override val sourceType: Class<AcceptEventAction> = AcceptEventAction::class.java

    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: AcceptEventAction, context: TransformContext): ActionUsage {
        return SysmlFactory.eINSTANCE.createActionUsage().apply {
            declaredName = source.name ?: "acceptEvent"
        }
    }

    override fun postProcess(
        source: AcceptEventAction,
        target: ActionUsage,
        context: TransformContext
    ) {
        // The type value is a fixed literal, not read from the source, so any subclass instance
        // handed to this mapping is still tagged "AcceptEventAction".
        context.addAnnotation(target, "Action", mapOf("type" to "AcceptEventAction"))
    }
}
