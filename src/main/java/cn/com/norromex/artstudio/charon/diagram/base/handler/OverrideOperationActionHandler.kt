/*
 * Executes the command that an operation handler returns against the diagram's model state, then
 * works out what the diagram and the model tree must redraw. executeHandler takes snapshots before
 * execution (the owners of deleted elements, the descendants of a label-edited element) and runs
 * the command. It then asks ImpliedRelationshipTrigger for implied relationship changes. After
 * that it either takes an incremental GModel delete path or builds a TreeRefreshDelta plus refresh
 * actions for every affected diagram. The snapshots live in private fields that
 * buildTreeRefreshDelta reads later in the same call, so those steps must run in that order on one
 * instance. An OperationResponseAction built from the command's created or deleted effect objects
 * is appended last.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler

import cn.com.norromex.artstudio.charon.diagram.base.action.CenterActionExtension
import cn.com.norromex.artstudio.charon.diagram.base.action.OperationResponseAction
import cn.com.norromex.artstudio.charon.diagram.base.action.modeltree.AddModelTreeNodeAction
import cn.com.norromex.artstudio.charon.diagram.base.action.modeltree.DeleteModelTreeNodeAction
import cn.com.norromex.artstudio.charon.diagram.base.action.modeltree.UpdateModelTreeNodeAction
import cn.com.norromex.artstudio.charon.diagram.base.action.operation.ExperimentOperation
import cn.com.norromex.artstudio.charon.diagram.base.display.TreeRefreshDelta
import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.CreateElementByRefOperation
import cn.com.norromex.artstudio.charon.diagram.base.handler.implied.ImpliedRelationshipTrigger
import cn.com.norromex.artstudio.charon.diagram.base.handler.session.DiagramRefreshActionFactory
import cn.com.norromex.artstudio.charon.diagram.base.handler.session.SessionActionCopper
import cn.com.norromex.artstudio.charon.diagram.base.service.effect.CreatedEffectService
import cn.com.norromex.artstudio.charon.diagram.base.service.effect.DeletedEffectService
import cn.com.norromex.artstudio.charon.diagram.base.service.effect.EffectService
import cn.com.norromex.artstudio.charon.diagram.base.service.modeltree.ModelTreeDynamicPathResolver
import cn.com.norromex.artstudio.charon.diagram.base.service.modeltree.resolveSemanticId as resolveSemanticIdFor
import cn.com.norromex.artstudio.charon.diagram.base.service.modeltree.resolveSemanticIdFromLabelId
import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.diagram.notation.helper.CompartmentHelper
import cn.com.norromex.artstudio.charon.glsp.graph.GBoundsAware
import cn.com.norromex.artstudio.charon.glsp.graph.GEdge
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GNode
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.actions.SetDirtyStateAction
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.SessionId
import cn.com.norromex.artstudio.charon.glsp.server.di.project.impact.DiagramImpactContext
import cn.com.norromex.artstudio.charon.glsp.server.di.project.impact.DiagramImpactResolver
import cn.com.norromex.artstudio.charon.glsp.server.diagram.DiagramConfiguration
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.ext.handler.action.WrapperAction
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.ModelSubmissionHandler
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.RequestBoundsAction
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.UpdateModelAction
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.ApplyLabelEditOperation
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.ChangeContainerOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateEdgeOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.DeleteOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationActionHandler
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationHandler
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.parrot.model.LibraryLoader

import com.google.inject.Inject

import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import org.eclipse.emf.common.command.AbstractCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.EndFeatureMembership
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.FlowEnd
import org.eclipse.syson.sysml.FlowUsage
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.Redefinition

/**
 * Operation handler whose execution step, tree delta building, incremental delete steps and ID
 * resolution are open or protected, so subclasses can replace single steps while keeping the order
 * that executeHandler drives.
 */
open class OverrideOperationActionHandler : OperationActionHandler() {
    /**
     * Used only by submitModel, which always submits with the reason "operation".
     */
    @Inject
    lateinit var submissionHandler: ModelSubmissionHandler

    /**
     * Fallback ID source when the model index has no ID for an object; it is also passed into
     * every DiagramImpactContext this class builds.
     */
    @Inject
    lateinit var idGenerator: IdGenerator

    /**
     * The diagram this handler instance serves; comparing it with "default-model-explorer" is how
     * the code tells model tree operations from diagram operations throughout.
     */
    @Inject
    @DiagramId
    lateinit var diagramId: String

    /**
     * Shared model state: the model index, the semantic resource, the diagram roots and command
     * execution all go through it.
     */
    @Inject
    lateinit var state: ModelState

    /**
     * Decides whether an operation yields a creation response and extracts created effect objects
     * from a command; it is checked before deletedEffectService.
     */
    @Inject
    lateinit var createdEffectService: CreatedEffectService

    /**
     * Fallback effect service for the operation response when createdEffectService does not
     * support the operation.
     */
    @Inject
    lateinit var deletedEffectService: DeletedEffectService

    /**
     * Passed into DiagramImpactContext so the impact resolver can look beyond this diagram.
     */
    @Inject
    lateinit var projectSession: ProjectSession

    /**
     * Maps a command to the IDs of the diagrams it affects; an empty result means only this
     * diagram is treated as affected.
     */
    @Inject
    lateinit var diagramImpactResolver: DiagramImpactResolver

    /**
     * Available to RefreshActions through the handler reference passed in executeHandler.
     */
    @Inject
    lateinit var diagramRefreshActionFactory: DiagramRefreshActionFactory

    /**
     * Copies center actions to the model tree session when the operation ran on a diagram.
     */
    @Inject
    lateinit var sessionActionCopper: SessionActionCopper

    /**
     * Session ID put on every WrapperAction so the client can route the incremental delete result.
     */
    @Inject
    @SessionId
    lateinit var sessionId: String

    /**
     * Turns a semantic ID into the path of tree node IDs that the operation response carries.
     */
    @Inject
    lateinit var modelTreeDynamicPathResolver: ModelTreeDynamicPathResolver

    /**
     * Tells performIncrementalDiagramDelete whether the client must measure bounds before the
     * model is shown.
     */
    @Inject
    lateinit var diagramConfiguration: DiagramConfiguration

    /**
     * 删除操作中被删除元素的容器语义 ID
     * 在 executeHandler 中由 DeleteOperation 分支填充，
     * 在 buildTreeRefreshDelta 中消费
     */
    private var pendingDeleteOwnerIds: List<String> = emptyList()

    /**
     * label 编辑操作中被改动元素在命令执行前已存在的子孙模型元素 ID
     */
    private var pendingLabelEditDescendantIds: Set<String> = emptySet()

