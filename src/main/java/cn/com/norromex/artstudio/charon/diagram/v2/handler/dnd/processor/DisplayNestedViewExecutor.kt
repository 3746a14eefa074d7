/*
 * Shows the members of a SysML element under a diagram notation. It creates border port points and
 * nested nodes only for members not already shown, and lays the nodes out on a two-column grid
 * inside a freeform compartment. The flat entry handles one level. The hierarchical entry also
 * turns Part and Action children into container nodes and walks down into them depth-first. Each
 * created notation is registered in the shared ModelIndex right away, so later duplicate checks,
 * grid placement and connector syncing can find it. All generated commands run directly, without
 * the command stack.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor

import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.builder.node.NodeNotationCommandBuilder
import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.builder.node.NodeNotationCreationContext
import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.NotationDisplayService
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.UpdateType
import cn.com.norromex.artstudio.charon.diagram.notation.display.DisplayInheritedMemberHelper
import cn.com.norromex.artstudio.charon.diagram.notation.helper.CompartmentHelper
import cn.com.norromex.artstudio.charon.diagram.notation.onDiagram
import cn.com.norromex.artstudio.charon.diagram.v2.context.action.RelationshipType
import cn.com.norromex.artstudio.charon.glsp.graph.GBoundsAware
import cn.com.norromex.artstudio.charon.glsp.graph.GNode
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.uml.base.command.AbstractRecordingCommand

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.Type
import kotlin.math.floor

/**
 * 嵌套视图执行器：
 *  - 对“当前层”的元素展示直接成员（border port 点与嵌套节点）
 *  - 层级模式下对其中的“容器子元素”（Part/Action）创建容器节点并递归下钻，展示其子成员
 *
 *  - 已展示的成员（嵌套节点与 border port 点）会被跳过，避免重复创建。
 *
 * 复用既有辅助类：DisplayNestedMemberCollector（按入口取待展示语义）、DisplayBorderPortResolver（过滤）、
 * DisplayNotationUnderOwnerHelper（去重）、DisplayBorderPortNotationHelper（创建 border port 点）、
 * NodeNotationCommandBuilder（创建嵌套节点 notation）。
 */
