/*
 * Accepts the same operations as CompartmentTextCreateOperationHandler: a "label:as_label"
 * create-node request whose args contain "compConstDefine". handles() checks the type id and the
 * argument key. createCommand() builds a CreatorFactory child creator for the argument value and
 * passes it to EnsureSubjectCompartmentTextCreateAdapter together with the injected model index
 * and diagram id. That adapter class is the only difference between the two handlers, and its
 * createCommand result is returned unchanged.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.AbstractOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.EnsureSubjectCompartmentTextCreateAdapter
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation

import com.google.inject.Inject

import java.util.Optional

import org.eclipse.emf.common.command.Command

class EnsureSubjectCompartmentTextCreateOperationHandler : AbstractOperationHandler<CreateNodeOperation>(
    "Compartment Text", *arrayOf("label:as_label")
) {
    /**
     * Its modelIndex is handed to the adapter on each call, so injection must complete before the
     * first createCommand.
     */
    @Inject
    lateinit var state: ModelState

    @Inject
    @DiagramId
    lateinit var diagramId: String

    override fun handles(operation: Operation?): Boolean {
        if (operation !is CreateNodeOperation) {
            return false
        }
        // A null args map yields null from the safe call, which "== true" treats as false.
        return operation.elementTypeId == "label:as_label" && operation.args?.containsKey("compConstDefine") == true
    }

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val compConstDefine =
            operation.args?.get("compConstDefine") as String?
        if (null != compConstDefine) {
            val creator = CreatorFactory.createCompartmentTextChildCreator(compConstDefine)
            val adapter = EnsureSubjectCompartmentTextCreateAdapter(
                index = state.modelIndex,
                diagramId = diagramId,
                creator = creator,
                compConstDefine = compConstDefine
            )
            return adapter.createCommand(operation)
        }
        // Returned when the argument is missing or null; the adapter is never built in that case.
        return Optional.empty()
    }
}
