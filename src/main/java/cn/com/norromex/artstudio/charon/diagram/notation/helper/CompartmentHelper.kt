/*
 * Builds EMF commands that find, create and delete the freeform compartment among a container
 * node's children, and walks owner chains to find swimlane performers and the container that hosts
 * a swimlane. Creation returns a command together with a Supplier, so the new compartment is
 * looked up only when the Supplier is read. Deletion re-checks the compartment when it runs. It
 * also removes a separator label directly above the compartment and resyncs separators on
 * package-like owners.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.helper

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.compoundCommandOf
import cn.com.norromex.artstudio.charon.diagram.notation.command.LazySimpleCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.FreeformCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.SeparatorDescriptor
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.delete.util.ExtendedEcoreUtil

import java.util.function.Supplier

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand

/**
 * 复合节点内 [UCompartment]（如 TFreeformCompartment 等）的统一查找、增删命令封装。
 */
object CompartmentHelper {

    /**
     * Pairs the command with a Supplier. The Supplier is read later, so callers get the
     * compartment the command produced rather than a value fixed at build time.
     */
    data class CreateFreeformResult(
        val command: Command,
        val target: Supplier<UContainable>
    )

    /**
     * 在 [owner] 的直接 children 中查找 TFreeformCompartment（不包含子树）。
     */
    @JvmStatic
    fun findFreeformCompartment(owner: UContainable): UContainable? {
        /**
         * Matches direct children by notationType only and returns the first match, or null;
         * grandchildren are never searched.
         */
        return owner.children.firstOrNull { child -> child.notationType == "TFreeformCompartment" }
    }

    @JvmStatic
    fun isSwimlaneContainer(container: UContainable?): Boolean {
        // A null container or a null owner yields false.
        return container?.owner?.gModelType == "node:as_group"
    }

    @JvmStatic
    fun isSwimlanePerformer(node: UNode): Boolean {
        // Accepts Boolean true or the exact string "true"; "TRUE" or 1 gives false unless
        // semanticType matches.
        val attr = node.args["swimlanePerformer"]
        return attr == true || attr == "true" ||
            node.args["semanticType"] == "sysml2_SwimlanePerformer"
    }

    @JvmStatic
    fun findSwimlanePerformer(start: UContainable?): UNode? {
        var current = start
        while (current != null) {
            // The walk starts at start itself, so start can be returned. Compartments are skipped
            // even when they are UNode instances.
            if (current is UNode && current !is UCompartment && isSwimlanePerformer(current)) {
                return current
            }
            current = current.owner
        }
        return null
    }

    @JvmStatic
    fun findHostOutsideSwimlane(swimlane: UNode): UNode? {
        // Starts at the owner, so the swimlane itself is never returned. Returns the first
        // TContainerNode ancestor that is neither a group nor a performer.
        var current = swimlane.owner
        while (current != null) {
            if (current is UNode && current !is UCompartment &&
                current.notationType == "TContainerNode" &&
                current.gModelType != "node:as_group" &&
                !isSwimlanePerformer(current)
            ) {
                return current
            }
            current = current.owner
        }
        return null
    }

    @JvmStatic
    fun createFreeformCompartmentCommand(owner: UContainable): CreateFreeformResult? {
        // Other owners get null, which callers must handle.
        if (owner.notationType != "TContainerNode") {
            return null
        }
        // An existing compartment is reused and paired with an empty command, so no second
        // compartment is added.
        findFreeformCompartment(owner)?.let { existing ->
            return CreateFreeformResult(CompoundCommand(), Supplier { existing })
        }
        val addFreeform = VisitDescriptorCommand.createCommand({ owner }, FreeformCompartmentDescriptor())
        val command = if (CompartmentSeparatorSupport.isPackageLike(owner)) {
            // The owner is resolved when the command executes, after addFreeform has already run.
            val syncPackageSeparators = LazySimpleCommand({ owner }) { container ->
                (container as? UContainable)?.let { CompartmentSeparatorSupport.syncPackageSeparators(it) }
            }
            compoundCommandOf(addFreeform, syncPackageSeparators)
        } else {
            // The separator is added before the freeform, leaving it directly above the
            // compartment, which is where the deletion code looks for it.
            val addSeparator = VisitDescriptorCommand.createCommand({ owner }, SeparatorDescriptor())
            compoundCommandOf(addSeparator, addFreeform)
        }
        val target = addFreeform.descriptorTarget
        return CreateFreeformResult(command, Supplier { target.invoke() })
    }

