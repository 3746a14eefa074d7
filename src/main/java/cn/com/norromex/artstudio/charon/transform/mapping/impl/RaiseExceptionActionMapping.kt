/*
 * Turns each UML RaiseExceptionAction into a SysML ActionUsage that carries only a name. An empty
 * "RaiseExceptionAction" annotation is added in postProcess. The exception input of the source
 * action is not copied.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.RaiseExceptionAction

/**
 * RaiseExceptionAction 映射 — UML RaiseExceptionAction → SysML ActionUsage
 */
class RaiseExceptionActionMapping : MainMapping<RaiseExceptionAction, ActionUsage> {
    override val sourceType = RaiseExceptionAction::class.java
    override val targetType = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: RaiseExceptionAction, context: TransformContext): ActionUsage {
        val action = SysmlFactory.eINSTANCE.createActionUsage()
        // A source action with a null name becomes "raiseException", so the usage always has a
        // declared name.
        action.declaredName = source.name ?: "raiseException"
        return action
    }

    override fun postProcess(source: RaiseExceptionAction, target: ActionUsage, context: TransformContext) {
        // The annotation has no entries; its tag alone marks the usage as a raised-exception
        // action.
        context.addAnnotation(target, "RaiseExceptionAction", emptyMap())
    }
}
