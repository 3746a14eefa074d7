/*
 * Creates requirement nodes and attaches documentation-compartment refresh steps to the commands
 * they produce. On the normal path, each notation command from the base adapter is expanded
 * through the sync helper. The helper gets a lambda that reads the created semantic element from
 * the deferred semantic command only when it calls it. When the operation asks for notation only,
 * no semantic element is created, so createCommand instead looks up the referenced element and
 * appends a refresh after the whole compound command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.command.LazySimpleCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element

/**
 * 需求框创建：notation 命令附带需求文档区同步。
 *
 * [createCommand] 仅创建 notation 时，为引用的需求追加文档区刷新。
 */
open class RequirementNodeCreateAdapter<E : EObject>(
    index: ModelIndex,
    diagramId: String,
    define: NodeDefine<E>,
    creator: NodeNotationCommandCreator?,
    styleProvider: Style = StyleProvider()
) : NodeCreateAdapter<E>(index, diagramId, define, creator, styleProvider) {
    /**
     * 为每条 notation 命令附加需求文档区同步命令。
     */
    @Suppress("UNCHECKED_CAST")
    override fun createNotationCommands(
        semanticOwner: EObject,
        notationOwner: UContainable?,
        operation: CreateNodeOperation,
        gModelOwner: GModelElement?,
        semanticCommand: DeferredResultCommand<*>
    ): List<Command> {
        return super.createNotationCommands(semanticOwner, notationOwner, operation, gModelOwner, semanticCommand)
            .flatMap {
                RequirementDocCompartmentSync
                    .commandsWithRequirementDocCompartmentSync(index, diagramId, it) {
                        // Kept lazy so that the created element is taken from the deferred
                        // semantic command only when the helper invokes it; the cast assumes that
                        // result is an Element.
                        semanticCommand.get().invoke() as Element
                    }
            }
    }

    /**
     * 仅创建 notation 时，在合并命令之后追加被引用需求的文档区刷新。
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val optional = super.createCommand(operation)
        // Only the "notation" mode takes the extra path; any other value, or a missing arg,
        // returns the base result unchanged.
        if (operation.args["semanticOrNotation"] != "notation") {
            return optional
        }
        return optional.map { compoundCommand -> appendDocSyncForRefRequirement(compoundCommand, operation) }
    }

    private fun appendDocSyncForRefRequirement(
        compoundCommand: Command,
        operation: CreateNodeOperation
    ): Command {
        // A missing or non-String refElementId, an id not found in the index, or a model that is
        // not an Element each return the command unchanged.
        val refSemantic =
            (operation.args["refElementId"] as? String)
                ?.let { index.getModel(it).getOrNull() as? Element }
                ?: return compoundCommand
        if (!RequirementDocCompartmentSync.isRequirementElement(refSemantic)) {
            return compoundCommand
        }
        // A requirement with no documentation needs no compartment refresh, so no extra step is
        // added.
        if (!RequirementDocCompartmentSync.hasDocumentation(refSemantic)) {
            return compoundCommand
        }
        val command = CompoundCommand()
        command.append(compoundCommand)
        command.append(
            LazySimpleCommand(
                { refSemantic }, { runCatching {
                // The creation command is passed in together with the requirement, and the sync
                // command is built and executed only at run time, after that command.
                RequirementDocCompartmentSync.syncDocCompartmentAfterNotationCreate(
                    index, diagramId,
                    compoundCommand, refSemantic
                ).execute()
            } }
            )
        )
        return command
    }

}
