/*
 * Maps a UML CallBehaviorAction onto a SysML ActionUsage. transform builds the named usage, and
 * postProcess tags that same target through the TransformContext.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.CallBehaviorAction

/**
 * UML CallBehaviorAction -> SysML ActionUsage
 */
class CallBehaviorActionMapping : MainMapping<CallBehaviorAction, ActionUsage> {

    override val sourceType: Class<CallBehaviorAction> = CallBehaviorAction::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: CallBehaviorAction, context: TransformContext): ActionUsage {
        return SysmlFactory.eINSTANCE.createActionUsage().apply {
            // A null UML name yields the fixed name "callBehavior", so several unnamed calls end
            // up with the same declared name.
            declaredName = source.name ?: "callBehavior"
        }
    }

    override fun postProcess(source: CallBehaviorAction, target: ActionUsage, context: TransformContext) {
        // The annotation key "Action" is shared with the other action mappings; only the "type"
        // value tells this kind apart.
        context.addAnnotation(target, "Action", mapOf("type" to "CallBehaviorAction"))
    }
}
