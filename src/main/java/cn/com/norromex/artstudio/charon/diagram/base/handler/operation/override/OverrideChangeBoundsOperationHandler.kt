/*
 * Turns a change-bounds request into one compound command that edits the notation model. For each
 * requested element id, createCommand looks the id up in the model index as a node and as a label.
 * Nodes go through updateShape, which handles size, position and port side. Labels go through
 * updateLabelPosition. The commands come back in request order, and the injected state and editing
 * domain must be set before createCommand runs.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation.override

import cn.com.norromex.artstudio.charon.diagram.base.action.ChangeBoundsOperationExtension
import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.UPort
import cn.com.norromex.artstudio.charon.diagram.notation.clampResizeToTemplateDefault
import cn.com.norromex.artstudio.charon.diagram.notation.gmodel.ADimension
import cn.com.norromex.artstudio.charon.diagram.notation.isBoundsOnly
import cn.com.norromex.artstudio.charon.diagram.notation.templateDefaultSize
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.util.set
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler
import cn.com.norromex.artstudio.charon.glsp.server.types.ElementAndBounds
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand

import com.google.inject.Inject

import java.util.Optional

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.emf.edit.command.SetCommand
import org.eclipse.emf.edit.domain.EditingDomain

class OverrideChangeBoundsOperationHandler :
    BasicOperationHandler<ChangeBoundsOperationExtension>() {
    @Inject
    lateinit var state: ModelState
  @Inject
    lateinit var editingDomain: EditingDomain

    override fun createCommand(operation: ChangeBoundsOperationExtension): Optional<Command> {
        val compoundCommand = CompoundCommand()
        for (element in operation.newBounds) {
            // Each entry must be an ElementAndBounds; any other element type throws a
            // ClassCastException here.
            val id = (element as ElementAndBounds).elementId
            state.modelIndex.getNotation(id, UNode::class.java).map {
                updateShape(editingDomain, it, element, operation.args)
            }.ifPresent {
                for (command in it) compoundCommand.append(command)
            }
            // An id that resolves as both a UNode and a ULabel adds both sets of commands, and an
            // id that matches neither is skipped without error.
            state.modelIndex.getNotation(id, ULabel::class.java).map {
                updateLabelPosition(editingDomain, it, element)
            }.ifPresent {
                for (command in it) compoundCommand.append(command)
            }
        }
        // Returning empty when no entry produced a command means the request yields no command at
        // all.
        return if (compoundCommand.commandList.isEmpty()) Optional.empty() else Optional.of(compoundCommand)
    }

    private fun updateLabelPosition(editingDomain: EditingDomain, label: ULabel, elementAndBounds: ElementAndBounds): List<Command> {
        val commands: MutableList<Command> = mutableListOf()
        val newPosition = elementAndBounds.newPosition
        if (newPosition != null) {
            // The request's point is copied, so the label is given its own GPoint object rather
            // than the request's object.
            val command = SetCommand.create(editingDomain, label, NotationPackage.Literals.ULABEL__POSITION, EcoreUtil.copy(elementAndBounds.newPosition))
            commands.add(command)
        }
        return commands
    }

    private fun updateShape(editingDomain: EditingDomain, node: UNode, elementAndBounds: ElementAndBounds, args: Map<String, String?>): List<Command> {
        val commands: MutableList<Command> = mutableListOf()
        // Kept mutable because clamping a resize can replace the requested position.
        var newPosition: GPoint? = elementAndBounds.newPosition

        val requestedSize = elementAndBounds.newSize
        // A 0x0 size asks to reset the node to its template's default size
        var restorePreferred = false
        if (requestedSize != null) {
            val isBoundsOnly = node.isBoundsOnly
            // Only an exact 0x0 counts as a reset; for example, a 0x50 request is clamped like any
            // other resize.
            restorePreferred = requestedSize.width == 0.0 && requestedSize.height == 0.0
            val newSize = if (restorePreferred) {
                // If the node has no template default size, the requested 0x0 size is used as it
                // is.
                node.templateDefaultSize() ?: requestedSize
            } else {
                // Adjust the resize (and possibly the position) against the template's default size
                val clamped = node.clampResizeToTemplateDefault(newPosition, requestedSize)
                newPosition = clamped.first
                clamped.second
            }
            // Exact double equality is used; for example, a 100x40 template default and a 100x40
            // result give true, and no template default gives false.
            val atDefaultTemplateSize = node.templateDefaultSize()?.let {
                newSize.width == it.width && newSize.height == it.height
            } ?: false
            // For an ADimension, bounds-only nodes change only width and height, while other nodes
            // also get the new preferred size. Any other dimension is replaced by a copy of the
            // new size.
            val newDimension = when (val oldDimension = node.dimension) {
                is ADimension -> {
                    oldDimension.copy().apply {
                        height = newSize.height
                        width = newSize.width
                        if (!isBoundsOnly) {
                            prefHeight = newSize.height
                            prefWidth = newSize.width
                        }
                    }
                }
                else -> EcoreUtil.copy(newSize)
            }
            commands.add(
                SetCommand.create(editingDomain, node, NotationPackage.Literals.UNODE__DIMENSION, newDimension)
            )
            // isPS marks a node whose size was reset to, or lies at, the template's default size
            commands.add(SimpleCommand(node as EObject) {
                node.args["isPS"] = restorePreferred || atDefaultTemplateSize
            })
        }
        // This may be the clamped position, so it can differ from the one in the request.
        if (newPosition != null) {
            commands.add(
                SetCommand.create(editingDomain, node, NotationPackage.Literals.UNODE__POSITION, EcoreUtil.copy(newPosition))
            )
        }
        if (node is UPort) {
            // The port side is read from the operation-wide args, so every port in one request
            // receives the same side.
            val portSide = args["portSide"]
            if (portSide != null) {
                commands.add(
                    SetCommand.create(
                        editingDomain,
                        node,
                        NotationPackage.Literals.UPORT__SIDE,
                        portSide,
                    )
                )
            }
        }
        // The commands come out in the order dimension, isPS flag, position, port side.
        return commands
    }
}