    /**
     * 当前是否需要针对子孙元素做 diff（非纯文本的 label 编辑才为 true）。
     */
    private var pendingLabelEditTracksDescendants: Boolean = false

    /**
     * Full submission for this handler; the incremental delete path bypasses it and sends its own
     * UpdateModel or RequestBounds action.
     */
    override fun submitModel(): List<Action> = submissionHandler.submitModel("operation")

    /**
     * 执行处理器返回的命令，并构建图与模型树的刷新动作。
     */
    override fun executeHandler(operation: Operation, handler: OperationHandler<*>): List<Action> {

        // 执行有效检查：确保处理器返回了真正的命令
        val command = handler.execute(operation)
        // An empty Optional means the handler had nothing to do: no state changes, no refresh and
        // no response, and the pending fields keep their previous values.
        if (command.isEmpty()) {
            LOGGER.warn(
                "[CmdExecute] SKIPPED-无命令: op={}, handler={}, diagramId={}",
                operation.kind,
                handler::class.simpleName,
                diagramId
            )
            return none()
        }

        // canExecute is only logged here; execution goes ahead whatever it returns.
        val realCommand = command.get()
        LOGGER.info(
            "[CmdExecute] executing: op={}, handler={}, cmdType={}, canExecute={}, diagramId={}",
            operation.kind,
            handler::class.simpleName,
            realCommand::class.simpleName,
            realCommand.canExecute(),
            diagramId
        )

        // 删除前预采集"容器语义 ID"
        var preModifiedContainerIds: List<String> = emptyList()
        // Owner IDs are read before execution because once the command runs, the deleted model may
        // no longer have a container or an index entry. Deleting two parts of one package yields a
        // single owner ID after distinct.
        if (operation is DeleteOperation) {
            preModifiedContainerIds = operation.elementIds
                .mapNotNull { id ->
                    val model = state.modelIndex.getModel(id).orElse(null) ?: return@mapNotNull null
                    val owner = model.eContainer() ?: return@mapNotNull null
                    state.modelIndex.getModelId(owner)
                }
                .distinct()
        }
        // Always reassigned, so a non-delete operation never sees the owners left by an earlier
        // delete.
        pendingDeleteOwnerIds = preModifiedContainerIds

        // label 编辑前预采集"被改动元素的子孙 semanticId 集合（执行前快照）"
        val descendantTrackStartNanos = System.nanoTime()
        val labelEditOp = operation as? ApplyLabelEditOperation
        // Descendant tracking is on only for label edits that isTextOnlyLabelEdit rejects. The
        // snapshot taken here is later subtracted from the post-execution descendant set to find
        // children the edit created.
        pendingLabelEditTracksDescendants = labelEditOp != null && !isTextOnlyLabelEdit(labelEditOp)
        pendingLabelEditDescendantIds = if (pendingLabelEditTracksDescendants) {
            // A label ID that does not resolve to a semantic ID leaves the snapshot empty.
            resolveSemanticId(labelEditOp?.labelId)?.let { descendantSemanticIds(it) } ?: emptySet()
        } else {
            emptySet()
        }
        if (labelEditOp != null) {
            // Converts elapsed nanoseconds to milliseconds, e.g. 2_500_000 ns gives 2.5 ms; it is
            // logged only for label edits.
            val descendantMs = (System.nanoTime() - descendantTrackStartNanos) / 1_000_000.0
            LOGGER.info(
                "[Perf] labelEditDescendants: tracked={}, ms={}",
                pendingLabelEditTracksDescendants, descendantMs
            )
        }

        // 执行命令（+ ImpliedRelationshipTrigger 钩子）
        val impliedAffectedElements = try {
            // Goes through the overridable hook, which by default calls state.execute.
            exexcuteCommand(realCommand)
            // For an ExperimentOperation the implied relationship trigger is not called at all and
            // the affected list is empty.
            if (operation is ExperimentOperation) {
                // 实验性操作不触发隐式关系
                emptyList()
            } else {
                // The third argument is true unless the operation is a text-only label edit; the
                // returned elements later widen both the tree delta and the set of refreshed
                // diagrams.
                ImpliedRelationshipTrigger.onCommandExecuted(
                    realCommand, state,
                    !isTextOnlyLabelEdit(operation)
                )
            }
        } catch (e: RuntimeException) {
            // Only RuntimeException is caught; it is logged with the operation and command type
            // and rethrown, so no refresh actions or response are built for a failed command.
            LOGGER.error(
                "[CmdExecute] execute FAILED: op={}, cmdType={}, diagramId={}",
                operation.kind,
                realCommand::class.simpleName,
                diagramId,
                e
            )
            throw e
        }
        LOGGER.info(
            "[CmdExecute] executed OK: op={}, cmdType={}, diagramId={}",
            operation.kind,
            realCommand::class.simpleName,
            diagramId
        )

        // 只影响当前图且无隐式关系变化的删除走增量删除快速路径
        if (operation is DeleteOperation
            && diagramId != "default-model-explorer"
        ) {
            // The fast path needs a delete on a real diagram whose command touches no other
            // diagram. For example, affected ["d1"] with diagramId "d1" qualifies, while
            // ["d1","d2"] falls through to the full refresh.
            val affectedDiagrams = getCommandAffect(realCommand)
            val onlyOwningDiagram = affectedDiagrams.isEmpty()
                    || (affectedDiagrams.size == 1 && affectedDiagrams[0] == diagramId)
            val removedImpliedIds =
                ImpliedRelationshipTrigger.getRemovedImpliedRelationshipIds()
            val createdImpliedIds =
                ImpliedRelationshipTrigger.getCreatedImpliedRelationshipIds()
            // Any implied relationship that was created or removed forces the full path, because
            // the model tree has to change as well.
            val needsTreeRefresh = removedImpliedIds.isNotEmpty()
                    || createdImpliedIds.isNotEmpty()
            if (onlyOwningDiagram && !needsTreeRefresh) {
                val incrementalActions = performIncrementalDiagramDelete(
                    operation, realCommand
                )
                // An empty result (no root or nothing to delete) is not final; control falls
                // through to the full refresh below.
                if (incrementalActions.isNotEmpty()) return incrementalActions
            }
        }

        // 构建模型树增量刷新数据，并合并隐式关系的变化
        val treeDelta = mergeImpliedDelta(
            buildTreeRefreshDelta(operation, realCommand),
            impliedAffectedElements,
            ImpliedRelationshipTrigger.getRemovedImpliedRelationshipIds(),
            ImpliedRelationshipTrigger.getCreatedImpliedRelationshipIds()
        )

        // 判断影响的图表并刷新
        val commandAffect = getCommandAffect(realCommand)
        // When the resolver reports no diagrams, the current diagram is refreshed alone; the list
        // is mutable so the rules below can extend it.
        val affectedDiagramIds = buildList {
            if (commandAffect.isEmpty()) add(diagramId) else addAll(commandAffect)
        }.toMutableList()
        // 树侧删除后保证树本身被刷新
        if (operation is DeleteOperation
            && diagramId == "default-model-explorer"
            && !affectedDiagramIds.contains("default-model-explorer")
        ) {
            // A delete started from the model tree must refresh the tree itself even when the
            // resolver did not report it.
            affectedDiagramIds.add("default-model-explorer")
        }
        // 创建元素后模型树需要出现对应的树节点
        if ((operation is CreateOperation || operation is CreateElementByRefOperation)
            && !affectedDiagramIds.contains("default-model-explorer")
        ) {
            // Creations from any diagram must make new nodes appear in the model tree.
            affectedDiagramIds.add("default-model-explorer")
        }
        // 隐式关系影响到的图也需要刷新
        if (impliedAffectedElements.isNotEmpty()) {
            // Diagrams showing implied relationship changes are added; duplicates already in the
            // list are not filtered out.
            affectedDiagramIds.addAll(resolveImpliedAffectedDiagramIds(impliedAffectedElements))
        }
        // RefreshActions is built for the collected diagram IDs with this handler inside
        // TreeRefreshDelta.withDelta and the merged delta; null entries in its result are dropped.
        val refreshActions =
            TreeRefreshDelta.withDelta(treeDelta, RefreshActions(affectedDiagramIds, this)).filterNotNull()
        // Cleared once consumed so the owner snapshot of this delete cannot reach a later call.
        pendingDeleteOwnerIds = emptyList()
        // Refresh actions come first, followed by the operation response for the clients.
        return refreshActions + buildCreatedResponseForClients(operation, realCommand)
    }

