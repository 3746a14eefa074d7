/*
 * Turns the generic notation-command call into an edge-specific one: the default
 * createNotationCommand takes the source and target suppliers out of args and hands them to
 * createEdgeNotationCommand, which implementers supply.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable

import java.util.function.Supplier

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject

/**
 * 边命令创建器
 *
 */
interface EdgeNotationCommandCreator : NotationCommandCreator {
    /**
     * This default passes the whole args map on unchanged, so the two supplier entries stay
     * visible to createEdgeNotationCommand and to anything it calls.
     */
    @Override
    override fun createNotationCommand(
        notationOwner: Supplier<UContainable>,
        semanticElement: Supplier<out EObject?>?,
        args: Map<String, kotlin.Any?>): Command {
        // Both supplier keys are required; a missing or null value makes the cast throw. The type
        // argument is not checked here.
        val sourceNotationSupplier = args["sourceNotationSupplier"] as Supplier<UContainable>
        val targetNotationSupplier = args["targetNotationSupplier"] as Supplier<UContainable>
        return createEdgeNotationCommand(
            notationOwner, semanticElement, sourceNotationSupplier, targetNotationSupplier, args)
    }

    /**
     * Implementers get source and target already unpacked; AbstractEdgeNotationCommandCreator
     * builds a VisitDescriptorCommand from them.
     */
    fun createEdgeNotationCommand(
        notationOwner: Supplier<UContainable>,
        semanticElement: Supplier<out EObject?>?,
        sourceNotationSupplier: Supplier<UContainable>,
        targetNotationSupplier: Supplier<UContainable>,
        args: Map<String, kotlin.Any?>
    ): Command
}
