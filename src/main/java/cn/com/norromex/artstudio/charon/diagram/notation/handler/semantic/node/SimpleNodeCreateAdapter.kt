/*
 * Builds the notation commands that accompany the creation of a semantic node.
 * createNotationCommands resolves the notation owner, location and size from the operation and
 * style, then hands createNotationCommand a lazy supplier of the semantic result.
 * createNotationCommand places nodes owned by a "TContainerNode" in its freeform compartment
 * through the injected creator, and defers to the base adapter otherwise.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.helper.CompartmentHelper
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine

import java.util.function.Supplier

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject

open class SimpleNodeCreateAdapter<E : EObject>(
    index: ModelIndex,
    diagramId: String,
    define: NodeDefine<E>,
    private val simpleNodeCreator: NodeNotationCommandCreator,
    styleProvider: Style = StyleProvider()
) : NodeCreateAdapter<E>(index=index, diagramId=diagramId, define=define,
    creator=simpleNodeCreator, styleProvider=styleProvider) {

    override fun createNotationCommands(
        semanticOwner: EObject,
        notationOwner: UContainable?,
        operation: CreateNodeOperation,
        gModelOwner: GModelElement?,
        semanticCommand: DeferredResultCommand<*>
    ): List<Command> {
        // Without a notation owner no notation commands are produced, so only the semantic side
        // runs.
        if (notationOwner == null) {
            return emptyList()
        }
        // Container nodes place their children into the freeform compartment when one exists
        val actualNotationOwner = when (notationOwner.notationType) {
            "TContainerNode" -> CompartmentHelper.findFreeformCompartment(notationOwner) ?: notationOwner
            else -> notationOwner
        }
        // A location computed inside the container wins; the location relative to the graphical
        // owner is only used when that returns null.
        val relativeLocation = getLocationInContainer(operation) ?: getRelativeLocation(operation, gModelOwner)
        val dimension = getDimension(operation)
        val semanticSupplier = semanticCommand.get()
        // The deferred result is read only when the supplier is called, not here; a null or
        // non-EObject result makes the cast throw at that point.
        val supplier = Supplier<EObject> { semanticSupplier.invoke() as EObject }
        val notationCommand = createNotationCommand(supplier,
            semanticOwner, actualNotationOwner, dimension, relativeLocation, operation.args)
        // An empty compound means the creator produced nothing, so the caller gets no command
        // rather than an empty one.
        if (notationCommand is CompoundCommand && notationCommand.isEmpty) {
            return emptyList()
        }
        return listOf(notationCommand)
    }

    override fun createNotationCommand(
        element: Supplier<out EObject?>,
        semanticContainer: EObject,
        notationContainer: UContainable,
        dimension: GDimension?,
        relativeLocation: GPoint?,
        args: Map<String, Any>
    ): Command {
        // When called from createNotationCommands the owner may already be the compartment, so
        // this check then sees the compartment's own type; a container without a compartment takes
        // the base path.
        if (notationContainer.notationType == "TContainerNode") {
            val freeformCompartment = CompartmentHelper.findFreeformCompartment(notationContainer)
            if (freeformCompartment != null) {
                return simpleNodeCreator.createNodeNotationCommand({freeformCompartment}, element, dimension, relativeLocation, args)
            }
            return super.createNotationCommand(element, semanticContainer, notationContainer, dimension, relativeLocation, args)
        }
        return super.createNotationCommand(element, semanticContainer, notationContainer, dimension, relativeLocation, args)
    }

}
