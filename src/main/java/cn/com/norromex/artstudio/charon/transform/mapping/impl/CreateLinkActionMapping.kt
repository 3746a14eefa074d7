/*
 * Maps a UML CreateLinkAction to a named SysML ActionUsage. It tags the usage with an Action
 * annotation whose type entry records the UML action kind.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.CreateLinkAction

/**
 * UML CreateLinkAction → SysML 2.0 ActionUsage。
 */
class CreateLinkActionMapping : MainMapping<CreateLinkAction, ActionUsage> {
    override val sourceType: Class<CreateLinkAction> = CreateLinkAction::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: CreateLinkAction, context: TransformContext): ActionUsage {
        val usage = SysmlFactory.eINSTANCE.createActionUsage()
        // A null name becomes createLink, while any non-null name is copied unchanged, even an
        // empty one.
        usage.declaredName = source.name ?: "createLink"
        return usage
    }

    override fun postProcess(source: CreateLinkAction, target: ActionUsage, context: TransformContext) {
        // The Action key is shared with the other action mappings, so the type entry is what tells
        // their annotations apart.
        context.addAnnotation(target, "Action", mapOf("type" to "CreateLinkAction"))
    }
}
