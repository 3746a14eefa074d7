/*
 * Expands one tree node of the "default-model-explorer" diagram by running the label visitor for
 * its semantic element, merging the produced children into the existing GLabel and then reindexing
 * the root. `expand` runs merge, then finalize, then copies the expanded node's children into a
 * detached graph that it sends as an UpdateModelAction. Merge and finalize each take the GModel
 * write lock on their own. Every public entry point runs under the session's tree display options
 * unless options are already on the context. When the index has no element attached to a resource,
 * semantic lookup searches the standard library packages.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.handler

import cn.com.norromex.artstudio.charon.diagram.base.display.TreeDisplayOptionsContext
import cn.com.norromex.artstudio.charon.diagram.base.display.TreeDisplayOptionsStore
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.AbstractLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.LabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.LabelVisitorRegistry
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.ElementLabelMarker
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.StandardLibraryPackageCache
import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GGraphBuilder
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.SessionId
import cn.com.norromex.artstudio.charon.glsp.server.diagram.DiagramConfiguration
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.UpdateModelAction
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.parrot.model.LibraryLoader
import com.google.inject.Inject
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.resource.Resource
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Namespace

/**
 * 扩展树节点的子节点并合并至主树。
 *
 * @param state 扩展操作的模型状态
 * @param labelVisitorRegistry 标签访问器注册表
 * @param diagramConfiguration 图表配置（决定是否启用动画更新）
 * @param treeDisplayOptionsStore 树展示选项存储，[sessionId] 作 fallback
 * @param sessionId 会话 ID，用于获取会话级别树展示选项
 */
