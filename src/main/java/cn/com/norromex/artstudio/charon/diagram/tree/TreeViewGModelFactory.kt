/*
 * Builds the GLSP tree model for the model explorer and for lazily expanded nodes. For the
 * "default-model-explorer" diagram it first tries to patch the previous root in place from a
 * TreeRefreshDelta. If that fails, it rebuilds the whole tree and copies the expanded
 * standard-library subtree back from the previous root. Other diagram ids are treated as lazy node
 * ids: the semantic element is resolved from the model index or from the loaded standard
 * libraries, and one level of its children is expanded. Display options, the per-visitor
 * inStandardLibraryTree flag and each state.updateRoot call are scoped or sequenced so that the
 * root kept in state matches what is returned.
 */
package cn.com.norromex.artstudio.charon.diagram.tree

import cn.com.norromex.artstudio.charon.diagram.base.display.TreeDisplayOptionsContext
import cn.com.norromex.artstudio.charon.diagram.base.display.TreeDisplayOptionsStore
import cn.com.norromex.artstudio.charon.diagram.base.display.TreeRefreshDelta
import cn.com.norromex.artstudio.charon.diagram.base.gmodel.OverrideGModelFactory
import cn.com.norromex.artstudio.charon.diagram.base.palette.iconUrl
import cn.com.norromex.artstudio.charon.diagram.notation.UView
import cn.com.norromex.artstudio.charon.diagram.tree.handler.TreeGModelIncrementalPatcher
import cn.com.norromex.artstudio.charon.diagram.tree.handler.TreeSubtreeExpander
import cn.com.norromex.artstudio.charon.diagram.tree.types.namespaceType
import cn.com.norromex.artstudio.charon.diagram.tree.types.packageType
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.AbstractLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.LabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.LabelVisitorRegistry
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.accept
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.StandardLibraryPackageCache
import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot
import cn.com.norromex.artstudio.charon.glsp.graph.util.set
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.SessionId
import cn.com.norromex.artstudio.charon.glsp.server.di.project.annotation.ProjectName
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.project.gmodel.ext.GLabelExtensionBuilder
import cn.com.norromex.artstudio.parrot.model.LibraryLoader
import com.google.inject.Inject
import kotlin.jvm.optionals.getOrNull
import kotlin.sequences.asSequence
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.resource.Resource
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.OwningMembership

open class TreeViewGModelFactory : OverrideGModelFactory() {

    private val LOGGER: Logger = LogManager.getLogger(TreeViewGModelFactory::class.java)

    @Inject
    lateinit var labelVisitorRegistry: LabelVisitorRegistry

    @Inject
    lateinit var treeSubtreeExpander: TreeSubtreeExpander

    @Inject
    lateinit var treeGModelIncrementalPatcher: TreeGModelIncrementalPatcher

    @Inject
    lateinit var treeDisplayOptionsStore: TreeDisplayOptionsStore

    @Inject
    @field:SessionId
    lateinit var sessionId: String

    @Inject
    @field:ProjectName
    lateinit var projectName: String

    /**
     * Ids of synthetic nodes that have no semantic element behind them;
     * markDynamicForExpandedLibraryNodes skips these.
     */
    private val virtualTreeNodeIds: Set<String> = setOf(
        "global-namespace",
        "used-projects",
        STANDARD_LIBRARIES,
    )

    private companion object {
        @Deprecated("")
        const val STANDARD_LIBRARIES = "standard-libraries"
    }

    /**
     * Options already pushed on TreeDisplayOptionsContext win over the stored per-session options,
     * so a nested call reuses the caller's options instead of reading the store again.
     */
    override fun createGModel(diagramId: String): GModelRoot {
        val options = TreeDisplayOptionsContext.peek()
            ?: treeDisplayOptionsStore.get(sessionId)
        return TreeDisplayOptionsContext.withOptions(options) { createGModelWithOptions(diagramId) }
    }

    private fun createGModelWithOptions(diagramId: String): GModelRoot {
        // Only the main explorer diagram gets the incremental patch and the library restore; any
        // other id goes straight to the base factory.
        if (diagramId != "default-model-explorer") {
            return super.createGModel(diagramId)
        }

        val previousRoot = state.getRootByDiagramId(diagramId)
        val delta = TreeRefreshDelta.peek()
        // The incremental path needs both an earlier root to patch and a pending delta; if either
        // is missing, or the patch fails, the code falls through to a full rebuild.
        if (previousRoot != null && delta != null && tryIncrementalPatch(previousRoot, delta)) {
            return previousRoot
        }

        val newRoot = super.createGModel(diagramId).also {
            restoreStandardLibraryTree(previousRoot, it)
        }
        // restoreStandardLibraryTree and fillStandardLibrariesElement call state.updateRoot, so
        // the stored root is read back and preferred; newRoot is used only if nothing was stored.
        val refreshedRoot = state.getRootByDiagramId(diagramId) ?: newRoot
        // Runs only after the rebuilt root is settled, matching the order used at the end of the
        // incremental path.
        treeSubtreeExpander.finalizeMainTreeRefresh()
        return refreshedRoot
    }