    @JvmStatic
    @JvmOverloads
    fun removeEmptyFreeformIfNeeded(
        freeform: UCompartment?,
        removePrecedingSeparator: Boolean = true
    ) {
        // A null compartment is a no-op.
        freeform ?: return
        // Runs immediately rather than returning a command, and only deletes when the compartment
        // is empty.
        executeDeleteEmptyFreeform(freeform, removePrecedingSeparator, onlyIfEmpty = true)
    }

    private fun executeDeleteEmptyFreeform(
        comp: UCompartment,
        removePrecedingSeparator: Boolean,
        onlyIfEmpty: Boolean
    ) {
        // Skips detached compartments, for example ones already deleted.
        if (comp.eResource() == null || comp.eContainer() == null) {
            return
        }
        if (comp.gModelType != "comp:as_freeform") {
            return
        }
        if (comp.eResource() == null) {
            return
        }
        // With onlyIfEmpty false, both this check and the swimlane check are bypassed.
        if (onlyIfEmpty && comp.children.isNotEmpty()) {
            return
        }
        val owner = comp.owner as? UContainable
        if (onlyIfEmpty && isSwimlaneContainer(owner)) {
            return
        }
        if (owner != null && removePrecedingSeparator) {
            // With children [separator, freeform], idx is 1, so the separator is deleted first.
            // Index 0, or -1 when the compartment is not found, deletes nothing.
            val idx = owner.children.indexOf(comp)
            if (idx > 0) {
                val prev = owner.children[idx - 1]
                if (prev is ULabel && prev.gModelType == "as_separator") {
                    ExtendedEcoreUtil.delete(prev, true)
                }
            }
        }
        ExtendedEcoreUtil.delete(comp, true)
        // The compartment is already gone, so the separator sync sees the owner's final child
        // list.
        if (owner != null && CompartmentSeparatorSupport.isPackageLike(owner)) {
            CompartmentSeparatorSupport.syncPackageSeparators(owner)
        }
    }

    /**
     * @param removePrecedingSeparator 删除 compartment 前是否一并删除所属容器中紧邻其上方的 `as_separator`。
     * @param onlyIfEmpty 为 true 时仅当 compartment 无子节点才删除。
     */
    @JvmStatic
    @JvmOverloads
    fun deleteFreeformCompartmentCommand(
        compartment: UCompartment,
        removePrecedingSeparator: Boolean = true,
        onlyIfEmpty: Boolean = true
    ): Command {
        // Checks run at build time and again inside executeDeleteEmptyFreeform, because children
        // may change before execution.
        if (compartment.gModelType != "comp:as_freeform") {
            return CompoundCommand()
        }
        if (onlyIfEmpty && compartment.children.isNotEmpty()) {
            return CompoundCommand()
        }
        return SimpleCommand(compartment) { target ->
            (target as? UCompartment)?.let { compartment ->
                executeDeleteEmptyFreeform(compartment, removePrecedingSeparator, onlyIfEmpty)
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun deleteFreeformCompartmentUnderContainerCommand(
        container: UContainable,
        removePrecedingSeparator: Boolean = true,
        onlyIfEmpty: Boolean = true
    ): Command {
        // A missing match, or a match that is not a UCompartment, yields an empty command.
        val compartment = findFreeformCompartment(container) as? UCompartment
            ?: return CompoundCommand()
        return deleteFreeformCompartmentCommand(
            compartment,
            removePrecedingSeparator,
            onlyIfEmpty
        )
    }
}
