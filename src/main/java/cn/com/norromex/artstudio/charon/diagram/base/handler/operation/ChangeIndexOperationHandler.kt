/*
 * Builds a command that applies the operation's order to the selected element, on both the diagram
 * notation and the UML model. createCommand goes from the first selected id to its notation
 * element, then to that element's owner, its semantic element and that element's owner, and
 * returns an empty result as soon as any of these is missing. Every injected ChangeIndexService
 * that supports an owner and target pair contributes one command, and all of these are joined into
 * one compound command.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation

import cn.com.norromex.artstudio.charon.diagram.base.action.operation.ChangeIndexOperation
import cn.com.norromex.artstudio.charon.diagram.base.service.ChangeIndexService
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.compoundCommandOf
import cn.com.norromex.artstudio.charon.diagram.notation.semanticIdNotNull
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler

import com.google.inject.Inject

import java.util.Optional

import kotlin.jvm.optionals.getOrNull

import org.eclipse.emf.common.command.Command
import org.eclipse.uml2.uml.Element

class ChangeIndexOperationHandler : BasicOperationHandler<ChangeIndexOperation>() {

    @Inject
    lateinit var state: ModelState

    /**
     * This is a lambda rather than a stored value because state is injected after construction, so
     * reading state.modelIndex in an initializer would fail; the lambda reads it on each call.
     */
    val index: () -> ModelIndex = {
        state.modelIndex
    }

    @Inject
    lateinit var services: Set<ChangeIndexService<*, *>>

    override fun createCommand(operation: ChangeIndexOperation): Optional<Command> {
        // Only the first selected id is used; a missing editor context or an empty selection gives
        // no command.
        val selectedElementId = operation.editorContext?.let { it.selectedElementIds.firstOrNull() } ?: return Optional.empty()
        val notationTarget = index().getNotation(selectedElementId, UContainable::class.java).getOrNull() ?: return Optional.empty()
        val notationOwner = notationTarget.owner ?: return Optional.empty()
        val selectedSemanticElementId = notationTarget.semanticIdNotNull
        val semanticTarget = index().getModel(selectedSemanticElementId, Element::class.java).getOrNull() ?: return Optional.empty()
        val semanticOwner = semanticTarget.owner ?: return Optional.empty()

        // operation.order!! is evaluated only for services that match, so a null order throws only
        // when at least one service supports the pair.
        val notationService = services.filter { it.isSupport(notationOwner, notationTarget) }
            .map { it.createCommand(notationOwner, notationTarget, operation.order!!) }
        val semanticService = services.filter { it.isSupport(semanticOwner, semanticTarget) }
            .map { it.createCommand(semanticOwner, semanticTarget, operation.order!!) }
        // Notation commands come before semantic ones; if no service matches either pair, the
        // compound command holds no commands.
        val commands = (notationService + semanticService).map { it.buildCommand().get() }

        return Optional.of(compoundCommandOf(*commands.toTypedArray()))
    }
}
