package cn.com.norromex.artstudio.charon.diagram.merge

import cn.com.norromex.artstudio.charon.uml.base.merge.TwoWayNamespaceMergeService
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Namespace

/**
 * Merges a namespace parsed from the textual notation into the model: the model's namespace is
 * changed to match the parsed one, through commands that are built here and executed by the
 * caller.
 */
class SysMLv2ModelMerger {

    /**
     * @property featureChangeCommands the commands that bring the model in line with the text, in
     * execution order; empty when nothing differs
     */
    class MergeResult(val featureChangeCommands: List<Command>)

    /**
     * Builds the commands that make [existing] (a namespace of the model) match [parsed]. An
     * element that is not a namespace gives no commands.
     */
    fun mergeWithChangeCommands(existing: EObject, parsed: Namespace): MergeResult {
        val namespace = existing as? Namespace ?: return MergeResult(emptyList())
        // A new service per merge, as one service keeps the old root while it builds a merge.
        val command = TwoWayNamespaceMergeService().mergeByNewModel(parsed, namespace)
        val commands = (command as? CompoundCommand)?.commandList ?: listOf(command)
        return MergeResult(commands.toList())
    }
}
