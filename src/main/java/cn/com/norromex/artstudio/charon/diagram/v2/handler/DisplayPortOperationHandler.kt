package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor.DisplayBorderPortNotationHelper
import cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor.DisplayNotationUnderOwnerHelper
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler
import com.google.inject.Inject
import kotlin.jvm.optionals.getOrNull
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Type
import java.util.Optional

/**
 * Adds notations for border ports of a shown Type that are not yet drawn under that view.
 */
class DisplayPortOperationHandler : BasicOperationHandler<DisplayPortOperation>() {
    @Inject
    lateinit var state: ModelState

    override fun createCommand(operation: DisplayPortOperation): Optional<Command> {
        val notationElementId = operation.notationElementId

        if (notationElementId == null) {
            return Optional.empty<Command>()
        }

        // Assumes the model index is already available; a null index throws here.
        val modelIndex = this.state.modelIndex

        // Retrieve the actual notation element (view)
        val actualNotationOwnerUGraph = modelIndex!!.getNotation(notationElementId)
            .getOrNull() as? UGraphElement

        if (actualNotationOwnerUGraph == null) {
            return Optional.empty<Command>()
        }

        // Retrieve the corresponding semantic element (model)
        val semanticOwner = modelIndex.getModelByNotation(notationElementId).getOrNull()
        // Border ports are collected from a Type, so any other semantic owner produces no command.
        if (semanticOwner !is Type) {
            return Optional.empty<Command>()
        }

        // Retrieve all border port features owned by the semantic owner
        val allPorts: List<Element> =
            DisplayBorderPortNotationHelper.collectOwnedBorderPortFeatures(semanticOwner)
        if (allPorts.isEmpty()) {
            return Optional.empty<Command>()
        }

        // Filter all collected port elements and keep only those that are missing their
        // corresponding notation element in the diagram.
        val portsToDisplay = allPorts
            .filterNot {
                // Ports already drawn under this owner view are skipped, so repeating the
                // operation never duplicates a port notation.
                DisplayNotationUnderOwnerHelper.findBorderPortUnderOwner(
                    modelIndex,
                    actualNotationOwnerUGraph,
                    it,
                ) != null
            }

        // Every port is already shown; returning empty avoids executing an empty compound command.
        if (portsToDisplay.isEmpty()) {
            return Optional.empty<Command>()
        }

        // Compose a command to add the notation of the missing port elements.
        val command =
            CompoundCommand()
        DisplayBorderPortNotationHelper.createBorderPortNotations(
            actualNotationOwnerUGraph,
            portsToDisplay,
            semanticOwner,
            command,
            false,
        )

        return Optional.of<Command>(command)
    }
}
