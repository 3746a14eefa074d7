/*
 * Sets or clears a perform action's performed action through the element's "eventOccurrence"
 * feature, inside one SimpleCommand. isSupported matches on element type and the reference name,
 * and the command's lambda resolves the requested name through the property change service.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.PerformActionUsage

/**
 * PerformActionUsage.performedAction changes.
 *
 */
class PerformedActionChangeStrategy : ReferenceChangeStrategy {

    override fun isSupported(semantic: EObject, reference: EReference): Boolean =
        semantic is PerformActionUsage && reference.name == "performedAction"

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService,
    ): List<Command> {
        val commands = mutableListOf<Command>()
        // Only the first value is used; an empty list gives null and leads to the clearing branch.
        val newValue = newValueList.firstOrNull()

        commands.add(SimpleCommand(semantic) { target ->
            val element = target as Element
            // Performed action is specified via eventOccurrence feature
            val eventFeature = element.eClass().getEStructuralFeature("eventOccurrence")
            // The feature is looked up by name on the element's EClass, so if that class has no
            // such feature the command changes nothing.
            if (eventFeature != null) {
                if (newValue != null && newValue != "<UNSPECIFIED>") {
                    // Name resolution is left to the service; the model holds whatever object it
                    // returns.
                    val newObject = service.resolveNewObject(element, newValue)
                    element.eSet(eventFeature, newObject)
                } else {
                    // Both a missing value and "<UNSPECIFIED>" end here and set the feature to
                    // null.
                    element.eSet(eventFeature, null)
                }
            }
        })

        return commands
    }
}
