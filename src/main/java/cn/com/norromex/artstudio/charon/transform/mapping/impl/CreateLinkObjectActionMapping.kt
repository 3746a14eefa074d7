/*
 * Maps a UML CreateLinkObjectAction to a named SysML ActionUsage. It tags the usage with an Action
 * annotation whose type entry keeps the UML action kind.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.CreateLinkObjectAction

/**
 * UML CreateLinkObjectAction → SysML 2.0 ActionUsage。
 */
class CreateLinkObjectActionMapping : MainMapping<CreateLinkObjectAction, ActionUsage> {
    override val sourceType: Class<CreateLinkObjectAction> = CreateLinkObjectAction::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: CreateLinkObjectAction, context: TransformContext): ActionUsage {
        val usage = SysmlFactory.eINSTANCE.createActionUsage()
        // A null name falls back to createLinkObject; for example, an unnamed action yields an
        // ActionUsage declared as createLinkObject.
        usage.declaredName = source.name ?: "createLinkObject"
        return usage
    }

    override fun postProcess(source: CreateLinkObjectAction, target: ActionUsage, context: TransformContext) {
        // The type value CreateLinkObjectAction separates these annotations from those of
        // CreateLinkAction, which use the same Action key.
        context.addAnnotation(target, "Action", mapOf("type" to "CreateLinkObjectAction"))
    }
}
