/*
 * Keeps the entry, do and exit action compartments of a state-like notation node in step with the
 * actions its semantic state owns. A caller hands in a node-creation command, and a lazy command
 * is appended after it. Once the state object is available, that lazy command looks for the node
 * the creation produced, matching it by semantic id. It then asks CompartmentMemberSync to show
 * each action compartment on that node. If no created node matches, the sync falls back to every
 * UNode notation that the ModelIndex holds for the state.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.command.LazySimpleCommand
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.diagram.notation.types.CompartmentTypeConstants
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.ExhibitStateUsage
import org.eclipse.syson.sysml.StateDefinition
import org.eclipse.syson.sysml.StateUsage

/** 同步状态图元上 entry/do/exit 行为 compartment 的显隐。 */
object StateActionsCompartmentSync {
    /**
     * Order sets the order in which compartment show commands are appended to the compound.
     */
    private val STATE_ACTION_COMP_DEFINES = listOf(
        "entry_action_comp",
        "do_action_comp",
        "exit_action_comp",
    )

    fun isStateLikeElement(element: Element): Boolean {
        return element is StateUsage || element is StateDefinition || element is ExhibitStateUsage
    }

    fun hasStateActions(element: Element): Boolean {
        // Stops at the first compartment define whose semantic members are non-empty, so one entry
        // action is enough to return true.
        return STATE_ACTION_COMP_DEFINES.any { constDefine ->
            CompartmentMemberSync.collectSemanticMembers(element, constDefine).isNotEmpty()
        }
    }

    /**
     * 在图元创建命令之后追加一条延迟命令，取得状态对象后同步其行为 compartment；同步失败时忽略异常。
     */
    fun commandsWithStateActionsCompartmentSync(
        index: ModelIndex,
        diagramId: String,
        notationCreateCmd: Command,
        stateSupplier: () -> Element,
    ): List<Command> {
        // Without any visit descriptor command there is no created node to inspect, so no lazy
        // sync is appended.
        if (findVisitDescriptorCommands(notationCreateCmd).isEmpty()) return listOf(notationCreateCmd)
        return buildList {
            add(notationCreateCmd)
            add(LazySimpleCommand(
                rootSupplier = stateSupplier,
                action = { root ->
                    if (root is Element) {
                        runCatching {
                            // The returned command is executed directly inside the lazy action
                            // rather than being returned to the caller's command list.
                            syncActionsCompartmentAfterNotationCreate(
                                index,
                                diagramId,
                                notationCreateCmd,
                                root,
                            ).execute()
                        }
                    }
                },
            ))
        }
    }

    fun syncActionsCompartmentAfterNotationCreate(
        index: ModelIndex,
        diagramId: String,
        notationCreateCmd: Command,
        state: Element,
    ): Command {
        // Returns an empty command instead of null, so the lazy action can always call execute on
        // the result.
        if (!isStateLikeElement(state)) return SimpleCommand(state, f = { })
        if (!hasStateActions(state)) return SimpleCommand(state, f = { })

        var notationHost: UNode? = null
        // Visit commands are checked newest first, and the first created object matching the state
        // becomes the host.
        for (visitCmd in findVisitDescriptorCommands(notationCreateCmd).asReversed()) {
            val created = visitCmd.get().invoke() as EObject
            notationHost = resolveCreatedStateUNode(created, state)
            if (notationHost != null) break
        }
        if (notationHost == null) {
            // No created node matched, so the sync applies to all existing notations of the state
            // instead.
            return syncActionsCompartmentForState(index, state)
        }

        val host = notationHost
        return syncActionsCompartmentOnHost(index, host, state) ?: SimpleCommand(state, f = { })
    }

    fun syncActionsCompartmentForState(index: ModelIndex, state: Element): Command {
        if (!hasStateActions(state)) return SimpleCommand(state, f = { })

        // Uses the index's model id and falls back to the element id; if both are null, the !!
        // throws.
        val semanticId = (index.getModelId(state) ?: state.elementId)!!
        // Notation collections from every map entry are merged, and only UNode hosts are kept.
        val commands = index.getNotationsBySemantic(semanticId)
            .values
            .asSequence()
            .flatten()
            .filterIsInstance<UNode>()
            .mapNotNull { host ->
                syncActionsCompartmentOnHost(index, host, state)
            }
            .toList()

        return if (commands.isEmpty()) {
            SimpleCommand(state, f = { })
        } else {
            CompoundCommand(commands)
        }
    }

    internal fun syncActionsCompartmentOnHost(index: ModelIndex, host: UContainable, state: Element): Command? {
        // The semantic type id is looked up once from the entry define and reused for all three
        // compartments; if it is missing, nothing is synced.
        val compSemanticTypeId = CompartmentTypeConstants.getCompSemanticTypeId(
            "entry_action_comp",
        ) ?: return null
        val compound = CompoundCommand()
        for (constDefine in STATE_ACTION_COMP_DEFINES) {
            CompartmentMemberSync.ensureCompartmentShown(
                index = index,
                host = host,
                semanticOwner = state,
                compConstDefine = constDefine,
                compSemanticTypeId = compSemanticTypeId,
            )?.let(compound::append)
        }
        // Returns null when no compartment needed showing, so callers can substitute an empty
        // command or drop the host.
        return compound.commandList.takeIf(List<*>::isNotEmpty)?.let { compound }
    }

    private fun resolveCreatedStateUNode(created: EObject, state: Element): UNode? {
        val node = created as? UNode ?: return null
        val semanticId = state.elementId
        // Assumes every UNode is also a UTypeElement; the cast throws otherwise.
        val createdSemanticId = (node as UTypeElement).semanticId
        // A null or blank element id never matches, even when the node's semantic id is also
        // blank.
        return if (!semanticId.isNullOrBlank() && createdSemanticId == semanticId) node else null
    }
}
