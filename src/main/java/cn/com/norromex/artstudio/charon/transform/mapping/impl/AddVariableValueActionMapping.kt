/*
 * Maps a UML AddVariableValueAction to a SysML action usage. transform creates the usage, named
 * after the action or "addVariableValue" when it has none. postProcess tags it with an Action
 * annotation whose type entry records the UML action kind.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.AddVariableValueAction

class AddVariableValueActionMapping : MainMapping<AddVariableValueAction, ActionUsage> {
    override val sourceType: Class<AddVariableValueAction> = AddVariableValueAction::class.java
    override val targetType = SysmlPackage.eINSTANCE.actionUsage

    override fun transform(source: AddVariableValueAction, context: TransformContext): ActionUsage {
        val action = SysmlFactory.eINSTANCE.createActionUsage()
        action.declaredName = source.name ?: "addVariableValue"
        return action
    }

    override fun postProcess(source: AddVariableValueAction, target: ActionUsage, context: TransformContext) {
        // Without this type entry the result could not be told apart from usages made by the other
        // action mappings.
        context.addAnnotation(target, "Action", mapOf("type" to "AddVariableValueAction"))
    }
}
