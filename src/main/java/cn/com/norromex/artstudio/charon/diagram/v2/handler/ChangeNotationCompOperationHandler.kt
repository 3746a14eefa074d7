/*
 * Turns one ChangeNotationCompOperation into a single CompoundCommand that changes how a notation
 * element and its compartments are shown. The handler looks the element up in the model index and
 * then appends commands in a fixed order. First come compartment visibility changes for the whole
 * subtree, then restoring missing members of shown compartments, then per-compartment member hides
 * and shows, and last an optional switch between diagram mode and rectangle mode. Nothing changes
 * until the returned command is executed. The injected ModelState and IdGenerator are read both
 * while building and inside the deferred lambdas.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.onDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.setCompartmentVisible
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.CompartmentMemberSync
import cn.com.norromex.artstudio.charon.diagram.notation.helper.CompartmentHelper
import cn.com.norromex.artstudio.charon.glsp.graph.GBoundsAware
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.graph.util.set
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand

import com.google.inject.Inject

import java.util.Optional

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand

/**
 * 处理 [ChangeNotationCompOperation]，负责：
 *  1. 切换 Compartment 的显示/隐藏。
 *  2. 增删 CompItem（成员），操作由 [CompItemInfo] 描述，
 *     调用 [CompartmentMemberSync] 执行操作。
 *  3. 切换图元类型（changeToDiagram）：将节点视为子图。
 */