class DisplayNestedViewExecutor(
    private val index: ModelIndex,
    private val nodeCmdBuilder: NodeNotationCommandBuilder,
) {

    /**
     * 平铺模式：只展示当前层的直属成员，不下钻子元素；按入口需要同步已展示特性间的连线。
     */
    fun executeFlat(option: String, semanticOwner: Element, notationOwner: UGraphElement) {
        // An owner that is not a Type is ignored entirely, so nothing is shown and no connectors
        // are synced.
        val ownerType = semanticOwner as? Type ?: return
        val members = collectFilteredMembers(option, semanticOwner, ownerType)
        displayMissingMembers(members, ownerType, notationOwner)
        if (shouldSyncConnectorEdges(option)) syncConnectorEdgesForDisplayedFeatures(notationOwner)
    }

    /**
     * 层级模式：从根开始逐层展示直属成员，并对容器子元素递归下钻。
     */
    fun executeHierarchical(option: String, rootSemanticOwner: Element, rootNotationOwner: UGraphElement) {
        walkLevel(option, rootSemanticOwner, rootNotationOwner)
    }

    /**
     * Each level shows its own members and syncs its connectors before visiting any child, so a
     * child's level always sees its parent's nodes already in place.
     */
    private fun walkLevel(option: String, semanticOwner: Element, notationOwner: UGraphElement) {
        val ownerType = semanticOwner as? Type ?: return
        val members = collectFilteredMembers(option, semanticOwner, ownerType)
        displayMissingMembers(members, ownerType, notationOwner)
        // 下钻前同步本层已展示特性之间的连线。
        if (shouldSyncConnectorEdges(option)) syncConnectorEdgesForDisplayedFeatures(notationOwner)
        val children = DisplayNestedMemberCollector
            .resolveRecursiveChildren(option, semanticOwner)
            .filter { DisplaySemanticRefIdHelper.isResolvable(index, it) }
        for (child in children) {
            // A child that is not shown yet and is neither a Part nor an Action gets no notation,
            // so its whole subtree is skipped.
            val childNotation = ensureContainerNotation(notationOwner, semanticOwner, child) ?: continue
            walkLevel(option, child, childNotation)
        }
    }

    /** displayFeaturesNested / displayPartsNested / displayActionsNested 三种入口都需在本层展示后触发连线同步。 */
    private fun shouldSyncConnectorEdges(option: String): Boolean = when (option) {
        "displayFeaturesNested",
        "displayPartsNested",
        "displayActionsNested" -> true
        else -> false
    }

    /**
     * A member is kept only if border port rules allow it for this owner type and its element can
     * be resolved through the index.
     */
    private fun collectFilteredMembers(option: String, semanticOwner: Element, ownerType: Type): List<Element> =
        DisplayNestedMemberCollector.collectDirect(option, semanticOwner)
            .filter { DisplayBorderPortResolver.shouldDisplayFeature(it, ownerType) }
            .filter { DisplaySemanticRefIdHelper.isResolvable(index, it) }

    /**
     * Members already shown are dropped first, so repeating the same entry creates nothing new.
     */
    private fun displayMissingMembers(members: List<Element>, ownerType: Type, notationOwner: UGraphElement) {
        // border port 按 owner 下已有的端口点去重；其余成员按 owner 下已有的嵌套节点去重。
        val toCreate = members.filter { member ->
            if (DisplayBorderPortResolver.isBorderPortFeature(member, ownerType)) {
                DisplayNotationUnderOwnerHelper.findBorderPortUnderOwner(index, notationOwner, member) == null
            } else {
                findNestedUnderOwner(notationOwner, member) == null
            }
        }
        // Border ports are created and executed at once, before any nested node, so this call
        // receives only the border port subset of the missing members.
        DisplayBorderPortNotationHelper.createBorderPortNotations(
            notationOwner,
            toCreate.filter { DisplayBorderPortResolver.isBorderPortFeature(it, ownerType) },
            semanticOwner = ownerType,
            executeImmediately = true,
        )
        // The whole missing list is passed on; the callee filters out border ports itself and
        // checks each member again for an existing nested node.
        displayMissingNestedNodes(notationOwner, ownerType, toCreate)
    }

    private fun displayMissingNestedNodes(notationOwner: UGraphElement, ownerType: Type, missing: List<Element>) {
        val targets = missing.filter {
            !DisplayBorderPortResolver.isBorderPortFeature(it, ownerType) &&
                findNestedUnderOwner(notationOwner, it) == null
        }
        if (targets.isEmpty()) return

        // The compartment must exist first, because the start index is read from the children of
        // its graph model.
        ensureFreeformCompartment(notationOwner)
        // The start slot comes from the lowest node already in the compartment, so new nodes begin
        // on the row below it.
        val startIndex = computeStartIndexFromExistingNodes(notationOwner)

        val containable = notationOwner as? UContainable ?: return
        // 每个待建节点依次占用一个网格槽位。
        var consumedSlots = 0
        for (member in targets) {
            // consumedSlots counts one per target. For example, with startIndex 4 the first target
            // takes slot 4 and the second takes slot 5. A slot is used up even when the builder
            // returns no command.
            val slot = startIndex + consumedSlots
            consumedSlots = slot - startIndex + 1
            val location = computeGridLayoutLocation(slot)
            val creationContext = NodeNotationCreationContext(
                semantic = member,
                location = location,
                isRelativePosition = true,
                notationOwner = containable,
                args = DisplayInheritedMemberHelper.displayMemberOwnerArgs(ownerType, member),
            )
            // The builder yields an Optional; an empty one means no node is created for this
            // member.
            nodeCmdBuilder.build(creationContext).ifPresent { cmd ->
                executeWithoutNestedRecording(cmd)
                // Registering right after execution lets the next lookup in this loop and the
                // later connector sync see the new node.
                registerCreatedNotation(creationContext, member)
            }
        }
    }

    private fun registerCreatedNotation(context: NodeNotationCreationContext, semantic: Element) {
        // The notation is only available from the context's supplier after the command has run; if
        // it is missing or not containable, nothing is registered.
        val notation = context.supplierOrNull?.invoke() as? UContainable ?: return
        index.updateNotation(notation, false)
        (notation as? UNode)?.let {
            // Only UNode notations get their displayed text refreshed from the semantic element.
            NotationDisplayService.applyUpdateOnNode(it, semantic, UpdateType.UPDATE_TEXT)
        }
    }

    /**
     * 递归支撑：若子元素尚未作为嵌套节点展示在父 notation 之下，则就地创建其容器节点。
     * 这样“容器子元素”自身也是节点，从而下一层循环能在其上继续展示其直属成员。
     */
    private fun ensureContainerNotation(
        parentNotation: UGraphElement,
        parentSemanticOwner: Element,
        childSemantic: Element,
    ): UGraphElement? {
        // An existing nested node is reused, so the walk descends into it without creating a
        // duplicate.
        val existing = findNestedUnderOwner(parentNotation, childSemantic)
        if (existing != null) return existing
        // 仅 Part/Action 可作为容器节点创建。
        val creatableAsContainer = childSemantic is PartUsage || childSemantic is ActionUsage
        if (!creatableAsContainer) return null

        ensureFreeformCompartment(parentNotation)
        // Each new container takes the first slot of the row below the lowest existing node; it
        // does not share the member loop's slot counter.
        val startIndex = computeStartIndexFromExistingNodes(parentNotation)
        val containable = parentNotation as? UContainable ?: return null
        // 创建成功后注册，使后续去重与连线同步能查到新建节点。
        val creationContext = NodeNotationCreationContext(
            semantic = childSemantic,
            location = computeGridLayoutLocation(startIndex),
            isRelativePosition = true,
            notationOwner = containable,
            args = DisplayInheritedMemberHelper.displayMemberOwnerArgs(parentSemanticOwner, childSemantic),
        )
        nodeCmdBuilder.build(creationContext).ifPresent { cmd ->
            executeWithoutNestedRecording(cmd)
            registerCreatedNotation(creationContext, childSemantic)
        }
        // The result is looked up again rather than taken from the builder, so it is null when
        // creation failed and the caller then skips this child.
        return findNestedUnderOwner(parentNotation, childSemantic)
    }

    /**
     * 通过 [DisplayNotationUnderOwnerHelper.findNestedNodeUnderOwner] 查找 owner 下已展示的嵌套节点。
     */
    private fun findNestedUnderOwner(owner: UGraphElement, semantic: Element): UGraphElement? =
        DisplayNotationUnderOwnerHelper.findNestedNodeUnderOwner(index, owner, semantic, false)

    /**
     * Connectors are synced only when the owner lies on a diagram that has an ID. There must also
     * be at least two displayed feature notations that map to at least two distinct semantic IDs.
     */
    private fun syncConnectorEdgesForDisplayedFeatures(notationOwner: UGraphElement) {
        val semanticDiagram = notationOwner.onDiagram() ?: return
        val diagramId = index.getNotationId(semanticDiagram) ?: return
        val notations = collectDisplayedFeatureNotations(notationOwner)
        if (notations.size < 2) return
        val semanticIds = notations.mapNotNull(::resolveSemanticId).toSet()
        if (semanticIds.size < 2) return
        val compound = CompoundCommand()
        // Display commands for CONNECTORS relationships among the selected notations are appended
        // to the compound, which then runs as one flattened batch.
        DisplayRelationshipNotationHelper.appendDisplayCommands(
            index,
            diagramId,
            DisplayRelationshipNotationHelper.SelectionContext(notations, semanticIds, true),
            RelationshipType.CONNECTORS,
            compound,
        )
        executeWithoutNestedRecording(compound)
    }

    /**
     * Every descendant is searched depth-first, not just direct children, and the owner itself is
     * left out. The linked set keeps the order of discovery and drops repeats.
     */
    private fun collectDisplayedFeatureNotations(owner: UGraphElement): Set<UGraphElement> {
        val containable = owner as? UContainable ?: return emptySet()
        val result = linkedSetOf<UGraphElement>()
        fun walk(container: UContainable) {
            for (child in container.children) {
                val childGraph = child as? UGraphElement ?: continue
                // Only container and border nodes that resolve to an element in the model are
                // kept.
                if (childGraph !== owner &&
                    childGraph.notationType in setOf("TContainerNode", "TBorderNode") &&
                    resolveSemanticId(childGraph) != null) {
                    result += childGraph
                }
                (childGraph as? UContainable)?.let { walk(it) }
            }
        }
        walk(containable)
        return result
    }

    /**
     * An element ID counts only when it is non-blank and the index can still find a model for it.
     */
    private fun resolveSemanticId(notation: UGraphElement): String? =
        notation.semantic?.elementId?.takeIf { it.isNotBlank() }?.takeIf { index.getModel(it).isPresent }

    companion object {
        private const val ITEMS_PER_ROW = 2
        private const val GRID_STEP_X = 80.0
        private const val GRID_STEP_Y = 50.0
    }

    /**
     * For example, slot 3 gives column 3 % 2 = 1 and row 3 / 2 = 1, so x = 10 + 80 = 90 and y = 10
     * + 50 = 60.
     */
    private fun computeGridLayoutLocation(slot: Int): GPoint {
        val x = 10.0 + (slot % ITEMS_PER_ROW) * GRID_STEP_X
        val y = 10.0 + (slot / ITEMS_PER_ROW) * GRID_STEP_Y
        return GraphUtil.point(x, y)
    }

    /**
     * Returns 0 when the owner has no graph model, no freeform compartment or no rectangle
     * children.
     */
    private fun computeStartIndexFromExistingNodes(notationOwner: UGraphElement): Int {
        val gOwner = index.getNotationId(notationOwner)?.let(index::getGModel) as? GBoundsAware ?: return 0
        val gElement = gOwner as GNode
        val freeForm = gElement.children.firstOrNull { it.type == "comp:as_freeform" } ?: return 0
        val rectChildren = freeForm.children.filter { it.type == "node:as_rect" }
        val maxRelativeY = rectChildren
            .mapNotNull { (it as? GBoundsAware)?.position?.y }
            .maxOrNull() ?: return 0
        // For example, a lowest y of 60 gives row floor(50 / 50) = 1, so the start is (1 + 1) * 2
        // = 4. A y below 10 would give a negative row, which is clamped to 0, so the start is 2.
        var currentRow = floor((maxRelativeY - 10.0) / GRID_STEP_Y).toInt()
        if (currentRow < 0) currentRow = 0
        return (currentRow + 1) * ITEMS_PER_ROW
    }

    private fun ensureFreeformCompartment(notationOwner: UGraphElement) {
        val containable = notationOwner as? UContainable ?: return
        val freeForm = CompartmentHelper.findFreeformCompartment(containable) as? UCompartment
        // A freeform compartment that already has a graph model is kept as it is.
        if (freeForm != null && hasGModel(freeForm as UGraphElement)) return
        // A compartment without a graph model is handed to the removal helper before a new one is
        // created.
        if (freeForm != null) CompartmentHelper.removeEmptyFreeformIfNeeded(freeForm)
        val result = CompartmentHelper.createFreeformCompartmentCommand(containable)
        result?.command?.let(::executeWithoutNestedRecording)
    }

    /**
     * 直接执行“补全视图”流程内部生成的命令，不经命令栈记录：
     * 复合命令逐条展开执行，[AbstractRecordingCommand] 调用 doExecute，其余命令调用 execute。
     */
    private fun executeWithoutNestedRecording(command: Command) {
        // Compound commands are flattened recursively, and the command list is copied before
        // iteration. Recording commands run doExecute and all others run execute, so nothing goes
        // through the command stack.
        when (command) {
            is CompoundCommand -> command.commandList.toList().forEach { executeWithoutNestedRecording(it) }
            is AbstractRecordingCommand -> command.doExecute()
            else -> command.execute()
        }
    }

    /**
     * A notation counts as rendered only when the index has an ID for it and a graph model under
     * that ID.
     */
    private fun hasGModel(notation: UContainable): Boolean {
        val id = index.getNotationId(notation) ?: return false
        return index.getGModel(id) != null
    }

    private fun hasGModel(notation: UGraphElement): Boolean {
        val id = index.getNotationId(notation) ?: return false
        return index.getGModel(id) != null
    }
}
