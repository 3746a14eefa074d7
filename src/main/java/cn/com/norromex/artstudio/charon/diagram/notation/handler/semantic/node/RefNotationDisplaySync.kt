/*
 * Pairs notation-creating commands with a follow-up command that runs NotationDisplayService BOTH
 * updates on the created node. Descriptor commands are collected from the command tree, and the
 * created UNode is matched to the semantic Element by id when the follow-up executes. A separate
 * builder does the same for a member node inside a compartment of an existing host.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.command.LazySimpleCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.NotationDisplayService
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.UpdateType
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject

/** 从 [Command] 树中递归收集 [VisitDescriptorCommand]。 */
fun findVisitDescriptorCommands(cmd: Command): List<VisitDescriptorCommand> =
    when {
        cmd is VisitDescriptorCommand -> listOf(cmd)
        // Recurses depth-first in list order, so nested compounds are flattened and other command
        // types contribute nothing.
        cmd is CompoundCommand -> cmd.commandList.flatMap { findVisitDescriptorCommands(it) }
        else -> emptyList()
    }

/**
 * 对于引用型 Notation 创建命令，若引用语义为 Element，则追加 [NotationDisplayService] 的 BOTH 更新。
 */
fun commandsWithRefNotationDisplaySync(
    @Suppress("unused") index: ModelIndex,
    notationCreateCmd: Command,
    refSemantic: EObject,
): List<Command> {
    // A reference that is not an Element gets no sync command, only the original command in a
    // one-element list.
    if (refSemantic !is org.eclipse.syson.sysml.Element) return listOf(notationCreateCmd)
    return commandsWithNotationDisplaySync(notationCreateCmd) { refSemantic }
}

/**
 * 通用：为「刚创建/变更 notation 的 [Command]」追加语义侧 Element 上的 [NotationDisplayService] 同步命令。
 *
 * 调用方式：先渲染 notation，再执行 display。
 *
 * 若没有任何 [VisitDescriptorCommand]，仅返回原命令。
 */
fun commandsWithNotationDisplaySync(
    notationCreateCmd: Command,
    semanticSupplier: () -> EObject,
): List<Command> {
    if (findVisitDescriptorCommands(notationCreateCmd).isEmpty()) return listOf(notationCreateCmd)
    // The supplier is not called here; it is handed to the lazy command, so the semantic is looked
    // up only when that command runs.
    return listOf(notationCreateCmd, createNotationDisplaySyncCommand(notationCreateCmd, semanticSupplier))
}

/** 若 [created] 是语义 id 与 [semantic] 一致的 [UNode]，返回该节点，否则返回 null。 */
private fun resolveCreatedUNode(
    created: EObject,
    semantic: org.eclipse.syson.sysml.Element,
): UNode? {
    val node = created as? UNode ?: return null
    val semanticId = semantic.elementId
    val createdSemanticId = node.semanticId
    // A null or blank semantic id never matches, so a node is never paired with an element through
    // a missing id.
    if (semanticId.isNullOrBlank() || createdSemanticId != semanticId) return null
    return node
}

/** 在 [host] 中查找语义类型为 [compSemanticTypeId] 的分区，对其中与语义元素对应的成员节点执行 display 同步。 */
fun createCompartmentMemberDisplaySyncCommand(
    host: UContainable,
    compSemanticTypeId: String,
    semanticSupplier: () -> EObject,
): Command =
    LazySimpleCommand(
        { host as EObject },
        { root ->
            val semantic = semanticSupplier() as? org.eclipse.syson.sysml.Element
            val container = root as? UContainable
            if (semantic == null || container == null) {
                return@LazySimpleCommand
            }
            // Only the first matching compartment is used; if none is found, the command does
            // nothing.
            val comp = CompartmentMemberSync.findCompartmentRecursive(container, compSemanticTypeId) ?: return@LazySimpleCommand
            // Only direct UNode children are checked, and the first one carrying the element's id
            // is updated.
            val node =
                comp.children
                    .filterIsInstance<UNode>()
                    .firstOrNull { it.semanticId == semantic.elementId }
                    ?: return@LazySimpleCommand
            NotationDisplayService.applyUpdateOnNode(node, semantic, UpdateType.BOTH)
        },
    )

private fun createNotationDisplaySyncCommand(
    notationCreateCmd: Command,
    semanticSupplier: () -> EObject,
): Command =
    LazySimpleCommand(
        { semanticSupplier() },
        { root ->
            val semantic = root as? org.eclipse.syson.sysml.Element ?: return@LazySimpleCommand
            // The list is reversed so that the last descriptor in tree order that produced a
            // matching node wins. Each descriptor's result is cast to a non-null EObject, which
            // throws if it is not one.
            val node =
                findVisitDescriptorCommands(notationCreateCmd)
                    .asReversed()
                    .firstNotNullOfOrNull { resolveCreatedUNode(it.get().invoke() as EObject, semantic) }
                    ?: return@LazySimpleCommand
            NotationDisplayService.applyUpdateOnNode(node, semantic, UpdateType.BOTH)
        },
    )