class ChangeNotationCompOperationHandler :
    BasicOperationHandler<ChangeNotationCompOperation>() {

    /**
     * Supplies the model index while building commands and again when the diagram-mode lambda
     * runs, so it must be injected before createCommand is called.
     */
    @Inject
    lateinit var state: ModelState

    @Inject
    lateinit var idGenerator: IdGenerator

    /**
     * When elementId is null or matches no UContainable, this returns an empty CompoundCommand
     * rather than Optional.empty.
     */
    override fun createCommand(operation: ChangeNotationCompOperation): Optional<Command> {
        val compoundCommand = CompoundCommand()
        val modelIndex = state.getModelIndex()

        // 1. 定位目标 Notation 元素
        val notation = operation.elementId
            ?.let { modelIndex.getNotation(it, UContainable::class.java).orElse(null) }
            ?: return Optional.of(compoundCommand)

        // 2. 收集 Compartment 操作
        val showCompIds = operation.showCompIds?.filterNotNull()?.toSet() ?: emptySet()
        // Null entries are dropped and duplicates collapse. An id placed in both sets ends up
        // visible, because findAndUpdateCompartments passes shouldShow as the new state.
        val hideCompIds = operation.hideCompIds?.filterNotNull()?.toSet() ?: emptySet()

        // 3. 切换 Compartment 可见性
        findAndUpdateCompartments(notation, showCompIds, hideCompIds, compoundCommand)

        // 4. 显示 compartment 时，补回缺失的成员节点
        if (showCompIds.isNotEmpty()) {
            // This is appended after the visibility commands, so within the compound command it
            // runs after the compartments have been made visible.
            CompartmentMemberSync.appendEnsureCompartmentsShown(
                modelIndex, notation, showCompIds, compoundCommand
            )
        }

        // 5. 处理 CompItem 增删
        applyCompItemChanges(notation, operation.compItems, modelIndex, compoundCommand)

        // 6. 处理图元类型转换（矩形 ↔ 子图）
        val isChange2Diagram = operation.isChange2Diagram
        // A null flag leaves the node type untouched, and each non-null value picks a direction.
        if (isChange2Diagram != null) {
            if (isChange2Diagram == true) {
                applyChange2DiagramMode(notation, compoundCommand, toDiagram = true)
            } else if (isChange2Diagram == false) {
                applyChange2DiagramMode(notation, compoundCommand, toDiagram = false)
            }
        }

        return Optional.of(compoundCommand)
    }

    /**
     * 切换图元类型：设置子图标志、同步所在图的可见性，
     * 再按方向切换为子图或矩形。
     */
    private fun applyChange2DiagramMode(
        notation: UContainable,
        compoundCommand: CompoundCommand,
        toDiagram: Boolean,
    ) {
        // Notations that are not UNode get no mode change and no commands.
        val notationNode = notation as? UNode ?: return

        // 1) 切换子图标志
        compoundCommand.append(SimpleCommand(notationNode) {
            // The flag is written into the node's args map, and is not a typed property.
            notationNode.args["dgmIsNode"] = toDiagram
        })

        // 2) 同步所在图的可见性
        notationNode.onDiagram()?.let { diagram ->
            compoundCommand.append(SimpleCommand(diagram) { obj ->
                (obj as? UGraphElement)?.isVisible = toDiagram
            })
        }
        // With two arguments this calls the private overload below that takes a UNode, not this
        // method again.
        if (toDiagram) {
            // 切换为子图：设置 gModelType 并按需创建 freeform compartment
            applyChange2DiagramMode(notationNode, compoundCommand)
        } else {
            // 切换为矩形 → 恢复 gModelType + 按需删除 freeform 消息区
            applyChangeToNode(notationNode, compoundCommand)
        }
    }

    /**
     * 切换为子图模式：设置节点 gModelType，
     * 没有 compartment 子节点时自动创建 freeform compartment 作为内容容器。
     */
    private fun applyChange2DiagramMode(
        uNode: UNode,
        compoundCommand: CompoundCommand,
    ) {

        // 设置节点类型为子图
        compoundCommand.append(SimpleCommand(uNode) {
            // The lambda runs at execution time, so the parent's GModel is looked up then, by an
            // id that getOrCreateId may create for the owner.
            uNode.gModelType = "node:as_diagram"
            // 若 parent 是 GBoundsAware，则放在原点并取 parent 的尺寸
            val parentGModel = uNode.owner?.let { parent ->
                state.modelIndex.getGModel(idGenerator.getOrCreateId(parent))
            }
            // Example: if the parent reports a size of 400×300, the node moves to (0,0) and
            // becomes 400×300. A null size moves it but keeps its dimension, and a
            // non-GBoundsAware parent changes neither.
            if (parentGModel is GBoundsAware) {
                val sz = parentGModel.size
                uNode.setPosition(GraphUtil.point(0.0, 0.0))
                if (sz != null) {
                    uNode.setDimension(GraphUtil.dimension(sz.width, sz.height))
                }
            }
        })

        // 没有 compartment 时创建 freeform compartment
        if (!hasDirectCompartments(uNode)) {
            // The children are checked while the command is built, before any appended command
            // runs. A null result appends nothing.
            CompartmentHelper.createFreeformCompartmentCommand(uNode)
                ?.let { compoundCommand.append(it.command) }
        }

    }

    /**
     * Only direct children count. A compartment nested deeper does not stop a freeform compartment
     * from being created.
     */
    private fun hasDirectCompartments(container: UContainable): Boolean =
        container.children.any { it is UCompartment }

    /**
     * 处理 compartment 成员增删。
     *
     * 对每个 CompItem（compId 为空白时跳过），忽略空白 ID 后逐条执行：
     *  - hideItemIds → 交给 [CompartmentMemberSync.appendHideMembers]
     *  - showItemIds → 交给 [CompartmentMemberSync.appendShowMembers]
     */
    private fun applyCompItemChanges(
        host: UContainable,
        compItems: List<CompItemInfo>?,
        modelIndex: ModelIndex,
        compoundCommand: CompoundCommand,
    ) {
        // Items run in list order, each hiding members before showing them. An item whose compId
        // is null or blank is skipped entirely.
        compItems?.filterNotNull()?.forEach { item ->
            val compId = item.compId?.takeIf { it.isNotBlank() } ?: return@forEach
            // Example: hideItemIds ["a", null, " "] becomes ["a"], and an empty result skips the
            // call.
            val hideIds = item.hideItemIds?.filterNotNull()?.filter { it.isNotBlank() } ?: emptyList()
            val showIds = item.showItemIds?.filterNotNull()?.filter { it.isNotBlank() } ?: emptyList()

            // 移除指定成员节点
            if (hideIds.isNotEmpty()) {
                CompartmentMemberSync.appendHideMembers(
                    host = host,
                    compSemanticTypeId = compId,
                    hideItemIds = hideIds,
                    compoundCommand = compoundCommand
                )
            }

            // 添加指定成员节点
            if (showIds.isNotEmpty()) {
                CompartmentMemberSync.appendShowMembers(
                    index = modelIndex,
                    host = host,
                    compSemanticTypeId = compId,
                    showItemIds = showIds,
                    compoundCommand = compoundCommand
                )
            }
        }
    }

    /**
     * 根据 [showCompIds] 与 [hideCompIds] 递归查找并更新 compartment 的 visible 状态。
     * 只有明确出现在 showCompIds 中的 compartment 才会被设为 visible，
     * 明确出现在 hideCompIds 中的才会被设为 invisible；未出现的保持原状。
     */
    private fun findAndUpdateCompartments(
        container: UContainable,
        showCompIds: Set<String>,
        hideCompIds: Set<String>,
        compoundCommand: CompoundCommand
    ) {
        // This walks the subtree depth first and appends one command per matched compartment.
        for (child in container.children) {
            if (child is UCompartment) {
                // The continue also skips the recursive call below, so descendants of a
                // compartment with no resolvable semantic type id are never visited.
                val semanticId = CompartmentMemberSync.resolveCompartmentSemanticTypeId(child)
                    ?: continue
                val shouldShow = showCompIds.contains(semanticId)
                val shouldHide = hideCompIds.contains(semanticId)
                if (shouldShow || shouldHide) {
                    // Compartments named in neither set get no command and keep their current
                    // visibility.
                    compoundCommand.append(setCompartmentVisible(child, shouldShow))
                }
            }
            findAndUpdateCompartments(child, showCompIds, hideCompIds, compoundCommand)
        }
    }

    /**
     * 切换为矩形模式：恢复 `gModelType`，
     * 子图区（freeform compartment）内没有节点或连线时将其删除。
     */
    private fun applyChangeToNode(uNode: UNode, cc: CompoundCommand) {
        cc.append(SimpleCommand(uNode) { uNode.gModelType = "node:as_rect" })

        // The lookup happens at build time, against the children as they are before the appended
        // commands run.
        val freeform = CompartmentHelper.findFreeformCompartment(uNode)
        if (freeform is UCompartment && shouldRemoveFreeformOnRevert(uNode, freeform)) {
            // Removal is asked for only when the compartment holds no notation, and it also
            // removes the separator before it.
            val removeFreeform = CompartmentHelper.deleteFreeformCompartmentCommand(
                compartment = freeform,
                removePrecedingSeparator = true,
                onlyIfEmpty = true
            )
            cc.append(removeFreeform)
        }
    }

    /**
     * Returns true only when the freeform compartment holds no edge and no non-compartment node.
     */
    private fun shouldRemoveFreeformOnRevert(uNode: UNode, freeform: UCompartment): Boolean {
        // 子图区内存在节点或连线时不删除
        return !hasNotationInCompartment(freeform)
    }

    private fun hasNotationInCompartment(compartment: UCompartment): Boolean {
        // Nested compartments do not count, so a freeform compartment whose only child is a
        // UCompartment is treated as empty.
        return compartment.children.any { it is UEdge || (it is UNode && it !is UCompartment) }
    }
}
