/*
 * Turns a create-node request for a "label:as_label" element that carries a "compConstDefine"
 * argument into an EMF command. handles() filters the request, and createCommand() builds a child
 * creator from CreatorFactory for that argument and hands it, with the injected model index and
 * diagram id, to CompartmentTextCreateAdapter, which produces the command. Both injected fields
 * must be set before createCommand runs.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.AbstractOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.CompartmentTextCreateAdapter
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation

import com.google.inject.Inject

import java.util.Optional

import org.eclipse.emf.common.command.Command

/**
 * The spread passes the single type id as the superclass's vararg, next to the "Compartment Text"
 * label.
 */
class CompartmentTextCreateOperationHandler : AbstractOperationHandler<CreateNodeOperation>(
    "Compartment Text", *arrayOf("label:as_label")
) {
    /**
     * Supplies the model index passed to the adapter; reading it before injection throws
     * UninitializedPropertyAccessException.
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
        // When args is null, the safe call yields null and "== true" turns that into false, so
        // only a non-null map containing the key is accepted.
        return operation.elementTypeId == "label:as_label" && operation.args?.containsKey("compConstDefine") == true
    }

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val compConstDefine =
            operation.args?.get("compConstDefine") as String?
        if (null != compConstDefine) {
            val creator = CreatorFactory.createCompartmentTextChildCreator(compConstDefine)
            val adapter = CompartmentTextCreateAdapter(
                index = state.modelIndex,
                diagramId = diagramId,
                creator = creator,
                compConstDefine = compConstDefine
            )
            return adapter.createCommand(operation)
        }
        // Reached only when the argument is absent or null, so no command is produced.
        return Optional.empty()
    }
}
