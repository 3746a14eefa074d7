/*
 * Turns a routing-point change from the client into one EMF command that writes new bend points
 * onto each edge and, when the operation carries a router kind, stores it in that edge's args.
 * Each entry yields a SetCommand for the bend points followed by a SimpleCommand for the router
 * kind, and all pairs go into one CompoundCommand in entry order. An id that matches no edge
 * aborts the whole operation with a GLSPServerException.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation.override

import cn.com.norromex.artstudio.charon.diagram.base.action.ChangeRoutingPointsOperationExtension
import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.glsp.graph.util.set
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler
import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand

import com.google.inject.Inject

import java.util.Collections
import java.util.Optional

import kotlin.jvm.optionals.getOrNull

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.edit.domain.EditingDomain

/**
 * 重写边按钮点移动Operation，
 */
class OverrideChangeRoutingPointsHandler : BasicOperationHandler<ChangeRoutingPointsOperationExtension>() {
    @Inject
    lateinit var state: ModelState
    @Inject
    lateinit var editingDomain: EditingDomain
    override fun createCommand(operation: ChangeRoutingPointsOperationExtension): Optional<Command> {
        val index = state.getModelIndex()
        val newRoutingPoints = operation.newRoutingPoints

        // distinctBy keeps the first entry for each elementId and drops the points of later
        // duplicates; it compares the raw ids, before any ref prefix is removed.
        val uniquePoints = newRoutingPoints.distinctBy { it.elementId } //去重，有时候会同一个element出几个

        val allCommands = uniquePoints.flatMap { changedRoutingPoints ->
            val id = if (changedRoutingPoints.elementId.startsWith("ref")){
                // The greedy pattern removes everything from "ref(" through the last ")", e.g.
                // "ref(p1)e7" becomes "e7"; an id starting with "ref" but holding no parentheses
                // stays unchanged.
                changedRoutingPoints.elementId.replace(regex = Regex("ref\\(.*\\)"), replacement = "")
            }else{
                changedRoutingPoints.elementId
            }
            val element = index.getNotation(id.toString(), UEdge::class.java).getOrNull()
                ?: throw GLSPServerException("Model element not found! ID: $id")

            val routingPointsCommand = org.eclipse.emf.edit.command.SetCommand.create(
                editingDomain,
                element,
                NotationPackage.Literals.UEDGE__BEND_POINTS,
                changedRoutingPoints.newRoutingPoints,
            )

            val routerCommand: Command = object : SimpleCommand(element, {

                // The router kind is read from the whole operation, so every edge gets the same
                // value; a missing key leaves args untouched, and a non-String value fails the
                // cast.
                val args = operation.args["routerKind"] as String?
                if (args != null) {
                    element.args["routerKind"] = args
                }
            }) {
                override fun getAffectedObjects(): MutableCollection<*> {
                    return Collections.singletonList(element)
                }
            }

            listOf(routingPointsCommand, routerCommand)
        }

        val compound = CompoundCommand(allCommands)
        // The list is empty only when no routing points were sent, and then no command is
        // returned.
        return if (compound.commandList.isEmpty()) Optional.empty() else Optional.of(compound)
    }
}