    /**
     * 增量图形删除操作：
     * 仅移除 DeleteOperation 的目标 GModel 及其相关 Edge 后返回 UpdateModel/RequestBounds，
     * 不重新生成整张图。
     *
     * @return 无法解析出要删除的 GModel 时返回空列表
     */
    protected open fun performIncrementalDiagramDelete(
        operation: DeleteOperation,
        command: Command
    ): List<Action> {
        // Without a root for this diagram the caller falls back to the full refresh.
        val root = state.getRootByDiagramId(diagramId) ?: return emptyList()

        // From here the order matters. Removed IDs are expanded to whole subtrees, and impacted
        // freeforms are found before removal because the removed elements, and thus their freeform
        // ancestors, cannot be reached afterwards. Then elements are removed, groups dissolved,
        // dangling edges dropped and empty freeforms cleaned up.
        val deletedIds = resolveDeletedGModelIds(operation)
        if (deletedIds.isEmpty()) return emptyList()

        val allRemovedIds = mutableSetOf<String>()
        collectRemovedElementIds(root, deletedIds, allRemovedIds)
        val impactedFreeformIds = collectImpactedFreeformIds(root, allRemovedIds)

        removeGModelElements(root, allRemovedIds)

        dissolveSingletonGroupNodes(root)

        // Edges elsewhere in the tree whose source or target was just removed would point at
        // nothing, so they are dropped after node removal.
        removeDanglingEdges(root, allRemovedIds)
        removeStaleFreeformGModels(root, impactedFreeformIds)

        // The revision is raised before the root is stored so the client treats the edited root as
        // a newer model.
        root.revision++
        state.updateRoot(diagramId, root)

        // With client layout the client measures bounds first through RequestBoundsAction;
        // otherwise the model is sent directly. In both cases the diagram is marked dirty with the
        // reason "operation".
        val modelActions = if (diagramConfiguration.needsClientLayout()) {
            listOf(
                WrapperAction(diagramId, sessionId, RequestBoundsAction(root)),
                WrapperAction(diagramId, sessionId, SetDirtyStateAction(true, "operation"))
            )
        } else {
            listOf(
                WrapperAction(diagramId, sessionId, UpdateModelAction(root, false)),
                WrapperAction(diagramId, sessionId, SetDirtyStateAction(true, "operation"))
            )
        }
        return modelActions
    }

    /**
     * 将 DeleteOperation 的元素 ID 解析为要删除的 GModel ID，
     * 同时加入对应 UTypeElement 的语义 ID
     */
    protected open fun resolveDeletedGModelIds(operation: DeleteOperation): Set<String> {
        // Both the raw ID and the semantic ID of its UTypeElement notation are collected, so
        // GModel elements keyed by either form are removed. For example, "n1" with semanticId "s9"
        // gives {"n1","s9"}; blank IDs are skipped.
        val deletedIds = mutableSetOf<String>()
        operation.elementIds.forEach { labelId ->
            if (labelId.isNullOrBlank()) return@forEach
            deletedIds.add(labelId)
            state.modelIndex.getNotation(labelId, UTypeElement::class.java)
                .ifPresent { notation -> notation.semanticId?.let { deletedIds.add(it) } }
        }
        return deletedIds
    }

    /**
     * 收集命中删除目标的元素及其全部后代元素的 ID
     */
    private fun collectRemovedElementIds(
        element: GModelElement,
        deletedIds: Set<String>,
        out: MutableSet<String>
    ) {
        // A matching element brings in all its descendants without further matching; elements with
        // a null or empty ID never match but their children are still searched.
        val elementId = element.id
        if (!elementId.isNullOrEmpty() && deletedIds.contains(elementId)) {
            collectAllDescendantIds(element, out)
            out.add(elementId)
        } else {
            element.children.forEach { collectRemovedElementIds(it, deletedIds, out) }
        }
    }

    /**
     * 递归收集所有后代元素的 ID
     */
    private fun collectAllDescendantIds(element: GModelElement, out: MutableSet<String>) {
        // Children without an ID are not recorded but their own children are still walked.
        element.children.forEach { child ->
            if (!child.id.isNullOrEmpty()) out.add(child.id)
            collectAllDescendantIds(child, out)
        }
    }

    /**
     * Removes matching children from each child list; a removed child takes its subtree with it,
     * so only surviving children are recursed into.
     */
    protected open fun removeGModelElements(parent: GModelElement, removedIds: Set<String>) {
        parent.children.removeIf { child ->
            if (!child.id.isNullOrEmpty() && removedIds.contains(child.id)) return@removeIf true
            removeGModelElements(child, removedIds)
            return@removeIf false
        }
    }

