/*
 * Converts a UML RemoveStructuralFeatureValueAction into a SysML ActionUsage. transform creates
 * the usage and copies the name, and postProcess marks the target with an "Action" annotation
 * naming the UML metaclass. Apart from the name, nothing of the source action is read, so any
 * other detail is absent from the output.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.RemoveStructuralFeatureValueAction

/**
 * UML RemoveStructuralFeatureValueAction → SysML ActionUsage。
 * RemoveStructuralFeatureValue Action	Action	映射
 * 属性值移除动作X-markREmove	转换SysML中的Action
 */
class RemoveStructuralFeatureValueActionMapping : MainMapping<RemoveStructuralFeatureValueAction, ActionUsage> {
    override val sourceType: Class<RemoveStructuralFeatureValueAction> =
        RemoveStructuralFeatureValueAction::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.actionUsage

    public override fun transform(source: RemoveStructuralFeatureValueAction, context: TransformContext):
            ActionUsage {
        val action = SysmlFactory.eINSTANCE.createActionUsage()
        // Only a null name falls back to removeStructuralValue; this default differs from the type
        // string written into the annotation.
        action.declaredName = source.name ?: "removeStructuralValue"
        return action
    }

    override fun postProcess(source: RemoveStructuralFeatureValueAction, target: ActionUsage,
                             context: TransformContext) {
        context.addAnnotation(target, "Action",
            mapOf("type" to "RemoveStructuralFeatureValueAction"))
    }
}