    /**
     * delta 增量路径：成功时返回 true 并沿用原 root，失败时返回 false 以触发完整重算。
     */
    private fun tryIncrementalPatch(previousRoot: GModelRoot, delta: TreeRefreshDelta): Boolean {
        // The start timestamp is taken before any index work, so the logged time includes a
        // possible full re-index.
        val t0 = System.nanoTime()
        val modelIndex = state.getModelIndex()
        val semanticResource = state.getSemanticResource()
        val notationResource = state.getNotationResource()
        // Rebuilds the index before patching so the patcher resolves ids against current
        // resources.
        if (shouldRebuildIndex(modelIndex, semanticResource, notationResource)) {
            modelIndex.indexAllElement(semanticResource, notationResource)
        }
        val patched = treeGModelIncrementalPatcher.patch(previousRoot, delta)
        if (!patched) {
            // Returns before the global namespace or the expander is touched, leaving them for the
            // full rebuild.
            return false
        }
        val globalNamespace = state.getModel()
        // Resets the global namespace to every top-level Namespace in the semantic resource, so
        // added or removed roots are reflected without a rebuild.
        globalNamespace.setNamespaces(semanticResource.contents.filterIsInstance<Namespace>())
        treeSubtreeExpander.finalizeMainTreeRefresh()
        val t1 = System.nanoTime()
        // Elapsed time is nanoseconds divided by 1,000,000.0, so 2,500,000 ns is logged as 2.5 ms.
        LOGGER.info(
            "[Perf] treeCreateGModel: incrementalPatchMs={}, created={}, deleted={}, updated={}, moved={}",
            (t1 - t0) / 1_000_000.0,
            delta.createdSemanticIds.size,
            delta.deletedSemanticIds.size,
            delta.updatedSemanticIds.size,
            delta.moved.size
        )
        return true
    }

    override fun fillRootElement(semanticModel: EObject, uView: UView, newRoot: GModelRoot) {
        // Requires the semantic model to be a Namespace and a visitor registered for its EClass;
        // otherwise the cast or the !! throws.
        val model = semanticModel as Namespace
        val labelVisitor = labelVisitorRegistry.get(model.eClass()).getOrNull()!!
        val rootElement = model.accept(labelVisitor)
        newRoot.addChildrenNotNull(rootElement)
    }

    override fun fillRootElement(rootNamespaces: List<Namespace>, uView: UView?, newRoot: GModelRoot) {
        // The root id selects the mode: the explorer id builds the full tree, and any other id is
        // treated as the id of a node to expand.
        if (newRoot.id == "default-model-explorer") {
            loadRootNode(rootNamespaces, newRoot)
        } else {
            loadLazyNode(newRoot.id, newRoot)
        }
    }

    private fun loadRootNode(rootNamespaces: List<Namespace>, newRoot: GModelRoot) {
        // Synthetic top node labelled with the project name; every project root namespace is
        // nested under it rather than placed directly under the root.
        val globalNamespace = GLabelExtensionBuilder(namespaceType.elementTypeId)
            .id("global-namespace")
            .text(projectName)
            .icon(iconUrl(packageType.iconIdentify))
            .build()
        newRoot.addChildrenNotNull(globalNamespace)

        rootNamespaces.forEach {
            val labelVisitor = labelVisitorRegistry.get(it.eClass()).getOrNull()!!
            val rootElement = it.accept(labelVisitor, -1)
            globalNamespace.addChildrenNotNull(rootElement)
        }

        // Adds the "used-projects" branch as a sibling of the global namespace, after the project
        // roots.
        fillStandardLibrariesElement(newRoot)
    }

    private fun loadLazyNode(lazyNodeId: String, newRoot: GModelRoot) {
        // An unknown id, a missing visitor or a null visitor result each return early and leave
        // newRoot unchanged.
        val semantic = resolveSemantic(lazyNodeId) ?: return
        val labelVisitor = labelVisitorRegistry.get(semantic.eClass()).getOrNull() ?: return
        val inStandardLibrary = isUnderStandardLibraryPackage(semantic)
        val expandedLabel = withVisitorContext(labelVisitor, inStandardLibrary) {
            labelVisitor.visit(semantic, 1, true)
        } ?: return
        // Takes a snapshot of the children before they are moved into newRoot, so the list being
        // read does not change during the move.
        val mergedChildren = expandedLabel.children.toList()
        newRoot.children.clear()
        newRoot.children.addAll(mergedChildren)
        // Carries the "dynamic" flag from the expanded label over to the returned root.
        if (expandedLabel.getArgs()?.containsKey("dynamic") == true) {
            newRoot.getArgs()["dynamic"] = true
        }
        state.updateRoot(newRoot.id, newRoot)
    }