    /**
     * Dissolves group nodes ("node:as_group" or "node:group_container") left with at most one
     * GNode child. A single remaining node replaces the group at the group's index, and a group
     * with no node children is removed outright; non-node children of a dissolved group go with
     * it.
     */
    protected open fun dissolveSingletonGroupNodes(root: GModelElement) {
        val groups = mutableListOf<GModelElement>()
        // Groups are collected pre-order, so the reversed list handles the deepest groups first; a
        // node lifted out of an inner group then counts toward its outer group's node count.
        collectGroupNodes(root, groups)
        // 逆序处理，先处理最内层的分组
        for (group in groups.asReversed()) {
            // The root or a detached group has no parent to lift into and is skipped.
            val parent = group.parent ?: continue
            val nodeChildren = group.children.filterIsInstance<GNode>()
            if (nodeChildren.size > 1) {
                continue
            }
            // The index is taken before any change, so the lifted node takes the group's slot and
            // the group, pushed one place right, is then removed by identity.
            val groupIndex = parent.children.indexOf(group)
            // The child's position was relative to the group, so the offsets are added: group at
            // (100,50) and child at (10,20) gives (110,70). Missing positions leave the child's
            // position unchanged.
            if (nodeChildren.size == 1) {
                val remaining = nodeChildren[0]
                if (group is GBoundsAware && remaining is GBoundsAware) {
                    val groupPos = group.position
                    val childPos = remaining.position
                    if (groupPos != null && childPos != null) {
                        remaining.position = GraphUtil.point(
                            groupPos.x + childPos.x,
                            groupPos.y + childPos.y
                        )
                    }
                }
                // Taken out of the group first so the node is held by only one child list when it
                // is inserted into the parent.
                group.children.remove(remaining)
                if (groupIndex >= 0) {
                    parent.children.add(groupIndex, remaining)
                } else {
                    parent.children.add(remaining)
                }
            }
            parent.children.remove(group)
        }
    }

    private fun collectGroupNodes(element: GModelElement, out: MutableList<GModelElement>) {
        // Only these two group types are ever dissolved; the check runs on every element, the root
        // included.
        if (element.type == "node:as_group" || element.type == "node:group_container") {
            out.add(element)
        }
        element.children.forEach { collectGroupNodes(it, out) }
    }

    // 删除所有还引用已删除元素的边
    protected open fun removeDanglingEdges(parent: GModelElement, removedIds: Set<String>) {
        // Any GEdge whose source or target ID is in the removed set is dropped wherever it sits;
        // other children, edges included, are recursed into.
        parent.children.removeIf { child ->
            if (child is GEdge) {
                if (removedIds.contains(child.sourceId) || removedIds.contains(child.targetId)) {
                    return@removeIf true
                }
            }
            removeDanglingEdges(child, removedIds)
            return@removeIf false
        }
    }

    /**
     * 收集受删除影响的自由区（freeform）ID：被删元素的自由区祖先及其子树中的自由区
     */
    protected open fun collectImpactedFreeformIds(
        root: GModelElement,
        removedIds: Set<String>
    ): Set<String> {
        // Nothing was removed, so no freeform can be affected and the tree is not walked.
        if (removedIds.isEmpty()) {
            return emptySet()
        }
        val impactedFreeformIds = mutableSetOf<String>()
        collectImpactedFreeformIds(root, removedIds, ArrayDeque(), impactedFreeformIds)
        return impactedFreeformIds
    }

    /**
     * Walks the tree keeping a stack of enclosing freeform IDs. On hitting a removed element,
     * every enclosing freeform and every freeform inside the removed subtree are recorded, and the
     * walk does not go deeper. Example: freeform F1 holds node N, which holds freeform F2;
     * deleting N yields {F1, F2}.
     */
    private fun collectImpactedFreeformIds(
        element: GModelElement,
        removedIds: Set<String>,
        freeformAncestors: ArrayDeque<String>,
        out: MutableSet<String>
    ) {
        val elementId = element.id
        val isFreeform = element.type == "comp:as_freeform" &&
                !elementId.isNullOrBlank()
        // A freeform is pushed before its own removal check, so a removed freeform counts as its
        // own ancestor.
        if (isFreeform) {
            freeformAncestors.addLast(elementId)
        }
        if (!elementId.isNullOrBlank() && removedIds.contains(elementId)) {
            out.addAll(freeformAncestors)
            collectFreeformIdsInSubtree(element, out)
        } else {
            element.children.forEach {
                collectImpactedFreeformIds(it, removedIds, freeformAncestors, out)
            }
        }
        // Popping mirrors the push so sibling subtrees see only their own ancestors.
        if (isFreeform) {
            freeformAncestors.removeLast()
        }
    }

    /**
     * Records the element itself and any freeform at any depth below it, skipping blank IDs.
     */
    private fun collectFreeformIdsInSubtree(element: GModelElement, out: MutableSet<String>) {
        if (element.type == "comp:as_freeform") {
            val id = element.id
            if (!id.isNullOrBlank()) {
                out.add(id)
            }
        }
        element.children.forEach { collectFreeformIdsInSubtree(it, out) }
    }

    /**
     * Removes affected freeforms that shouldRemoveFreeformGModel approves, working bottom-up:
     * children are handled before their parent is checked.
     */
    protected open fun removeStaleFreeformGModels(
        parent: GModelElement,
        cleanupTargetFreeformIds: Set<String>
    ) {
        // No target freeforms means no walk.
        if (cleanupTargetFreeformIds.isEmpty()) {
            return
        }
        val children = parent.children
        var i = 0
        // An index loop is used because removals shift the list. For example, with [A, sep, F, B]
        // and i = 2, removing sep makes i = 1, removing F leaves [A, B], and the loop continues at
        // B without incrementing.
        while (i < children.size) {
            val child = children[i]
            removeStaleFreeformGModels(child, cleanupTargetFreeformIds)
            val childId = child.id
            if (child.type == "comp:as_freeform"
                && !childId.isNullOrBlank()
                && cleanupTargetFreeformIds.contains(childId)
                && shouldRemoveFreeformGModel(childId)
            ) {
                // The matching UCompartment notation is also detached from its container, so the
                // notation model loses the freeform together with the GModel.
                state.modelIndex.getNotation(childId, UCompartment::class.java)
                    .ifPresent { EcoreUtil.remove(it) }
                // 同时移除紧邻的分隔符
                if (i > 0 && children[i - 1].type == "as_separator") {
                    children.removeAt(i - 1)
                    i -= 1
                }
                children.removeAt(i)
                continue
            }
            i++
        }
    }

