/*
 * Defines how UML messages are created as edges between two named elements inside an interaction,
 * and how the diagram client is asked to start drawing one. doCreate returns a deferred command
 * whose callback names the message, makes it public and adds it to the interaction's messages.
 * getTriggerAction builds the creation request, which subclasses extend with extra arguments.
 */
package cn.com.norromex.artstudio.charon.uml.interactions.message

import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerEdgeCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerElementCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractEdgeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.Interaction
import org.eclipse.uml2.uml.Message
import org.eclipse.uml2.uml.NamedElement
import org.eclipse.uml2.uml.UMLPackage
import org.eclipse.uml2.uml.VisibilityKind

/**
 * Extend from this define if you need to extends a new message type(eg. async call).
 */
sealed class MessageAbstractDefine : AbstractEdgeDefine<Message, NamedElement, NamedElement>() {

    override fun doCreate(
        owner: EObject, element: Message, source: NamedElement, target: NamedElement
    ): DeferredResultCommand<Message> {
        // Messages may only be owned by an Interaction; any other owner raises
        // IllegalContainerException instead of returning a command.
        if (owner is Interaction) {
            return SemanticEdgeCreateCommand(
                owner,
                element,
                source,
                target
            ) { c, e, s, t ->
                e.name = generateNamedElementName(e, owner as? Element)
                e.visibility = VisibilityKind.PUBLIC_LITERAL
                c.messages += e
            }
        } else {
            throw IllegalContainerException()
        }
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.MESSAGE
    }

    /**
     * The subType argument is the concrete object's simple name, e.g. "MessageToSelfDefine", and
     * the map is mutable so overrides can add keys.
     */
    open fun getTriggerAction(): TriggerElementCreationAction {
        return TriggerEdgeCreationAction(
            "edge:$semanticTypeId",
            mutableMapOf("subType" to this::class.simpleName)
        )
    }

}