    /**
     * Keep the standard-library subtree from the previous snapshot so expanded library nodes survive a refresh.
     */
    private fun restoreStandardLibraryTree(previousRoot: GModelRoot?, newRoot: GModelRoot) {
        // Each guard returns early and keeps the freshly built library subtree: no earlier root,
        // no library node in either root, or an old library node with no children.
        if (previousRoot == null) {
            return
        }
        val oldStandardLibraries = previousRoot.findGModelElement(STANDARD_LIBRARIES) ?: return
        val newStandardLibraries = newRoot.findGModelElement(STANDARD_LIBRARIES) ?: return
        if (oldStandardLibraries.children.isEmpty()) {
            return
        }
        newStandardLibraries.children.clear()
        // Adds deep copies, so the previous root keeps its own nodes and the new tree gets
        // separate instances.
        newStandardLibraries.children.addAll(oldStandardLibraries.children.map { EcoreUtil.copy(it) })
        markDynamicForExpandedLibraryNodes(newStandardLibraries)
        // Re-index the new root so the cloned nodes are registered
        state.getModelIndex().indexGModel(newRoot)
        state.updateRoot("default-model-explorer", newRoot)
    }

    /**
     * Depth-first, pre-order search; the first match is returned through a non-local return out of
     * forEach, and null means no node in the subtree has the id.
     */
    private fun GModelElement.findGModelElement(targetId: String): GModelElement? {
        if (id == targetId) {
            return this
        }
        children.forEach { child ->
            val target = child.findGModelElement(targetId)
            if (target != null) {
                return target
            }
        }
        return null
    }

    private fun resolveSemantic(semanticId: String): EObject? {
        val modelIndex = state.getModelIndex()
        val semantic = modelIndex.getModel(semanticId).getOrNull()
        // An indexed element without a resource is no longer attached to a loaded model, so the
        // search moves on to the standard libraries.
        if (semantic != null && semantic.eResource() != null) {
            return semantic
        }
        // For standard-library nodes, warm up packages then resolve the id within the loaded libraries.
        LibraryLoader.preloadStandardLibraries()
        // For each library root, its containment tree is searched first and then its whole
        // resource; the first match across all roots wins.
        StandardLibraryPackageCache.all().forEach { libraryRoot ->
            findByIdInEObjectTree(libraryRoot, semanticId, modelIndex)?.let { return it }
            libraryRoot.eResource()?.let { resource ->
                findByIdInResource(resource, semanticId, modelIndex)?.let { return it }
            }
        }
        return null
    }

    private fun findByIdInResource(resource: Resource, semanticId: String, modelIndex: ModelIndex): EObject? {
        return resource.allContents.asSequence().firstOrNull { item ->
            matchesSemanticId(item, semanticId, modelIndex)
        }
    }

    private fun findByIdInEObjectTree(root: EObject, semanticId: String, modelIndex: ModelIndex): EObject? {
        if (matchesSemanticId(root, semanticId, modelIndex)) {
            return root
        }
        root.eContents().forEach { child ->
            findByIdInEObjectTree(child, semanticId, modelIndex)?.let { return it }
        }
        return null
    }

    private fun matchesSemanticId(
        candidate: EObject,
        semanticId: String,
        modelIndex: ModelIndex
    ): Boolean {
        val elementId = (candidate as? Element)?.getElementId()
        // A candidate matches on either its own element id or the id the model index assigns to
        // it, so ids from both sources resolve.
        return elementId == semanticId || modelIndex.getModelId(candidate) == semanticId
    }

    /**
     * Checks whether the element or one of its containers is a cached standard library package.
     */
    private fun isUnderStandardLibraryPackage(element: EObject): Boolean {
        // With no cached library packages nothing can match, so the container walk is skipped.
        if (StandardLibraryPackageCache.all().isEmpty()) {
            return false
        }
        var current: EObject? = element
        while (current != null) {
            // Walks from the element up through eContainer to the top, comparing each Namespace by
            // identity against the cache.
            if (current is Namespace && StandardLibraryPackageCache.containsIdentity(current)) {
                return true
            }
            current = current.eContainer()
        }
        return false
    }

    private fun <T> withVisitorContext(
        visitor: LabelVisitor,
        inStandardLibraryTree: Boolean,
        block: () -> T
    ): T {
        // Visitors that are not AbstractLabelVisitor have no flag, so the block runs unchanged.
        val abstractVisitor = visitor as? AbstractLabelVisitor ?: return block()
        val previous = abstractVisitor.inStandardLibraryTree
        abstractVisitor.inStandardLibraryTree = inStandardLibraryTree
        try {
            return block()
        } finally {
            // Restored in finally, so an exception from the visit cannot leave the shared visitor
            // flagged for later calls.
            abstractVisitor.inStandardLibraryTree = previous
        }
    }

