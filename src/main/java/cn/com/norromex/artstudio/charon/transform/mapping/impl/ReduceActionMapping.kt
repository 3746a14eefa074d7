/*
 * Turns a UML ReduceAction into a SysML ActionUsage. transform builds the usage and names it, and
 * postProcess tags the target with an "Action" annotation whose type entry records the UML
 * metaclass, so the reduce kind survives only as annotation data.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.ReduceAction

/**
 * UML ReduceAction → SysML ActionUsage。
 * Reduceaction 	Action	映射
 * ReduceAction 转换SysML中的Action
 */
class ReduceActionMapping : MainMapping<ReduceAction, ActionUsage> {
    override val sourceType: Class<ReduceAction> = ReduceAction::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    public override fun transform(source: ReduceAction, context: TransformContext): ActionUsage {
        val action = SysmlFactory.eINSTANCE.createActionUsage()
        // Only a null UML name falls back to "reduce"; an empty name is copied unchanged.
        action.declaredName = source.name ?: "reduce"
        return action
    }

    override fun postProcess(source: ReduceAction, target: ActionUsage, context: TransformContext) {
        context.addAnnotation(target, "Action", mapOf("type" to "ReduceAction"))
    }
}
