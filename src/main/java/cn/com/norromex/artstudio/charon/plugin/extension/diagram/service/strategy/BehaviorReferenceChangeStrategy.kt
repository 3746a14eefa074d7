/*
 * Swaps the behavior that a CallBehaviorAction calls and rebuilds its pins to match. isSupported
 * accepts the change only when the first new value resolves to a Behavior. buildCommands queues
 * deletion of the action's current argument and result pins, then queues one pin creation per
 * matching direction for each parameter of the behavior given to the constructor. All commands are
 * appended to the list passed to the constructor, and that same list is returned.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.uml2.uml.Behavior
import org.eclipse.uml2.uml.CallBehaviorAction
import org.eclipse.uml2.uml.ParameterDirectionKind.INOUT_LITERAL
import org.eclipse.uml2.uml.ParameterDirectionKind.IN_LITERAL
import org.eclipse.uml2.uml.ParameterDirectionKind.OUT_LITERAL
import org.eclipse.uml2.uml.ParameterDirectionKind.RETURN_LITERAL

class BehaviorReferenceChangeStrategy(
    val newValueList: MutableList<String>,
    val service: DefaultPropertyChangeService,
    val behavior: Behavior,
    val commands: MutableList<Command>,
) : ReferenceChangeStrategy {
    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        // An empty newValueList throws IndexOutOfBoundsException here. Resolution runs before the
        // reference name is checked, so it happens for every reference asked about.
        val newObject = service.resolveNewObject(semantic, newValueList[0])
        return reference.name == "behavior" && semantic is CallBehaviorAction &&
                newObject is Behavior
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): MutableList<Command> {
        // Existing argument pins are deleted first, and result pins on the next line, so that only
        // pins for the new behavior's parameters remain. The cast also smart-casts semantic for
        // the next line.
        service.addDeleteCommands(commands, (semantic as CallBehaviorAction).arguments)
        service.addDeleteCommands(commands, semantic.results)

        // Each parameter is tested against both sets. For example, an INOUT parameter gets an
        // output pin and an input pin, a RETURN parameter gets only an output pin, and an IN
        // parameter gets only an input pin.
        behavior.ownedParameters.forEach {
            setOf(RETURN_LITERAL, OUT_LITERAL, INOUT_LITERAL)
                .takeIf { e -> e.contains(it.direction) }
                ?.run {
                    commands += service.createPinCommand("port:uml_OutputPin", selectedId, it)
                }
            setOf(IN_LITERAL, INOUT_LITERAL)
                .takeIf { e -> e.contains(it.direction) }
                ?.run {
                    commands += service.createPinCommand("port:uml_InputPin", selectedId, it)
                }
        }
        // This is the constructor's list and not a fresh one, so calling buildCommands again
        // appends to the commands already in it.
        return commands
    }
}
