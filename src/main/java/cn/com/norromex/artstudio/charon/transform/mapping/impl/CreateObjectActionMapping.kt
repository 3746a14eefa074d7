/*
 * Maps a UML CreateObjectAction to a named SysML ActionUsage. It tags the usage with an Action
 * annotation whose type entry preserves the UML action kind.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.CreateObjectAction

/**
 * UML CreateObjectAction → SysML 2.0 ActionUsage。
 */
class CreateObjectActionMapping : MainMapping<CreateObjectAction, ActionUsage> {
    override val sourceType: Class<CreateObjectAction> = CreateObjectAction::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: CreateObjectAction, context: TransformContext): ActionUsage {
        val usage = SysmlFactory.eINSTANCE.createActionUsage()
        // Only a null name is replaced, by createObject, so an action named "build" keeps "build"
        // as its declared name.
        usage.declaredName = source.name ?: "createObject"
        return usage
    }

    override fun postProcess(source: CreateObjectAction, target: ActionUsage, context: TransformContext) {
        // This mapping shares the Action key with the other action mappings and is distinguished
        // only by the CreateObjectAction type value.
        context.addAnnotation(target, "Action", mapOf("type" to "CreateObjectAction"))
    }
}