    private fun GModelElement.addChildrenNotNull(element: GModelElement?) {
        element?.let { children.add(it) }
    }

    private fun fillStandardLibrariesElement(newRoot: GModelRoot) {
        // Library packages are loaded only when the cache is empty; if loading still yields none,
        // the branch is built with no library children.
        var packages = StandardLibraryPackageCache.all()
        if (packages.isEmpty()) {
            LibraryLoader.preloadStandardLibraries()
            packages = StandardLibraryPackageCache.all()
        }

        fillStandardLibrariesElement(packages, newRoot)
        // Stores the completed root, which createGModelWithOptions later reads back in place of
        // its local value.
        state.updateRoot(newRoot.id, newRoot)
    }

    /**
     * Attaches "used-projects" to the root and "standard-libraries" beneath it, then adds one
     * label per namespace visited with the library flag set.
     */
    fun fillStandardLibrariesElement(namespaces: List<Namespace>, newRoot: GModelRoot) {
        val globalNamespace = GLabelExtensionBuilder(packageType.elementTypeId)
            .id("used-projects")
            .text("Used Projects")
            .icon(iconUrl(packageType.iconIdentify))
            .build()

        newRoot.addChildrenNotNull(globalNamespace)

        val standardLibraries = GLabelExtensionBuilder(packageType.elementTypeId)
            .id(STANDARD_LIBRARIES)
            .text("Standard Libraries")
            .icon(iconUrl(packageType.iconIdentify))
            .build()

        globalNamespace.addChildrenNotNull(standardLibraries)
        // Labels read "Namespace [first child name]" and are sorted by that text
        val sortedLabels = namespaces.map {
            val labelVisitor = labelVisitorRegistry.get(it.eClass()).getOrNull()!!
            val rootElement = withStandardLibraryContext(labelVisitor) {
                it.accept(labelVisitor)
            }

            val firstChildName = it.firstChildDisplayName()
            // Example: namespaces whose first children are named "Base" and "Alpha" become
            // "Namespace [Alpha]" and then "Namespace [Base]"; with no named child, the visitor's
            // own text is used, or "Namespace" if there is none.
            val displayName = if (firstChildName != null) {
                "Namespace [$firstChildName]"
            } else {
                rootElement?.text ?: "Namespace"
            }
            rootElement?.let { glabel -> glabel.text = displayName }
            // A null label still gets a sort key but is dropped by addChildrenNotNull; sortedBy is
            // stable, so equal texts keep cache order.
            Pair(displayName, rootElement)
        }.sortedBy { it.first }
            .map { it.second }
            .forEach {
            standardLibraries.addChildrenNotNull(it)
        }

    }

    private fun Namespace.firstChildDisplayName(): String? {
        val first = this.ownedRelationship.firstOrNull() ?: return null
        // Looks only at the first owned relationship: if it is an OwningMembership, its first
        // owned element is used; otherwise the relationship itself is used.
        val relatedElement = (first as? OwningMembership)?.ownedRelatedElement?.firstOrNull() ?: (first as? Element) ?: return null
        val declared = relatedElement.declaredName
        // A blank declared name counts as missing, so name is tried next, and null is returned
        // when both are blank.
        if (!declared.isNullOrBlank()) {
            return declared
        }
        val name = relatedElement.name
        if (!name.isNullOrBlank()) {
            return name
        }
        return null
    }

    private fun <T> withStandardLibraryContext(visitor: Any, block: () -> T): T {
        // Sets inStandardLibraryTree for the block and restores it afterwards. Visitors that are not
        // AbstractLabelVisitor run the block as is.
        val v = visitor as? AbstractLabelVisitor ?: return block()
        val old = v.inStandardLibraryTree
        // The flag is set to true whatever its earlier value; withVisitorContext sets the caller's
        // value instead.
        v.inStandardLibraryTree = true
        return try {
            block()
        } finally {
            v.inStandardLibraryTree = old
        }
    }

    /**
     * 为已展开（含子节点）的标准库节点标记 dynamic，虚拟节点除外。
     */
    private fun markDynamicForExpandedLibraryNodes(standardLibraries: GModelElement) {
        // Only the direct children of the library node are checked; deeper expanded nodes are not
        // marked.
        standardLibraries.children
            .filterIsInstance<GLabel>()
            .forEach { node ->
                val nodeId = node.id
                if (nodeId.isNullOrBlank() || nodeId in virtualTreeNodeIds) {
                    return@forEach
                }
                // A library node with copied children is marked dynamic, while a collapsed node
                // keeps its existing args.
                if (node.children.isNotEmpty()) {
                    node.getArgs()["dynamic"] = true
                }
            }
    }
}
