/*
 * Patches a cached tree GModel in place from a semantic refresh delta instead of rebuilding it.
 * patch holds the model-index GModel write lock and builds a TreeIndex of id-to-node and
 * id-to-parent maps over the current tree. It then applies deletions, stale Membership cleanup,
 * moves, owner-first inserts and text/icon updates, in that order. Every structural change keeps
 * the index in step through remember and forgetSubtree. New labels come from the LabelVisitor
 * registered for the element's EClass, run with the standard-library flag set and then restored. A
 * false result means the patch was not applied in full, and changes already made to the tree are
 * not undone here.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.handler

import cn.com.norromex.artstudio.charon.diagram.base.display.TreeRefreshDelta
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.AbstractLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.LabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.LabelVisitorRegistry
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2.StandardLibraryPackageCache
import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GLabelExtension
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import com.google.inject.Inject
import kotlin.jvm.optionals.getOrNull
import org.apache.logging.log4j.LogManager
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.Namespace

/**
 * 沿 semantic 父链向上找 chain 顶端节点：从 [semantic] 起一步步升到其 [EObject.eContainer]，
 * 直到父已在 [isInTree] 中（或没有父）为止——最后一个不在树中的元素即 chain 顶端。
 */
internal fun resolveInsertChainTop(semantic: EObject, isInTree: (EObject) -> Boolean): EObject {
    var current = semantic
    var top = semantic
    // Example: for containers A holding B holding C, with only A in the tree, starting at C the
    // parent B is not in the tree, so top becomes B; B's parent A is in the tree, so B is
    // returned.
    while (true) {
        // An element with no container ends the walk and is returned as its own top when nothing
        // above it exists.
        val parent = current.eContainer() ?: return top
        if (isInTree(parent)) return top
        top = parent
        current = parent
    }
}

/**
 * Applies semantic incremental refresh deltas to a cached tree GModel.
 *
 * Semantic (EObject-level) changes are mapped back to the cached GModel nodes. Whenever a change
 * cannot be applied safely, the patch returns `false`.
 */
