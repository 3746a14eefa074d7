/*
 * Turns a UML BroadcastSignalAction into a new SysML ActionUsage. transform creates and names the
 * usage, and postProcess takes that target and records the source's UML kind as an annotation in
 * the TransformContext.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.BroadcastSignalAction

/**
 * UML BroadcastSignalAction -> SysML ActionUsage
 */
class BroadcastSignalActionMapping : MainMapping<BroadcastSignalAction, ActionUsage> {

    override val sourceType: Class<BroadcastSignalAction> = BroadcastSignalAction::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: BroadcastSignalAction, context: TransformContext): ActionUsage {
        return SysmlFactory.eINSTANCE.createActionUsage().apply {
            // Only a null name falls back to "broadcastSignal"; an empty name is kept as it is.
            declaredName = source.name ?: "broadcastSignal"
        }
    }

    override fun postProcess(source: BroadcastSignalAction, target: ActionUsage, context: TransformContext) {
        // The "type" entry keeps the UML kind, which the generic ActionUsage alone does not show.
        context.addAnnotation(target, "Action", mapOf("type" to "BroadcastSignalAction"))
    }
}
