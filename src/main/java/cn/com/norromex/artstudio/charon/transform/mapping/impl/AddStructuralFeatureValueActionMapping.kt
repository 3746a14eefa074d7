/*
 * Maps a UML AddStructuralFeatureValueAction to a SysML action usage. transform creates the usage,
 * named after the action or "addStructuralValue" when it has none. postProcess tags it with an
 * Action annotation whose type entry records the UML action kind.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.AddStructuralFeatureValueAction

class AddStructuralFeatureValueActionMapping : MainMapping<AddStructuralFeatureValueAction, ActionUsage> {
    override val sourceType: Class<AddStructuralFeatureValueAction> = AddStructuralFeatureValueAction::class.java
    override val targetType = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: AddStructuralFeatureValueAction, context: TransformContext): ActionUsage {
        val action = SysmlFactory.eINSTANCE.createActionUsage()
        action.declaredName = source.name ?: "addStructuralValue"
        return action
    }

    override fun postProcess(source: AddStructuralFeatureValueAction, target: ActionUsage, context: TransformContext) {
        // The type entry is the only mark of which UML action kind produced this otherwise generic
        // usage.
        context.addAnnotation(target, "Action", mapOf("type" to "AddStructuralFeatureValueAction"))
    }
}