class TreeGModelIncrementalPatcher @Inject constructor(
    private val state: ModelState,
    private val labelVisitorRegistry: LabelVisitorRegistry
) {
    private val LOGGER = LogManager.getLogger(TreeGModelIncrementalPatcher::class.java)

    /**
     * Apply [delta] to [root], returning `false` when the delta is empty or the incremental patch
     * cannot be applied.
     */
    fun patch(root: GModelRoot, delta: TreeRefreshDelta): Boolean {
        // An empty delta also reports false, so the caller cannot tell it apart from a failed
        // patch.
        if (delta.isEmpty()) return false
        return state.modelIndex.withGModelWriteLock {
            // This single index is mutated by every later step and must match the tree, or later
            // lookups would return detached nodes.
            val index = indexTree(root)

            // Ids that have no node in the tree are ignored.
            delta.deletedSemanticIds.forEach { removeNode(it, index) }
            // Runs after the explicit deletions, so Membership wrappers that those deletions
            // emptied are also caught.
            removeStaleMembershipNodes(index)
            // Move existing cached nodes by removing them and reinserting them below their new owner.
            delta.moved.forEach { moved ->
                if (!moveNode(moved.semanticId, moved.newParentId, index)) {
                    // One failed move aborts the whole patch and leaves earlier steps applied.
                    LOGGER.info("[Perf] incrementalPatch abort: move failed, semanticId={}", moved.semanticId)
                    return@withGModelWriteLock false
                }
            }

            // Inserts are performed owner-first so a newly-created parent can be discovered before
            // any of its newly-created children are considered.
            val created = delta.createdSemanticIds
                .distinct()
                .sortedBy { ownerDepth(it) }
            // Created ids are de-duplicated and sorted by container depth, so an owner at depth 1
            // is inserted before its child at depth 2. createdVisible starts as true only when
            // nothing was created, so the visibility check below can fail only when there are
            // creations.
            var createdVisible = created.isEmpty()
            created.forEach { semanticId ->
                if (!insertNode(semanticId, index)) {
                    LOGGER.info("[Perf] incrementalPatch abort: insert failed, semanticId={}", semanticId)
                    return@withGModelWriteLock false
                }
                // One visible created id is enough, because insertNode also reports success for
                // ids it skips on purpose, such as standard-library or visitor-less elements.
                if (isVisibleInTree(semanticId, index)) {
                    createdVisible = true
                }
            }

            // Abort when there are created ids but none of them ended up visible in the tree.
            if (created.isNotEmpty() && !createdVisible) {
                LOGGER.info("[Perf] incrementalPatch abort: created nodes missing from tree, ids={}",
                    created)
                return@withGModelWriteLock false
            }

            // Updates run last, so they can reach nodes that were just inserted or moved.
            delta.updatedSemanticIds.distinct().forEach { semanticId ->
                if (!updateNode(semanticId, index)) {
                    LOGGER.info("[Perf] incrementalPatch abort: update failed, semanticId={}", semanticId)
                    return@withGModelWriteLock false
                }
            }
            // True only when every delete, move, insert and update step succeeded.
            true
        } as Boolean
    }

    /**
     * Reuses [LabelVisitor] logic to create a newly-inserted GModel child below an existing parent.
     */
    private fun insertNode(semanticId: String, index: TreeIndex): Boolean {
        // A node already present counts as success without changes.
        if (index.find(semanticId) != null) return true
        // Unresolvable ids, elements present under another id and standard-library elements are
        // all skipped as success.
        val resolved = resolveSemantic(semanticId) ?: return true
        if (findExisting(resolved, index) != null) return true
        if (isUnderStandardLibrary(resolved)) return true
        // Fails only when no ancestor node and no global-namespace node exists.
        val parentG = findInsertParent(resolved, index) ?: return false
        // Parents inside the standard-libraries or used-projects groups are left untouched.
        if (isStdLibVirtualOrDescendant(parentG, index)) return true
        // A collapsed stub is refilled with all of its direct children instead of gaining one
        // inserted label.
        if (parentG.isCollapsedStub()) {
            return reloadDirectChildren(parentG, findAncestorMatching(resolved, parentG), index)
        }
        // Visiting from the chain top builds any missing intermediate owners together with the new
        // element.
        val topSemantic = resolveInsertChainTop(resolved) { findExisting(it, index) != null }
        val visitor = labelVisitorRegistry.get(topSemantic.eClass()).getOrNull() ?: return true
        val label = withVisitorContext(visitor, false) { visitor.visit(topSemantic, 1, true) }
            ?: return true
        val labelId = label.id
        // A blank label id, or one already in the index, is treated as success without inserting.
        if (labelId.isNullOrBlank() || index.find(labelId) != null) return true

        // Removes nodes elsewhere in the tree that share an id with the new label or any of its
        // descendants, so that byId keeps one node per id.
        evictExistingDuplicates(label, index)
        parentG.children.add(label)
        (parentG as? GLabel)?.args?.removeKey("dynamic")
        remember(label, parentG, index)
        return true
    }

    /**
     * Replaces one collapsed parent's direct semantic children with freshly-visited labels.
     */
    private fun reloadDirectChildren(
        parentG: GModelElement,
        parentSemantic: EObject?,
        index: TreeIndex
    ): Boolean {
        // A null ancestor from findAncestorMatching fails the patch.
        if (parentSemantic == null) return false
        val visitor = labelVisitorRegistry.get(parentSemantic.eClass()).getOrNull() ?: return false
        val refreshed = withVisitorContext(visitor, isUnderStandardLibrary(parentSemantic)) {
            visitor.visit(parentSemantic, 0, false)
        } ?: return false

        // Existing children are replaced wholesale; rememberChildren then overwrites index entries
        // for every id that reappears.
        parentG.children.clear()
        parentG.children.addAll(refreshed.children.toList())
        (parentG as? GLabel)?.args?.removeKey("dynamic")
        rememberChildren(parentG, index)
        // An empty reload counts as success only when the element owns no relationships and no
        // elements.
        return parentG.children.isNotEmpty() || !hasLikelyTreeChildren(parentSemantic)
    }

    /**
     * Updates text and icon only. Structural changes are handled by insert/delete/move.
     */
    private fun updateNode(semanticId: String, index: TreeIndex): Boolean {
        // Unresolvable ids, nodes that are absent or not GLabels, and elements without an
        // AbstractLabelVisitor are skipped as success.
        val semantic = resolveSemantic(semanticId) ?: return true
        val existing = (findExisting(semantic, index) ?: index.find(semanticId)) as? GLabel ?: return true
        val visitor = labelVisitorRegistry.get(semantic.eClass()).getOrNull() as? AbstractLabelVisitor
            ?: return true
        val refreshed = withVisitorContext(visitor, isUnderStandardLibrary(semantic)) {
            // visitSelf rebuilds only this label, so only text and icon are copied and children
            // stay as they are.
            visitor.visitSelf(semantic)
        } ?: return true
        existing.text = refreshed.text
        // The icon is copied only when both the old and the refreshed labels are GLabelExtension.
        if (existing is GLabelExtension && refreshed is GLabelExtension) {
            existing.icon = refreshed.icon
        }
        return true
    }

    /**
     * Moves an existing tree node by removing it from its old parent and reinserting it beneath the
     * nearest visible semantic owner.
     */
    private fun moveNode(semanticId: String, newParentId: String?, index: TreeIndex): Boolean {
        val semantic = resolveSemantic(semanticId)
        val existing = findExisting(semantic, index) ?: index.find(semanticId)
        // The old node is detached and forgotten before the resolution check, so even a move that
        // then fails has removed the stale node.
        if (existing != null) {
            existing.id?.let { index.parentOf[it] }?.children?.remove(existing)
            forgetSubtree(existing, index)
        }
        if (semantic == null) return false
        // Reinsertion finds the new parent by walking the element's current containers.
        return insertNode(semanticId, index)
    }

    /**
     * Removes the node of [semanticId] from its parent, then prunes ancestors whose semantic
     * element has been deleted.
     */
    private fun removeNode(semanticId: String, index: TreeIndex) {
        // An id with no node is ignored.
        val node = index.find(semanticId) ?: return
        var parent = node.id?.let { index.parentOf[it] }
        parent?.children?.remove(node)
        forgetSubtree(node, index)
        // Walks upward and removes each ancestor whose element has been detached, or which is an
        // empty Membership wrapper without an indexed element; the walk stops at the first live
        // ancestor.
        while (parent != null && isSemanticallyDeletedAncestor(parent)) {
            val grandParent = parent.id?.let { index.parentOf[it] }
            grandParent?.children?.remove(parent)
            forgetSubtree(parent, index)
            parent = grandParent
        }
    }

    private fun removeStaleMembershipNodes(index: TreeIndex) {
        // Keys are collected first because removeNode mutates byId while the loop runs.
        index.byId.entries
            .filter { (_, node) -> isStaleMembershipNode(node) }
            .map { it.key }
            .forEach { if (index.find(it) != null) removeNode(it, index) }
    }

    private fun isStaleMembershipNode(node: GModelElement): Boolean {
        val id = node.id ?: return false
        (state.modelIndex.getModel(id).orElse(null) as? EObject)?.let {
            return it is Membership && it.eResource() == null
        }
        val semanticType = (node as? GLabel)?.semanticType ?: return false
        // Example: a semanticType of "x-FeatureMembership" yields "FeatureMembership", which
        // passes; the node is stale when its id no longer resolves.
        if (!semanticType.substringAfterLast('-').endsWith("Membership")) return false
        return resolveSemantic(id) == null
    }

    private fun evictExistingDuplicates(node: GModelElement, index: TreeIndex) {
        val id = node.id
        if (id != null && id.isNotBlank()) {
            val existing = index.find(id)
            // The identity check keeps the new node from evicting itself.
            if (existing != null && existing !== node) {
                val parent = index.parentOf[id]
                parent?.children?.remove(existing)
                forgetSubtree(existing, index)
            }
        }
        node.children.forEach { evictExistingDuplicates(it, index) }
    }

    private fun isSemanticallyDeletedAncestor(node: GModelElement): Boolean {
        val id = node.id ?: return false
        (state.modelIndex.getModel(id).orElse(null) as? EObject)?.let { return it.eResource() == null }
        val semanticType = (node as? GLabel)?.semanticType ?: return false
        // A Membership wrapper without an indexed semantic element counts as deleted only when empty.
        return semanticType.substringAfterLast('-').endsWith("Membership") &&
            node.children.isEmpty()
    }

    private fun findInsertParent(resolved: EObject, index: TreeIndex): GModelElement? {
        // The search starts at the container, not at the element itself.
        var current: EObject? = resolved.eContainer()
        while (current != null) {
            // For each ancestor, both its model-index id and its elementId are tried.
            semanticIdOf(current).forEach { potentialId ->
                index.find(potentialId)?.let { return it }
            }
            current = current.eContainer()
        }
        // Falls back to the global-namespace node and returns null if that node is absent.
        return index.find(GLOBAL_NAMESPACE)
    }

    private fun semanticIdOf(element: EObject): List<String> {
        // The ordered set lists the model-index id first, merges equal ids and leaves out blank
        // ones, so the result may be empty.
        val ids = linkedSetOf<String>()
        state.modelIndex.getModelId(element)
            ?.takeIf { it.isNotBlank() }
            ?.let(ids::add)
        (element as? Element)?.elementId
            ?.takeIf { it.isNotBlank() }
            ?.let(ids::add)
        return ids.toList()
    }

    private fun findExisting(semantic: EObject?, index: TreeIndex): GModelElement? {
        if (semantic == null) return null
        semanticIdOf(semantic).forEach { id ->
            index.find(id)?.let { return it }
        }
        return null
    }

    private fun resolveSemantic(semanticId: String): EObject? {
        // Every lookup step accepts only elements still attached to a resource, so detached
        // deleted objects resolve to null.
        val direct = state.modelIndex.getModel(semanticId).orElse(null) as? EObject
        if (direct != null && direct.eResource() != null) return direct

        // Fall back to the semantic reference of a notation element with this id.
        val notationElement = state.modelIndex.getNotation(semanticId).orElse(null) as? UTypeElement
        notationElement?.semantic?.takeIf { it.eResource() != null }?.let { return it }

        // Finally look the id up in the semantic resource itself.
        val resource = state.semanticResource
        // getObject treats the id as a URI fragment of the semantic resource.
        resource.getEObject(semanticId)
            ?.takeIf { it.eResource() != null }
            ?.let { return it }
        resource.idToEObjectMap
            ?.get(semanticId)
            ?.takeIf { it.eResource() != null }
            ?.let { return it }
        return null
    }

    /**
     * Whether a node for [semanticId] is present in the tree. Used by [patch] to check that
     * created nodes actually got inserted.
     */
    private fun isVisibleInTree(semanticId: String, index: TreeIndex): Boolean {
        // Checks the raw id first, then any id of the resolved element.
        if (index.find(semanticId) != null) return true
        val semantic = resolveSemantic(semanticId) ?: return false
        return findExisting(semantic, index) != null
    }

    private fun findAncestorMatching(resolved: EObject, parentG: GModelElement): EObject? {
        val parentId = parentG.id
        var current: EObject? = resolved
        // The walk includes the element itself and returns the first element whose ids contain the
        // parent node's id.
        while (current != null) {
            if (parentId != null && semanticIdOf(current).contains(parentId)) return current
            current = current.eContainer()
        }
        // With no match, the direct container is returned, which may be null.
        return resolved.eContainer()
    }

    private fun hasLikelyTreeChildren(semantic: EObject): Boolean {
        // Non-Element objects are assumed to have no children.
        val element = semantic as? Element ?: return false
        return element.ownedRelationship.isNotEmpty() || element.ownedElement.isNotEmpty()
    }

    internal fun ownerDepth(semanticId: String): Int {
        // Counts the element itself, so a root object has depth 1 and its child 2; unresolvable
        // ids get 0 and are sorted first.
        var depth = 0
        var current: EObject? = resolveSemantic(semanticId)
        while (current != null) {
            depth++
            current = current.eContainer()
        }
        return depth
    }

    private fun GModelElement.isCollapsedStub(): Boolean =
        (this as? GLabel)?.args?.containsKey("dynamic") == true && children.isEmpty()

    private fun isUnderStandardLibrary(element: EObject?): Boolean {
        // A failing cache lookup is treated as having no libraries.
        val libraries = runCatching { StandardLibraryPackageCache.all() }.getOrElse { emptyList() }
        if (libraries.isEmpty()) return false
        var current: EObject? = element
        while (current != null) {
            if (current is Namespace && StandardLibraryPackageCache.containsIdentity(current)) return true
            current = current.eContainer()
        }
        return false
    }

    private fun isStdLibVirtualOrDescendant(element: GModelElement, index: TreeIndex): Boolean {
        // The visited set stops the walk if the parent chain loops.
        val visited = linkedSetOf<GModelElement>()
        var current: GModelElement? = element
        while (current != null && visited.add(current)) {
            if (current.id == STANDARD_LIBRARIES || current.id == USED_PROJECTS) return true
            current = current.id?.let { index.parentOf[it] }
        }
        return false
    }

    private fun <T> withVisitorContext(
        visitor: LabelVisitor,
        inStandardLibraryTree: Boolean,
        block: () -> T
    ): T {
        // Non-AbstractLabelVisitor visitors run the block directly; otherwise the flag is restored
        // in finally even when the block throws.
        val abstractVisitor = visitor as? AbstractLabelVisitor ?: return block()
        val old = abstractVisitor.inStandardLibraryTree
        abstractVisitor.inStandardLibraryTree = inStandardLibraryTree
        return try { block() } finally { abstractVisitor.inStandardLibraryTree = old }
    }

    private fun indexTree(root: GModelElement): TreeIndex {
        // The root is indexed without a parent entry; blank-id nodes are not indexed, but their
        // children are, with that node as parent; on duplicate ids the node visited last wins.
        val byId = mutableMapOf<String, GModelElement>()
        val parentOf = mutableMapOf<String, GModelElement>()

        fun walk(node: GModelElement, parent: GModelElement?) {
            val id = node.id
            if (!id.isNullOrBlank()) {
                byId[id] = node
                parent?.let { parentOf[id] = it }
            }
            node.children.forEach { walk(it, node) }
        }

        walk(root, null)
        return TreeIndex(byId, parentOf)
    }

    private fun remember(node: GModelElement, parent: GModelElement, index: TreeIndex) {
        fun walk(current: GModelElement, currentParent: GModelElement) {
            current.id?.takeIf { it.isNotBlank() }?.let {
                // Existing entries for the same id are overwritten.
                index.byId[it] = current
                index.parentOf[it] = currentParent
            }
            current.children.forEach { walk(it, current) }
        }
        walk(node, parent)
    }

    private fun rememberChildren(parent: GModelElement, index: TreeIndex) {
        parent.children.forEach { remember(it, parent, index) }
    }

    private fun forget(semanticId: String, index: TreeIndex) {
        index.byId.remove(semanticId)
        index.parentOf.remove(semanticId)
    }

    /**
     * Entries are removed by id alone, for the node and all of its descendants.
     */
    private fun forgetSubtree(node: GModelElement, index: TreeIndex) {
        val id = node.id
        if (!id.isNullOrBlank()) {
            index.byId.remove(id)
            index.parentOf.remove(id)
        }
        node.children.forEach { forgetSubtree(it, index) }
    }

    /**
     * Both maps are keyed by node id, and parentOf has no entry for the root.
     */
    private data class TreeIndex(
        val byId: MutableMap<String, GModelElement>,
        val parentOf: MutableMap<String, GModelElement>
    ) {
        /** Returns `null` for a null or blank [id]. */
        fun find(id: String?): GModelElement? = id?.takeIf(String::isNotBlank)?.let(byId::get)
    }

    private companion object {
        /**
         * Id of the node used as the insert parent when no semantic ancestor is in the tree.
         */
        const val GLOBAL_NAMESPACE = "global-namespace"
        // Ids of the virtual used-projects and standard-libraries groups.
        const val USED_PROJECTS = "used-projects"
        const val STANDARD_LIBRARIES = "standard-libraries"
    }
}