    /**
     * A blank ID is always kept. A missing notation means the GModel is stale and is removed.
     * Swimlane container freeforms are always kept. Otherwise the freeform is removed only when it
     * holds no content.
     */
    protected open fun shouldRemoveFreeformGModel(gModelId: String?): Boolean {
        if (gModelId.isNullOrBlank()) return false
        val compartment = state.modelIndex.getNotation(gModelId, UCompartment::class.java)
            .orElse(null) ?: return true // 若 notation 已不存在则清理旧 GModel 节点
        // 泳道容器的自由区不回收
        if (CompartmentHelper.isSwimlaneContainer(compartment.owner as? UContainable)) return false
        return !hasNotationInFreeform(compartment)
    }

    protected open fun hasNotationInFreeform(freeform: UCompartment): Boolean {
        // Content means an edge or a node that is not itself a compartment; nested compartments
        // alone leave the freeform counted as empty.
        return freeform.children.any { it is UEdge || (it is UNode && it !is UCompartment) }
    }

    /**
     * Overridable execution step used by executeHandler; by default the command runs through the
     * model state.
     */
    protected open fun exexcuteCommand(command: Command) {
        state.execute(command)
    }

    /**
     * 解析命令影响到的图 ID
     */
    open fun getCommandAffect(command: Command): List<String> =
        diagramImpactResolver.resolve(
            DiagramImpactContext(command, diagramId, sessionId, state, projectSession, idGenerator)
        ).diagramIds.toList()

    /**
     * 将隐式关系的变化合并进模型树刷新数据
     */
    private fun mergeImpliedDelta(
        delta: TreeRefreshDelta?,
        elements: List<Element>,
        removedImpliedIds: Set<String>,
        createdImpliedIds: Set<String>
    ): TreeRefreshDelta? {
        // Without a base delta the implied changes are dropped and null is returned.
        if (delta == null) return null
        // The model index ID is preferred over elementId, and blank IDs are discarded.
        val updatedIds = elements.mapNotNull { state.modelIndex.getModelId(it) ?: it.elementId }
            .filter { it.isNotBlank() }
        // With nothing to add, the original delta instance is returned unchanged.
        if (updatedIds.isEmpty() && removedImpliedIds.isEmpty() && createdImpliedIds.isEmpty()) {
            return delta
        }
        // Lists are concatenated and deduplicated keeping first order; created ["a"] plus implied
        // {"a","r1"} gives ["a","r1"].
        return delta.copy(
            createdSemanticIds = (delta.createdSemanticIds + createdImpliedIds).distinct(),
            deletedSemanticIds = (delta.deletedSemanticIds + removedImpliedIds).distinct(),
            updatedSemanticIds = (delta.updatedSemanticIds + updatedIds).distinct()
        )
    }

    /**
     * 解析隐式关系所影响的图 ID
     */
    private fun resolveImpliedAffectedDiagramIds(elements: List<Element>): List<String> {
        // The elements are wrapped in a no-op command so the same command-based resolver used for
        // real commands can find their diagrams.
        return diagramImpactResolver.resolve(
            DiagramImpactContext(
                AffectedElementsCommand(elements),
                diagramId,
                sessionId,
                state,
                projectSession,
                idGenerator
            )
        ).diagramIds.toList()
    }

    // 仅用于向 DiagramImpactResolver 传递受影响的元素
    private class AffectedElementsCommand(
        private val elements: List<Element>,
    ) : AbstractCommand() {
        /**
         * Never executed; it only reports the wrapped elements as its affected objects.
         */
        override fun canExecute(): Boolean = true

        override fun execute() {}

        override fun redo() {}

        override fun getAffectedObjects(): Collection<*> = elements

    }

    /**
     * 构建发给客户端的操作响应；图侧的居中动作会复制一份给模型树
     */
    private fun buildCreatedResponseForClients(
        operation: Operation,
        command: Command
    ): List<Action> {
        // A relationship created from the tree's context menu without coordinates gets no response
        // at all.
        if (isDiagramContextMenuCreateRelationship(operation)) return emptyList()
        val created = buildCreatedResponse(operation, command)
        if (created.isEmpty()) return emptyList()
        // On the model tree the response is returned unchanged, since there is nothing to copy.
        if (this.diagramId == "default-model-explorer") return created
        // Center actions are split from the rest; only copies addressed to the model tree are
        // returned in place of them, while other actions stay local.
        val centerActions = created.filter { it is CenterActionExtension }
        val localActions = created.filterNot { it is CenterActionExtension }
        val treeCopies = if (centerActions.isEmpty()) {
            emptyList()
        } else {
            sessionActionCopper.copy("default-model-explorer", centerActions)
        }
        return localActions + treeCopies
    }

    /**
     * 模型树右键菜单创建关系（未给出坐标）时不返回操作响应
     */
    private fun isDiagramContextMenuCreateRelationship(operation: Operation): Boolean {
        // Holds only for a CreateEdgeOperation on the tree whose args carry direction "inward" or
        // "outward", a non-blank semanticTypeId and a missing or blank locationX. For example,
        // {"direction":"outward","semanticTypeId":"x"} gives true.
        if (diagramId != "default-model-explorer" || operation !is CreateEdgeOperation) return false
        val args = operation.args ?: return false
        val direction = args["direction"] as? String
        val fromModelContextMenu = direction == "inward" || direction == "outward"
        if (!fromModelContextMenu) return false
        val sourceId = args["semanticTypeId"] as? String
        if (sourceId.isNullOrBlank()) return false
        return (args["locationX"] as? String).isNullOrBlank()
    }

    /**
     * 根据命令效果构建 OperationResponseAction
     */
    private fun buildCreatedResponse(
        operation: Operation,
        command: Command
    ): List<Action> {
        // The created service is checked first; when neither service supports the operation, no
        // response is built.
        val effectService: EffectService = when {
            createdEffectService.isSupport(operation) -> createdEffectService
            deletedEffectService.isSupport(operation) -> deletedEffectService
            else -> return emptyList()
        }
        val processResult = effectService.process(command)
        // The tree path comes from the last effect object with a semantic ID; it is cleared when
        // the effect is a standard library start or done element, so such responses carry no tree
        // path.
        var path: List<String> = resolveModelTreePath(processResult.effectObjects)
        val effectSemanticId =
            resolveStandardLibraryStartOrDoneSemanticId(processResult.effectObjects)
        if (effectSemanticId != null) path = emptyList()
        val relatedElementIds =
            resolveRelatedElementIds(processResult.effectObjects, operation)

        val operationResponseAction = OperationResponseAction()
        // 模型树侧的删除不返回关联元素和路径
        if (this.diagramId == "default-model-explorer" && operation is DeleteOperation) {
            operationResponseAction.relatedElementIds = emptyList()
        } else {
            operationResponseAction.relatedElementIds = relatedElementIds
            operationResponseAction.path = path
        }

        // The kind is set on every response so the client can match it to the operation it sent.
        operationResponseAction.operationKind = operation.kind

        return listOf(operationResponseAction)
    }

