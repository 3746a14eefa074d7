/*
 * Handles a change of the signal a SendSignalAction sends by rebuilding its argument pins. The
 * check needs the constructor's value list to be non-empty, since it reads index 0.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.uml2.uml.SendSignalAction
import org.eclipse.uml2.uml.Signal

class SignalReferenceChangeStrategy(
    val newValueList: List<String>,
    val service: DefaultPropertyChangeService,
    val signal: Signal,
    val commands: MutableList<Command>
) : ReferenceChangeStrategy {
    /**
     * The first constructor value is resolved here, so the check passes only when the reference is
     * "signal", the owner is a SendSignalAction and that value resolves to a Signal.
     */
    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        val newValue = newValueList[0]
        val newObject = service.resolveNewObject(semantic, newValue)
        return "signal" == reference.name
                && semantic is SendSignalAction
                && newObject is Signal
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val sendSignalAction = semantic as SendSignalAction
        // Delete commands for the current arguments are queued before the new pins. Commands go
        // into the list given to the constructor, so repeated calls add to the same list.
        service.addDeleteCommands(commands, sendSignalAction.arguments)
        // Each owned attribute of the constructor's signal gets one pin command on the selected
        // element, in attribute order.
        signal.ownedAttributes.forEach {
            commands += service.createPinCommand("port:uml_InputPin", selectedId, it)
        }
        return commands
    }

}
