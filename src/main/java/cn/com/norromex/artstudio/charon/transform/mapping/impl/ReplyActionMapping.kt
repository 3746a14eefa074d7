/*
 * Turns a UML ReplyAction into a SysML ActionUsage named after the source, then postProcess tags
 * it with an "Action" annotation of type ReplyAction, so the target keeps the reply kind as
 * annotation data.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.ReplyAction

/**
 * UML ReplyAction → SysML ActionUsage。
 * ReplyAction	Action	映射
 * 回复动作Reply Action	转换SysML中的Action
 */
class ReplyActionMapping : MainMapping<ReplyAction, ActionUsage> {
    override val sourceType: Class<ReplyAction> = ReplyAction::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    public override fun transform(source: ReplyAction, context: TransformContext): ActionUsage {
        val action = SysmlFactory.eINSTANCE.createActionUsage()
        // A null name becomes reply; any non-null name, including an empty one, is copied as is.
        action.declaredName = source.name ?: "reply"
        return action
    }

    override fun postProcess(source: ReplyAction, target: ActionUsage, context: TransformContext) {
        context.addAnnotation(target, "Action", mapOf("type" to "ReplyAction"))
    }
}