    /**
     * 构建模型树侧的居中动作
     */
    private fun buildTreeCenterAction(
        semanticId: String,
        effectObjects: List<EObject>,
        path: List<String>
    ): CenterActionExtension {
        // The first tree in the index is used. Without one, the ID and type fall back to
        // "default-model-explorer", and the name falls back to the tree label, then its
        // gModelType, then the same constant.
        val tree = state.modelIndex.getAllUTree().firstOrNull()
        val treeDiagramId =
            tree?.let { state.modelIndex.idGen.getOrCreateId(it) } ?: "default-model-explorer"
        val treeDiagramType = tree?.gModelType ?: "default-model-explorer"
        val treeDiagramName = tree?.label ?: (tree?.gModelType ?: "default-model-explorer")
        return CenterActionExtension(
            listOf(semanticId),
            treeDiagramId,
            treeDiagramType,
            treeDiagramName
        ).apply {
            // A single path is wrapped as a list of paths; an empty path becomes an empty list.
            this.path = if (path.isEmpty()) emptyList() else listOf(path)
        }
    }

    /**
     * 从效果对象中找出标准库 start / done 等元素的语义 ID
     */
    private fun resolveStandardLibraryStartOrDoneSemanticId(effectObjects: List<EObject>): String? {
        // Effect objects are scanned from last to first. Elements are tested directly, while
        // UTypeElements are first resolved through their semantic ID in the project and then in
        // the libraries.
        val element = effectObjects
            .asReversed()
            .firstNotNullOfOrNull {
                when (it) {
                    is Element -> if (isStandardLibraryStartOrDone(it)) it else null
                    is UTypeElement -> {
                        val semanticId = it.semanticId ?: return@firstNotNullOfOrNull null
                        resolveLibraryOrProjectElement(semanticId)
                            ?.takeIf { effectId -> isStandardLibraryStartOrDone(effectId) }
                    }

                    else -> null
                }
            }
        // The model index ID wins; a blank elementId becomes null.
        return element?.let {
            state.modelIndex.getModelId(it) ?: it.elementId?.ifBlank { null }
        }
    }

    /**
     * 先从项目索引中查找 semanticId 对应的元素，找不到时在标准库中查找
     */
    private fun resolveLibraryOrProjectElement(semanticId: String): Element? {
        (state.modelIndex.getModel(semanticId).orElse(null))?.let {
            // A project hit that is not an Element returns null without looking in the libraries.
            return it as? Element
        }
        // Libraries are preloaded before the scan; each library root is searched depth-first and
        // the first match is returned.
        LibraryLoader.preloadStandardLibraries()
        LibraryLoader.getAllLibraryPackage().forEach { root ->
            findElementByIdInTree(root, semanticId)?.let { return it }
        }
        return null
    }

    /**
     * 递归遍历元素树，按 modelId 或 elementId 匹配 semanticId 对应的元素。
     */
    private fun findElementByIdInTree(root: EObject, semanticId: String): Element? {
        // Pre-order depth-first search that compares the index ID, or elementId when the index has
        // none; with no match the whole tree is walked.
        if (root is Element) {
            val modelId = state.modelIndex.getModelId(root) ?: root.elementId
            if (modelId == semanticId) return root
        }
        root.eContents().forEach { child ->
            findElementByIdInTree(child, semanticId)?.let { return it }
        }
        return null
    }

    /**
     * 判断元素是否为标准库中名为 start / done / startShot / endShot 的元素
     */
    private fun isStandardLibraryStartOrDone(element: Element): Boolean {
        // declaredName is preferred over name; an element with neither, or with only blank names,
        // is rejected at once.
        val elementName = element.declaredName?.takeIf { it.isNotBlank() }
            ?: element.name?.takeIf { it.isNotBlank() }
            ?: return false
        // The name check comes first so library loading happens only for candidates with one of
        // these four names.
        if (elementName !in setOf("start", "done", "startShot", "endShot")) return false
        LibraryLoader.preloadStandardLibraries()
        val libraryPackage = LibraryLoader.getAllLibraryPackage()
        // Walks up the containment chain, starting with the element itself; it matches only when
        // some Namespace on the way is, by identity, one of the loaded library packages.
        var current: EObject? = element
        while (current != null) {
            if (current is Namespace && libraryPackage.any {
                    it === current
                }) {
                return true
            }
            current = current.eContainer()
        }
        return false
    }

    /**
     * 找出响应中要关联的元素 ID：模型树优先使用语义 ID，图中优先使用 GModel ID；
     * 找不到时删除操作返回其元素 ID
     */
    private fun resolveRelatedElementIds(
        effectObjects: List<EObject>,
        operation: Operation
    ): List<String> {
        // The last scoped effect with a semantic or GModel ID is chosen. When there is none, a
        // delete falls back to its own non-blank element IDs and other operations return nothing.
        val scopedEffects = scopeEffectsToClickedContainer(effectObjects, operation)
        val effectElement = scopedEffects
            .asReversed()
            .firstOrNull { !resolveEffectSemanticId(it).isNullOrBlank() || !resolveGModelId(it).isNullOrBlank() }
            ?: return if (operation is DeleteOperation) {
                operation.elementIds.filter { !it.isNullOrBlank() }
            } else {
                emptyList()
            }
        // The tree and the diagrams key their nodes differently, so the preferred ID depends on
        // where the operation ran and the other form is the fallback.
        val relatedElementId = if (this.diagramId == "default-model-explorer") {
            // 模型树优先使用语义 ID
            resolveEffectSemanticId(effectElement)
                ?: resolveGModelId(effectElement)
        } else {
            // 图中优先使用 GModel ID
            resolveGModelId(effectElement)
                ?: resolveEffectSemanticId(effectElement)
        }
        // Both IDs blank is handled like having no effect element: deletes fall back to their
        // element IDs.
        if (relatedElementId.isNullOrBlank()) {
            return if (operation is DeleteOperation) {
                operation.elementIds.filter { !it.isNullOrBlank() }
            } else {
                emptyList()
            }
        }
        return listOf(relatedElementId)
    }

