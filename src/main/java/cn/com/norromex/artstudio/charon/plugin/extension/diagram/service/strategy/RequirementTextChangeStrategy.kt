/*
 * Turns an edit of the text property on a RequirementDefinition or RequirementUsage into one
 * SimpleCommand. isSupported matches on the object's type and the reference name. buildCommands
 * writes the first new value through the reflective EMF eSet, looking the feature up by name.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.RequirementDefinition
import org.eclipse.syson.sysml.RequirementUsage

/**
 * RequirementDefinition / RequirementUsage 的 text 属性变化。
 */
class RequirementTextChangeStrategy : ReferenceChangeStrategy {
    override fun isSupported(
        semantic: EObject,
        reference: EReference,
    ): Boolean =
        (semantic is RequirementDefinition || semantic is RequirementUsage) &&
            reference.name == "text"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // Only the first value is used. An empty list gives the empty string, so the old text is
        // overwritten, not kept.
        val newValue = newValueList.firstOrNull() ?: ""
        commands.add(
            SimpleCommand(semantic) { obj ->
                obj?.let {
                    // The lookup goes through the object's EClass, not the reference parameter.
                    // When no feature named text exists, the command leaves the object as it was.
                    val feature = it.eClass().getEStructuralFeature("text")
                    if (feature != null) {
                        it.eSet(feature, newValue)
                    }
                }
            },
        )
        return commands
    }
}
