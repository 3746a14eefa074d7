/*
 * Converts a UML CallOperationAction into a SysML ActionUsage. transform builds and names the
 * element, and postProcess attaches an "Action" annotation to it through the shared
 * TransformContext.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.CallOperationAction

/**
 * UML CallOperationAction -> SysML ActionUsage
 */
class CallOperationActionMapping : MainMapping<CallOperationAction, ActionUsage> {

    override val sourceType: Class<CallOperationAction> = CallOperationAction::class.java
    /**
     * Declares the actionUsage EClass, the same type transform instantiates through the SysML
     * factory.
     */
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: CallOperationAction, context: TransformContext): ActionUsage {
        return SysmlFactory.eINSTANCE.createActionUsage().apply {
            // Only the name is copied from the source; a null name becomes "callOperation".
            declaredName = source.name ?: "callOperation"
        }
    }

    override fun postProcess(source: CallOperationAction, target: ActionUsage, context: TransformContext) {
        // The value "CallOperationAction" records the source kind on the target, since the
        // ActionUsage type is shared by several mappings.
        context.addAnnotation(target, "Action", mapOf("type" to "CallOperationAction"))
    }
}