    // 只保留位于被点击容器下的效果对象，没有则保留全部
    private fun scopeEffectsToClickedContainer(
        effectObjects: List<EObject>,
        operation: Operation
    ): List<EObject> {
        // On the model tree no scoping is applied.
        if (this.diagramId == "default-model-explorer") return effectObjects
        // An edge creation names the edge it drew, not the end whose text it refreshed after it.
        if (operation is CreateEdgeOperation) return effectObjects.filterIsInstance<UEdge>().ifEmpty { effectObjects }
        // Only node and element-by-reference creations name a container; other operations, or a
        // blank container ID, keep all effects.
        val containerId = resolveOperationContainerId(operation) ?: return effectObjects
        // A container ID that does not resolve to a UContainable leaves the effects unscoped.
        val clickedContainer = state.modelIndex.getContainer(containerId).orElse(null) as? UContainable
            ?: return effectObjects
        val underClicked = effectObjects.filter { isUnderNotation(it, clickedContainer) }
        // When no effect lies under the clicked container, all effects are kept rather than none.
        return underClicked.ifEmpty { effectObjects }
    }

    private fun resolveOperationContainerId(operation: Operation): String? =
        when (operation) {
            is CreateNodeOperation -> operation.containerId
            is CreateElementByRefOperation -> operation.containerId
            else -> null
        }?.takeIf { it.isNotBlank() }

    /**
     * Climbs through owner for UContainable notations and through eContainer otherwise. The
     * visited set ends the walk if the chain loops back, and the result is true when the container
     * itself is met.
     */
    private fun isUnderNotation(effect: EObject, container: UContainable): Boolean {
        val visited = mutableSetOf<EObject>()
        var current: EObject? = effect
        while (current != null && visited.add(current)) {
            if (current === container) return true
            current = (current as? UContainable)?.owner ?: current.eContainer()
        }
        return false
    }

    /**
     * Delegates to the shared semantic ID resolver with this handler's state and ID generator.
     */
    private fun resolveEffectSemanticId(effect: EObject): String? =
        resolveSemanticIdFor(effect, state, idGenerator)

    /**
     * 取最后一个可解析出语义 ID 的效果对象，解析其在模型树中的路径
     */
    protected open fun resolveModelTreePath(effectObjects: List<EObject>): List<String> {
        // Elements give their index ID or elementId, UTypeElements their semanticId; blank values
        // are skipped. With no usable effect the path is empty and the resolver is not called.
        val semanticId = effectObjects.asReversed().firstNotNullOfOrNull { effect ->
            when (effect) {
                is Element -> state.modelIndex.getModelId(effect) ?: effect.elementId
                is UTypeElement -> effect.semanticId
                else -> null
            }?.takeIf { it.isNotBlank() }
        } ?: return emptyList()
        return modelTreeDynamicPathResolver.resolve(semanticId)
    }

    /**
     * 构建模型树的增量刷新数据
     */
    protected open fun buildTreeRefreshDelta(
        operation: Operation,
        command: Command
    ): TreeRefreshDelta? = when (operation) {
        is CreateOperation, is CreateElementByRefOperation -> {
            // Blank IDs are dropped. Owners are found through the index, then the semantic
            // resource, and owners that were themselves created are excluded. For example,
            // creating a package with a part inside marks the package as created, not updated.
            val createdIds = collectCreatedSemanticIds(command)
                .filter(String::isNotBlank)
            // 新建元素的容器也需要更新
            if (createdIds.isEmpty()) null else {
                val ownerIds = createdIds.mapNotNull { createdId ->
                    (state.modelIndex.getModel(createdId).orElse(null)
                        ?: state.semanticResource?.getEObject(createdId))
                        ?.eContainer()
                        ?.let { owner ->
                            state.modelIndex.getModelId(owner) ?: (owner as? Element)?.elementId
                        }
                }.distinct().filterNot { createdIds.contains(it) }
                TreeRefreshDelta(
                    createdSemanticIds = createdIds,
                    updatedSemanticIds = ownerIds
                )
            }
        }

        is DeleteOperation -> {
            // Deleted IDs are resolved after execution; the updated owners come from the snapshot
            // taken before the command ran.
            val deletedIds = operation.elementIds.mapNotNull(::resolveSemanticId).distinct()
            if (deletedIds.isEmpty()) null else TreeRefreshDelta(
                deletedSemanticIds = deletedIds,
                updatedSemanticIds = pendingDeleteOwnerIds
            )
        }

        is ApplyLabelEditOperation -> {
            // The post-execution descendants minus the snapshot are the new children: before {a,b}
            // and after {a,b,c} gives created [c]. The pending fields are reset once read.
            resolveSemanticId(operation.labelId)?.let { semanticId ->
                val newDescendantIds: Collection<String> = if (pendingLabelEditTracksDescendants) {
                    // 执行后的子孙集合减去执行前的快照，即为新建的子孙元素
                    descendantSemanticIds(semanticId) - pendingLabelEditDescendantIds
                } else {
                    emptyList()
                }
                pendingLabelEditDescendantIds = emptySet<String>()
                pendingLabelEditTracksDescendants = false
                TreeRefreshDelta(
                    createdSemanticIds = newDescendantIds.toList(),
                    updatedSemanticIds = listOf(semanticId)
                )
            }
        }

        is ChangeContainerOperation -> {
            // The new parent is resolved from the target container ID and may be null; an
            // unresolved element ID gives no delta.
            resolveSemanticId(operation.elementId)?.let { semanticId ->
                TreeRefreshDelta(
                    moved = listOf(
                        TreeRefreshDelta.MovedNode(
                            semanticId,
                            resolveSemanticId(operation.targetContainerId)
                        )
                    )
                )
            }
        }

        else -> null
    }

    /**
     * 构建模型树的节点增删改动作
     */
    protected open fun buildModelTreeActions(
        operation: Operation,
        command: Command
    ): List<Action> = when (operation) {
        is DeleteOperation -> operation.elementIds.mapNotNull(::resolveSemanticId)
            .map(::DeleteModelTreeNodeAction)

        is CreateNodeOperation -> collectCreatedSemanticIds(command).map { semanticId ->
            AddModelTreeNodeAction(
                buildAddNodeData(semanticId), resolveSemanticId(operation.containerId)
            )
        }

        is ApplyLabelEditOperation -> listOf(
            UpdateModelTreeNodeAction(
                buildUpdateNodeData(resolveSemanticId(operation.labelId), operation)
            )
        )

        is ChangeContainerOperation -> {
            // An unresolved element ID becomes an empty string, while an unresolved target
            // container leaves parentId null.
            val semanticId = resolveSemanticId(operation.elementId)
            listOf(
                UpdateModelTreeNodeAction(
                    mapOf(
                        "id" to (semanticId ?: ""),
                        "parentId" to resolveSemanticId(
                            operation.targetContainerId
                        )
                    )
                )
            )
        }

        else -> emptyList()
    }