class TreeSubtreeExpander @Inject constructor(
    private val state: ModelState,
    private val labelVisitorRegistry: LabelVisitorRegistry,
    private val diagramConfiguration: DiagramConfiguration,
    private val treeDisplayOptionsStore: TreeDisplayOptionsStore,
    @SessionId private val sessionId: String
) {
    private val LOGGER: Logger = LogManager.getLogger(TreeSubtreeExpander::class.java)

    /**
     * Returns an empty list when the merge fails, or when the root or target label cannot be found
     * after reindexing, so callers get either one update action or nothing.
     */
    fun expand(expandNodeId: String): List<Action> = withSessionDisplayOptions {
        if (!mergeIntoMainTree(expandNodeId)) return@withSessionDisplayOptions emptyList()
        finalizeMainTreeRefresh()

        // 若可用，生成仅包含子树的 UpdateModelAction。
        val root = state.getRootByDiagramId("default-model-explorer") ?: return@withSessionDisplayOptions emptyList()
        val target = state.modelIndex.getGModel(expandNodeId) as? GLabel ?: return@withSessionDisplayOptions emptyList()

        // Children are deep-copied because adding a contained EMF object to another containment
        // list would detach it from the main tree. `toList()` snapshots the list before mapping.
        val subGraph = GGraphBuilder().build().apply {
            id = expandNodeId
            type = root.type
            revision = root.revision
            children.addAll(target.children.toList().map { EcoreUtil.copy(it) as GModelElement })
        }

        listOf(UpdateModelAction(subGraph, diagramConfiguration.animatedUpdate()))
    }

    /**
     * Does not reindex; `expand` follows it with `finalizeMainTreeRefresh` so the new children
     * become visible to `getGModel`.
     */
    fun mergeIntoMainTree(expandNodeId: String): Boolean = withSessionDisplayOptions {
        mergeIntoMainTreeInternal(expandNodeId)
    }

    /**
     * Yields false, leaving the tree untouched, when the root, the target label, the semantic
     * element or a visitor for its EClass is missing, or when the visitor returns null.
     */
    private fun mergeIntoMainTreeInternal(expandNodeId: String): Boolean = state.modelIndex.withGModelWriteLock {
        val root = state.getRootByDiagramId("default-model-explorer") ?: return@withGModelWriteLock false
        val target = state.modelIndex.getGModel(expandNodeId) as? GLabel ?: return@withGModelWriteLock false
        val semantic = resolveSemantic(expandNodeId) ?: return@withGModelWriteLock false
        val visitor = labelVisitorRegistry.get(semantic.eClass()).orElse(null) ?: return@withGModelWriteLock false

        val inStandardLibrary = isUnderStandardLibraryPackage(semantic)
        val expanded = withVisitorContext(visitor, inStandardLibrary) {
            visitor.visit(semantic, 1, true)
        } ?: return@withGModelWriteLock false

        // The children are snapshotted first because adding them to `target` moves them out of
        // `expanded`. If the visitor returned `target` itself, the children are already attached
        // and nothing is replaced.
        val mergedChildren = expanded.children?.toList().orEmpty()
        if (expanded !== target) {
            target.children.clear()
            target.children.addAll(mergedChildren)
        }
        applyDisplayOptionsToExpandedChildren(root, target)
        // 标准库子树标记为 dynamic，否则移除该标记。
        if (inStandardLibrary) {
            // Outside the standard library, the flag is removed only when `args` exists and
            // already holds it.
            target.args.put("dynamic", true)
        } else {
            target.args?.let {
                if (it.containsKey("dynamic")) {
                    it.removeKey("dynamic")
                }
            }
        }
        // Incremented once per successful merge, for example from 7 to 8; `expand` copies this
        // revision into the graph it sends.
        root.revision = root.revision + 1
        return@withGModelWriteLock true
    }

    /**
     * Reindexes the whole root so that newly merged children can be looked up by id, then
     * reapplies the root namespace markers over the updated tree.
     */
    fun finalizeMainTreeRefresh(): Boolean = state.modelIndex.withGModelWriteLock {
        val root = state.getRootByDiagramId("default-model-explorer") ?: return@withGModelWriteLock false
        state.modelIndex.indexGModel(root)
        ElementLabelMarker.reapplyRootNamespaceMarkers(root, state.modelIndex)
        return@withGModelWriteLock true
    }

    private fun <T> withSessionDisplayOptions(block: () -> T): T {
        // Options already on the context win over the stored session options. This lets the nested
        // call from `expand` into `mergeIntoMainTree` keep the outer options.
        val options = TreeDisplayOptionsContext.peek() ?: treeDisplayOptionsStore.get(sessionId)
        return TreeDisplayOptionsContext.withOptions(options, block)
    }

    /**
     * Replaces the target's children with fresh deep copies that have round-tripped through a
     * detached graph, then logs both copy phases in milliseconds. For example, 2_500_000 ns
     * becomes 2.5.
     */
    private fun applyDisplayOptionsToExpandedChildren(root: GModelRoot, target: GLabel) {
        val t0 = System.nanoTime()
        // 解析当前上下文的展示选项
        TreeDisplayOptionsContext.resolve()
        val filterRoot = GGraphBuilder().build().apply {
            id = target.id
            type = root.type
            revision = root.revision
            children.addAll(target.children.toList().map { EcoreUtil.copy(it) as GModelElement })
        }
        val t1 = System.nanoTime()
        target.children.clear()
        target.children.addAll(filterRoot.children.toList().map { EcoreUtil.copy(it) as GModelElement })
        val t2 = System.nanoTime()
        LOGGER.info(
            "[Perf] applyDisplayOptionsToExpandedChildren: copy1Ms={}, copy2Ms={}, totalMs={}, childCount={}, nodeId={}",
            (t1 - t0) / 1_000_000.0, (t2 - t1) / 1_000_000.0, (t2 - t0) / 1_000_000.0,
            target.children.size, target.id
        )
    }

    /**
     * 解析语义模型元素；索引中无可用元素时，预加载标准库并在其中查找。
     */
    private fun resolveSemantic(expandNodeId: String): EObject? {
        val modelIndex = state.modelIndex

        // An indexed element is accepted only while it belongs to a resource; otherwise the
        // standard library search runs.
        modelIndex.getModel(expandNodeId).orElse(null)?.let {
            if (it.eResource() != null) {
                return it
            }
        }

        // Preloading comes first so that the package cache holds the library roots before it is
        // iterated.
        LibraryLoader.preloadStandardLibraries()
        // For each library root, the containment tree is walked first, then every object in that
        // root's resource. The first match wins.
        StandardLibraryPackageCache.all().forEach { libraryRoot ->
            findByIdInEObjectTree(libraryRoot, expandNodeId, modelIndex)?.let { return it }
            libraryRoot.eResource()?.let { resource ->
                findByIdInResource(resource, expandNodeId, modelIndex)?.let { return it }
            }
        }

        return null
    }

    private fun findByIdInResource(
        resource: Resource,
        expandNodeId: String,
        modelIndex: ModelIndex
    ): EObject? {
        return resource.allContents.asSequence().firstOrNull { candidate ->
            matchesSemanticId(candidate, expandNodeId, modelIndex)
        }
    }

    private fun findByIdInEObjectTree(
        root: EObject,
        expandNodeId: String,
        modelIndex: ModelIndex
    ): EObject? {
        if (matchesSemanticId(root, expandNodeId, modelIndex)) {
            return root
        }
        root.eContents().forEach { child ->
            findByIdInEObjectTree(child, expandNodeId, modelIndex)?.let { return it }
        }
        return null
    }

    private fun matchesSemanticId(
        candidate: EObject,
        expandNodeId: String,
        modelIndex: ModelIndex
    ): Boolean {
        val element = candidate as? Element
        // `Element` candidates match on `elementId` or on the index id; any other EObject can
        // match only on the index id.
        return element?.elementId == expandNodeId || modelIndex.getModelId(candidate) == expandNodeId
    }

    private fun isUnderStandardLibraryPackage(element: EObject): Boolean {
        // An empty cache means no package can match, so the container walk is skipped.
        if (StandardLibraryPackageCache.all().isEmpty()) {
            return false
        }
        var current: EObject? = element
        // Checks the element itself and then each container up to the top, using identity
        // membership in the cache.
        while (current != null) {
            if (current is Namespace && StandardLibraryPackageCache.containsIdentity(current)) {
                return true
            }
            current = current.eContainer()
        }
        return false
    }

    /**
     * 在展开子树期间临时设置 visitor 的标准库上下文。
     */
    private fun <T> withVisitorContext(
        visitor: LabelVisitor,
        inStandardLibrary: Boolean,
        block: () -> T
    ): T {
        // Visitors that are not an `AbstractLabelVisitor` carry no such flag and run the block
        // unchanged.
        val abstractVisitor = visitor as? AbstractLabelVisitor ?: return block()
        val old = abstractVisitor.inStandardLibraryTree
        abstractVisitor.inStandardLibraryTree = inStandardLibrary
        try {
            return block()
        } finally {
            // The previous flag is restored in `finally`, so an exception during the visit cannot
            // leave the registered visitor in the standard library mode.
            abstractVisitor.inStandardLibraryTree = old
        }
    }
}
