/*
 * Turns each UML ReadExtentAction into a SysML ActionUsage holding only a name. The usage is then
 * tagged with an "Action" annotation that records the source action's kind.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.ReadExtentAction

/**
 * ReadExtentAction 映射 — UML ReadExtentAction → SysML ActionUsage
 */
class ReadExtentActionMapping : MainMapping<ReadExtentAction, ActionUsage> {
    override val sourceType = ReadExtentAction::class.java
    override val targetType = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: ReadExtentAction, context: TransformContext): ActionUsage {
        val action = SysmlFactory.eINSTANCE.createActionUsage()
        // A null source name becomes "readExtent". The classifier whose extent is read is not
        // carried over.
        action.declaredName = source.name ?: "readExtent"
        return action
    }

    override fun postProcess(source: ReadExtentAction, target: ActionUsage, context: TransformContext) {
        // This uses the shared "Action" tag with a type entry, unlike RaiseExceptionActionMapping,
        // which uses its own tag and no entries.
        context.addAnnotation(target, "Action", mapOf("type" to "ReadExtentAction"))
    }
}