    /**
     * Default payload for a tree node addition holds only the ID; subclasses can add fields.
     */
    protected open fun buildAddNodeData(semanticId: String): Any = mapOf("id" to semanticId)

    /**
     * Label edits also carry the new text, and an unresolved semantic ID becomes an empty string.
     */
    protected open fun buildUpdateNodeData(semanticId: String?, operation: Operation): Any =
        if (operation is ApplyLabelEditOperation) {
            mapOf("id" to (semanticId ?: ""), "text" to operation.text)
        } else {
            mapOf("id" to (semanticId ?: ""))
        }

    /**
     * 收集 semanticId 对应元素的所有后代元素的 semanticId
     */
    protected fun descendantSemanticIds(semanticId: String): Set<String> {
        // The element is looked up in the index first, then in the semantic resource; when neither
        // has it the result is empty.
        val root = state.modelIndex.getModel(semanticId).orElse(null)
            ?: state.semanticResource?.getEObject(semanticId)
            ?: return emptySet()
        // Each descendant's ID comes from the index, otherwise from the generator, which yields
        // null for objects not held in a resource.
        return collectDescendantSemanticIds(root) { element ->
            state.modelIndex.getModelId(element) ?: safeGetOrCreateId(element)
        }
    }

    /**
     * Created effects give their semantic or generated ID. Flow usages from deferred commands and
     * the features their ends redefine are appended, and distinct removes repeats keeping first
     * order.
     */
    protected fun collectCreatedSemanticIds(command: Command): List<String> {
        val effectResult = createdEffectService.process(command)
        val ids = effectResult.effectObjects.mapNotNull { effect ->
            if (effect is UTypeElement) {
                effect.semanticId ?: idGenerator.getOrCreateId(effect)
            } else {
                state.modelIndex.getModelId(effect) ?: idGenerator.getOrCreateId(effect)
            }
        }.toMutableList()
        appendFlowHostEndFeatureIds(command, ids)
        return ids.distinct()
    }

    private fun appendFlowHostEndFeatureIds(command: Command, ids: MutableList<String>) {
        // Each flow usage is added once, followed by the membership and feature at each of its
        // explicitly redefined ends, so the tree can update them.
        collectDeferredFlowUsages(command).forEach { flow ->
            val flowId = state.modelIndex.getModelId(flow) ?: flow.elementId
            if (!flowId.isNullOrBlank() && ids.contains(flowId) == false) {
                ids.add(flowId)
            }
            collectFlowHostEndElements(flow).forEach { endElement ->
                val featureId = state.modelIndex.getModelId(endElement)
                    ?: endElement.elementId?.takeIf { it.isNotBlank() }
                    ?: safeGetOrCreateId(endElement)
                if (!featureId.isNullOrBlank() && ids.contains(featureId) == false) {
                    ids.add(featureId)
                }
            }
        }
    }

    /**
     * Gathers flow usages produced by deferred commands anywhere inside the command tree.
     */
    private fun collectDeferredFlowUsages(command: Command): List<FlowUsage> {
        return buildList { collectDeferredFlowUsages(this, command) }
    }

    /**
     * Compound commands are walked recursively and other command types are ignored. A deferred
     * result that throws or returns null is skipped.
     */
    private fun collectDeferredFlowUsages(result: MutableList<FlowUsage>, command: Command) {
        when (command) {
            is CompoundCommand ->
                command.commandList.forEach { child ->
                    collectDeferredFlowUsages(result, child)
                }

            is DeferredResultCommand<*> -> {
                val created = runCatching { command.deferredResult.invoke() }.getOrNull() ?: return
                if (created is FlowUsage) {
                    result.add(created)
                }
            }
        }
    }

    /**
     * For each end membership, the first FlowEnd is taken and its explicitly redefined feature is
     * found. The feature's owning membership, when it is an Element, is listed before the feature
     * itself.
     */
    private fun collectFlowHostEndElements(flow: FlowUsage): List<Element> {
        return flow.ownedRelationship
            .filterIsInstance<EndFeatureMembership>()
            .mapNotNull { it.ownedRelatedElement.filterIsInstance<FlowEnd>().firstOrNull() }
            .mapNotNull(::explicitFlowEndRedefinedFeature)
            .flatMap { feature ->
                listOfNotNull(feature.owningMembership as? Element, feature)
            }.distinct()
    }

    /**
     * Takes each end feature from the FlowEnd's feature memberships and returns the redefined
     * feature of the first redefinition not marked implied.
     */
    private fun explicitFlowEndRedefinedFeature(flowEnd: FlowEnd): Feature? =
        flowEnd.ownedRelationship
            .filterIsInstance<FeatureMembership>()
            .mapNotNull { membership ->
                membership.ownedMemberFeature ?: membership.memberElement as? Feature
            }
            .firstNotNullOfOrNull { endFeature ->
                endFeature.ownedRelationship
                    .filterIsInstance<Redefinition>()
                    .firstOrNull { !it.isIsImplied }
                    ?.redefinedFeature
            }

    /**
     * Notations prefer their index notation ID, then a generated ID, then their semanticId; other
     * objects use their model index ID or a generated one.
     */
    protected fun resolveGModelId(effect: EObject): String? =
        if (effect is UTypeElement) {
            state.modelIndex.getNotationId(effect)
                ?: safeGetOrCreateId(effect)
                ?: effect.semanticId
        } else {
            state.modelIndex.getModelId(effect) ?: safeGetOrCreateId(effect)
        }

    // 未挂在资源上的对象不生成 ID，生成失败时返回 null
    private fun safeGetOrCreateId(effect: EObject): String? {
        if (effect.eResource() == null) return null
        return runCatching { idGenerator.getOrCreateId(effect) }.getOrNull()
    }

    /**
     * Maps a label or notation ID to the semantic ID through the model index; it is used for every
     * operation kind above.
     */
    protected fun resolveSemanticId(rawId: String?): String? =
        resolveSemanticIdFromLabelId(rawId, state.modelIndex)

    companion object {
        // One logger is shared by all instances; the "[CmdExecute]" and "[Perf]" prefixes mark
        // execution and timing entries.
        private val LOGGER: Logger = LogManager.getLogger(OverrideOperationActionHandler::class.java)
    }
}
