/*
 * Maps a UML SendSignalAction to a plain SysML ActionUsage. postProcess tags the result with an
 * Action annotation whose type entry is SendSignalAction, which separates it from other actions
 * mapped to ActionUsage.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.SendSignalAction

/**
 * SendSignalAction 到 ActionUsage 映射
 */
class SendSignalActionMapping : MainMapping<SendSignalAction, ActionUsage> {
    override val sourceType = SendSignalAction::class.java
    override val targetType = SysmlPackage.eINSTANCE.actionUsage
    override fun transform(source: SendSignalAction, context: TransformContext): ActionUsage {
        val target = SysmlFactory.eINSTANCE.createActionUsage()
        // Only a null name is replaced with sendSignal; an empty string stays.
        target.declaredName = source.name ?: "sendSignal"
        return target
    }
    override fun postProcess(source: SendSignalAction, target: ActionUsage, context: TransformContext) {
        context.addAnnotation(target, "Action", mapOf("type" to "SendSignalAction"))
    }
}
