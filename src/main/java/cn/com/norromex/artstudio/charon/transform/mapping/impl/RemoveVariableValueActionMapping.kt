/*
 * Maps a UML RemoveVariableValueAction to a SysML ActionUsage in two steps: transform creates the
 * usage carrying only the source name, and postProcess attaches an "Action" annotation whose type
 * entry keeps the UML metaclass name, the sole record of which kind of action it was.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.RemoveVariableValueAction

/**
 * UML RemoveVariableValueAction → SysML ActionUsage。
 * RemoveVariableValueAction	Action	映射
 * 移除变量值动作Remove Variable Value	转换SysML中的Action
 */
class RemoveVariableValueActionMapping : MainMapping<RemoveVariableValueAction, ActionUsage> {
    override val sourceType: Class<RemoveVariableValueAction> = RemoveVariableValueAction::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    public override fun transform(source: RemoveVariableValueAction, context: TransformContext): ActionUsage {
        val action = SysmlFactory.eINSTANCE.createActionUsage()
        // The elvis fallback applies only to a null name, so an unnamed action becomes
        // removeVariableValue while an empty name stays empty.
        action.declaredName = source.name ?: "removeVariableValue"
        return action
    }

    override fun postProcess(source: RemoveVariableValueAction, target: ActionUsage,
        context: TransformContext) {
        context.addAnnotation(target, "Action", mapOf("type" to "RemoveVariableValueAction"))
    }
}
