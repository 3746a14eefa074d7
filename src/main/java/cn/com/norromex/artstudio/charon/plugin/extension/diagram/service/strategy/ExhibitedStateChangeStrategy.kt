/*
 * Points an exhibit state usage at a named element through its "performedAction" feature when the
 * "exhibitedState" property is edited. The feature is looked up by name on the element's EClass
 * when the command runs, and nothing happens if that class lacks it. A concrete name is resolved
 * through the property change service into an object. An empty list or "<UNSPECIFIED>" clears the
 * feature to null.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.ExhibitStateUsage

/**
 * Exhibited State 编辑策略
 */
class ExhibitedStateChangeStrategy : ReferenceChangeStrategy {
    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return semantic is ExhibitStateUsage && reference.name == "exhibitedState"
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        val newValue = newValueList.firstOrNull()

        commands.add(SimpleCommand(semantic) { obj ->
            val element = obj as Element
            // The edited reference ("exhibitedState") and the feature actually written
            // ("performedAction") differ; this lookup returns null when the EClass has no such
            // feature.
            val performedActionFeature = element.eClass().getEStructuralFeature("performedAction")
            if (performedActionFeature != null) {
                if (newValue != null && newValue != "<UNSPECIFIED>") {
                    // 如果是具体名称，通过 resolveNewObject 解析对应元素
                    val newObject = service.resolveNewObject(element, newValue)
                    element.eSet(performedActionFeature, newObject)
                } else {
                    // Reached for an empty list or "<UNSPECIFIED>", both of which unset the
                    // performed action.
                    element.eSet(performedActionFeature, null)
                }
            }
        })

        return commands
    }
}
