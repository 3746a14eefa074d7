/*
 * Maps a UML WriteLinkAction to a SysML ActionUsage that keeps only the action's name. postProcess
 * adds an Action annotation whose type entry records the source metaclass, because the write
 * action mappings here all produce the same ActionUsage target.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.WriteLinkAction

/**
 * WriteLinkAction 映射
 * UML::WriteLinkAction -> SysML::ActionUsage
 */
class WriteLinkActionMapping : MainMapping<WriteLinkAction, ActionUsage> {
    override val sourceType: Class<WriteLinkAction> = WriteLinkAction::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: WriteLinkAction, context: TransformContext): ActionUsage {
        val usage = SysmlFactory.eINSTANCE.createActionUsage()
        // An unnamed action is named "writeLink", so the usage never has a null declared name.
        usage.declaredName = source.name ?: "writeLink"
        return usage
    }

    override fun postProcess(source: WriteLinkAction, target: ActionUsage, context: TransformContext) {
        context.addAnnotation(target, "Action", mapOf("type" to "WriteLinkAction"))
    }
}
