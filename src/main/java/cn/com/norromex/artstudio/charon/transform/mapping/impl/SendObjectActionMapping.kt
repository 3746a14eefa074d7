/*
 * Maps a UML SendObjectAction to a plain SysML ActionUsage. postProcess tags the result with an
 * Action annotation whose type entry is SendObjectAction, so the action kind survives the mapping
 * to a generic usage.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.SendObjectAction

/**
 * SendObjectAction 到 ActionUsage 映射（保留为 ActionUsage）
 */
class SendObjectActionMapping : MainMapping<SendObjectAction, ActionUsage> {
    override val sourceType = SendObjectAction::class.java
    override val targetType = SysmlPackage.eINSTANCE.actionUsage
    override fun transform(source: SendObjectAction, context: TransformContext): ActionUsage {
        val target = SysmlFactory.eINSTANCE.createActionUsage()
        // The fallback applies only to a null name; an empty name is kept as is.
        target.declaredName = source.name ?: "sendObject"
        return target
    }
    override fun postProcess(source: SendObjectAction, target: ActionUsage, context: TransformContext) {
        context.addAnnotation(target, "Action", mapOf("type" to "SendObjectAction"))
    }
}
