/*
 * Builds one compound EMF command that deletes a model element along with everything that must go
 * with it: elements that cross-reference it, diagram edges attached to its nodes, and a property's
 * owning association. There are two entry points. createTreeCascadeCommands handles a whole
 * containment subtree, and createCommands handles one element with recursive cascade. Both record
 * ids in deletedIds before recursing, so each element is cascaded once. Each element is then
 * passed to the subclass hooks appendSemanticDeleteCommands and appendNotationDeleteCommands.
 * Referencers come from one DeleteCrossReferencer per root namespace, and connected edges come
 * from scanning the ModelIndex notations.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.delete

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex

import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.emf.ecore.EStructuralFeature.Setting
import org.eclipse.emf.ecore.util.ECrossReferenceAdapter
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.syson.sysml.EndFeatureMembership
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.GlobalNamespace
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.TransitionUsage
import org.eclipse.uml2.uml.ActivityEdge
import org.eclipse.uml2.uml.ActivityPartition
import org.eclipse.uml2.uml.ConnectorEnd
import org.eclipse.uml2.uml.InstanceSpecification
import org.eclipse.uml2.uml.Message
import org.eclipse.uml2.uml.Property
import org.eclipse.uml2.uml.Transition

/**
 * 这是一个用于删除UML/SysML模型元素的抽象命令。
 * 它实现了删除过滤、级联收集机制。
 *
 * @param globalNamespace 全局命名空间，其根命名空间用于查找跨引用。
 * @param index 模型索引，用于快速查找元素。
 * @param target 待删除的目标元素。
 * @param idGenerator 用于获取或创建元素 ID。
 */
abstract class AbstractElementsDeleteCommand(
    val globalNamespace: GlobalNamespace,
    val index: ModelIndex,
    val target: EObject?,
    val idGenerator: IdGenerator
) : CompoundCommand() {

    /**
     * Ids from idGenerator of every element already scheduled or being cascaded. Both entry points
     * check it before recursing, which prevents duplicate commands and endless recursion on
     * reference cycles. Entries are only added, never removed, for the life of the command.
     */
    protected var deletedIds: MutableSet<String> = mutableSetOf()

    companion object {
        /** 向上查找 TransitionUsage 时的最大层数。 */
        private const val MAX_EDGE_DELETE_PARENT_WALK_DEPTH = 16
    }

    /**
     * 跨项目引用分析器，每个根命名空间一个（延迟初始化）。
     */
    private val crossReferencers: List<DeleteCrossReferencer> by lazy {
        // Computed once on first use, so root namespaces added after that point are not scanned.
        // Null roots are dropped.
        globalNamespace.rootNamespaces
            .filterNotNull()
            .map { DeleteCrossReferencer(it) }
    }

    /**
     * Maps an element id to the referencers found when that element was scanned. On a later hit,
     * the entries still pass through the deletedIds filter.
     */
    private val crossReferencerCache = mutableMapOf<String, MutableSet<EObject>>()
    /**
     * Guards reads and writes of crossReferencerCache only.
     */
    private val cacheLock = Any()

    protected fun isProjectRootNamespace(element: EObject): Boolean {
        // Uses identity rather than equals. Both callers skip the referencer scan entirely when
        // the element is a project root namespace.
        return element is Namespace && globalNamespace.rootNamespaces.any { it === element }
    }

    /**
     * 为给定元素创建语义删除命令。具体实现由子类重写。
     */
    protected abstract fun appendSemanticDeleteCommands(element: EObject)

    /**
     * 为给定元素及其所有潜在的边创建视图删除命令。具体实现由子类重写。
     */
    abstract fun appendNotationDeleteCommands(element: EObject?)

    /**
     * 删除整个子树：先登记子树所有元素的 ID，再级联处理子树外的引用者，
     * 最后按逆序（子在父前）追加删除命令。
     */
    protected fun createTreeCascadeCommands(rootElement: EObject) {
        val allInSubtree = mutableListOf<EObject>()
        allInSubtree.add(rootElement)
        // getAllContents walks the subtree in pre-order and resolves proxies. Because the root is
        // added first, the list is in parent-before-child order.
        EcoreUtil.getAllContents<EObject>(rootElement, true).forEachRemaining { allInSubtree.add(it) }
        // A set copy of the subtree, used as the batch target set for the referencer search.
        val bulkDeleteSet = allInSubtree.toMutableSet()

        // 将所有子树元素的 ID 加入已删除集合，避免重复处理
        for (eObj in allInSubtree) {
            // Registering the whole subtree first means that any external referencer cascade which
            // reaches a subtree element treats it as already deleted. Without this, such elements
            // would get a second set of commands.
            deletedIds.add(idGenerator.getOrCreateId(eObj))
        }

        // 收集可能在子树之外但引用它的跨边界元素
        val externalRefs = mutableSetOf<EObject>()
        // No scan is done when the global namespace is empty or the root itself is a project root
        // namespace.
        if (!globalNamespace.isEmpty && !isProjectRootNamespace(rootElement)) {
            for (referencer in crossReferencers) {
                // findForTargets resets referencedObjects on every call, so its results must be
                // collected right after each call.
                referencer.findForTargets(bulkDeleteSet)
                externalRefs.addAll(referencer.referencedObjects)
            }
        }
        for (ref in externalRefs) {
            // Referencers no longer attached to a resource are ignored.
            if (ref.eResource() == null) continue
            val refId = idGenerator.getOrCreateId(ref)
            // The id is registered before recursing so that a reference cycle back to this
            // referencer stops.
            if (refId !in deletedIds) {
                deletedIds.add(refId)
                createCommands(ref)
            }
        }

        // 按正确的顺序（子在父前面）删除子树元素
        for (element in allInSubtree.asReversed()) {
            appendSemanticDeleteCommands(element)
            appendNotationDeleteCommands(element)
            // 如果这是一个属性，删除与之关联的其拥有关联
            if (element is Property) {
                // The property's owning association is deleted immediately after the property, in
                // both the semantic and notation layers.
                element.owningAssociation?.let {
                    appendSemanticDeleteCommands(it)
                    appendNotationDeleteCommands(it)
                }
            }
        }
    }

    /**
     * 为元素创建级联删除命令：先处理引用它的对象（扫描结果按元素 ID 缓存），
     * 再处理与其节点相连的边，最后删除元素本身。
     */
    protected fun createCommands(element: EObject) {
        // The same id is used as the cache key and for the deletedIds checks.
        val elementId = idGenerator.getOrCreateId(element)

        // 尝试从缓存获取引用，否则扫描（命中时过滤 deletedIds）
        val references: Set<EObject> = synchronized(cacheLock) {
            // Cache hit: cached referencers already in deletedIds are dropped. The rest are
            // registered here, so this call takes over their cascade.
            crossReferencerCache[elementId]
        }?.let { cached ->
            val filtered = mutableSetOf<EObject>()
            for (ref in cached) {
                val refId = idGenerator.getOrCreateId(ref)
                // 跳过已登记删除的引用
                if (refId !in deletedIds) {
                    deletedIds.add(refId)
                    filtered.add(ref)
                }
            }
            filtered
        } ?: run {
            // 未命中缓存时，用各个跨引用分析器扫描
            val scanResult = mutableSetOf<EObject>()
            // Cache miss: each root's referencer is searched, and every new referencer is
            // registered before it is returned.
            if (!isProjectRootNamespace(element)) {
                for (referencer in crossReferencers) {
                    referencer.referencedObjects.clear()
                    referencer.find(element)
                    for (ref in referencer.referencedObjects) {
                        val refId = idGenerator.getOrCreateId(ref)
                        if (refId !in deletedIds) {
                            deletedIds.add(refId)
                            scanResult.add(ref)
                        }
                    }
                }
            }
            // 缓存扫描结果的副本
            synchronized(cacheLock) {
                // Stores only the referencers that were new when the scan ran. A later hit
                // re-filters them against the current deletedIds.
                crossReferencerCache[elementId] = scanResult.toMutableSet()
            }
            scanResult
        }

        // 先级联删除各个引用者
        for (reference in references) {
            // isAncestorOrContained is true for the element itself, so the explicit inequality
            // check stops the element from recursing into itself. Referencers inside its subtree,
            // or nodes of its partition, are cascaded first. A referencer that matches none of the
            // branches below gets no command here, yet its id stays registered.
            if (element != reference && isAncestorOrContained(element, reference)) {
                // 作为元素树的下游元素引用优先删除
                createCommands(reference)
            } else if (reference is ActivityEdge
                || reference is Transition
                || reference is Message) {
                // 特例：一些跨引用对删除命令是正常的：如果 action1 -> action2 和 action2 -> action3 连接，
                // 删除 action2 需要 # 1 链接被删除，还需要删除 # 2 链接。
                // 所以对于 UML/SysML 边类型，在删除节点之前尝试删除所有跨引用边
                createCommands(reference)
            } else if (reference is Relationship) {
                // 同上，删除边界框的隐含关系
                // Several relationships of one transition usage resolve to it; it is cascaded once.
                val root = resolveSysmlEdgeCascadeRoot(reference)
                // When the root is the reference itself, its id was already registered by the
                // filter above. Otherwise add returns false if an earlier relationship already
                // resolved to the same TransitionUsage. For example, with two relationships inside
                // TransitionUsage T, the first adds T's id and cascades T, and the second skips.
                if (root === reference || deletedIds.add(idGenerator.getOrCreateId(root))) {
                    createCommands(root)
                }
            } else if (reference is TransitionUsage) {
                // 特例：TransitionUsage 的 SysML 边缘元素跨引用删除
                // 确保在删除"节点"之前尝试将边缘完全级联删除
                createCommands(reference)
            }
            // 连接端被引用时，删除其所属的连接
            else if (reference is ConnectorEnd) {
                // The connector end's owning element is cascaded as a whole. Its id is not checked
                // against deletedIds here.
                createCommands(reference.owner)
            }
        }

        // 收集与此元素连接（相关）的边的语义引用
        val connectedEdgesPerElement = collectConnectedEdgeSemantics(element)
        // Edges drawn on the diagram may point to semantic elements that the cross-reference scan
        // missed. They are cascaded before the element itself.
        for (edgeSemantic in connectedEdgesPerElement) {
            val edgeId = idGenerator.getOrCreateId(edgeSemantic)
            if (edgeId !in deletedIds) {
                deletedIds.add(edgeId)
                createCommands(edgeSemantic)
            }
        }
        // The element's own commands come last, after all of its dependents have appended theirs.
        appendSemanticDeleteCommands(element)
        appendNotationDeleteCommands(element)
        // 如果这是一个属性，删除与之关联的其拥有关联
        if (element is Property) {
            element.owningAssociation?.let {
                appendSemanticDeleteCommands(it)
                appendNotationDeleteCommands(it)
            }
        }
    }

    /**
     * 对于 SysML 边级联删除，沿容器链向上查找拥有它的 TransitionUsage；
     * 在限定层数内未找到时返回原引用。
     */
    private fun resolveSysmlEdgeCascadeRoot(reference: EObject): EObject {
        var cur: EObject? = reference
        var depth = 0
        // Checks the reference itself at depth 0 plus at most 15 containers. If no TransitionUsage
        // is found within that range, the reference itself is returned.
        while (cur != null && depth < MAX_EDGE_DELETE_PARENT_WALK_DEPTH) {
            if (cur is TransitionUsage) {
                return cur
            }
            cur = cur.eContainer()
            depth++
        }
        return reference
    }

    /**
     * 收集连接到此元素的边所对应的语义对象。
     */
    private fun collectConnectedEdgeSemantics(element: EObject): List<EObject> {
        // Passes no known views, so SysML elements find their nodes through the index, and an
        // InstanceSpecification yields no edges on this path.
        return collectConnectedEdges(element, emptyList())
            .mapNotNull { edge ->
                val semanticId = edge.semanticId
                // Edges with a missing or blank semantic id, an id the index does not know, or a
                // non-EObject model are dropped. distinct merges edges that share one semantic
                // element.
                semanticId
                    ?.takeIf { it.isNotBlank() }
                    ?.let { index.getModel(it).orElse(null) as? EObject }
            }
            .distinct()
    }

    /**
     * `reference` 是否位于 `element` 的子树中，或属于 ActivityPartition 的节点。
     */
    private fun isAncestorOrContained(element: EObject, reference: EObject): Boolean {
        // EcoreUtil.isAncestor also returns true when both arguments are the same object.
        if (EcoreUtil.isAncestor(element, reference)) {
            return true
        }
        // ActivityPartition 的 nodes 不是包含关系，需要单独检查
        if (element is ActivityPartition && element.nodes.contains(reference)) {
            return true
        }
        return false
    }

    /**
     * 收集与元素对应节点连接的所有边。
     *
     * @param element 要删除的元素
     * @param targets 已知的视图元素，其中的 UNode 作为查找边的节点
     * @return 连接到此元素的 UEdge 集合
     */
    protected fun collectConnectedEdges(element: EObject, targets: List<UContainable>): Collection<UEdge> {
        // Only InstanceSpecification and SysML Element get edges. Any other element type returns
        // an empty collection.
        val uEdges = mutableListOf<UEdge>()
        when (element) {
            is InstanceSpecification -> {
                // 仅使用传入的节点查找连接的边
                targets.filterIsInstance<UNode>().forEach { node ->
                    uEdges += findEdgesConnectedToNode(node)
                }
            }
            is org.eclipse.syson.sysml.Element -> {
                // 对于 SysML Element：使用传入的节点；若没有，则从 ModelIndex 中按语义 ID 查找
                // 并对每个节点调用 findEdgesConnectedToNode
                val nodes = targets.filterIsInstance<UNode>().ifEmpty {
                    // A node matches when its semantic id equals either the generator id or the
                    // element's own elementId.
                    val semanticId = idGenerator.getOrCreateId(element)
                    index.getNotations().asSequence()
                        .filterIsInstance<UNode>()
                        .filter { it.semanticId == semanticId || it.semanticId == element.elementId }
                        .toList()
                }
                nodes.forEach { node ->
                    uEdges += findEdgesConnectedToNode(node)
                }
            }
        }
        // An edge between two of the matched nodes is found once per node, so duplicates are
        // removed here.
        return uEdges.distinct()
    }

    /**
     * 查找所有连接到给定节点的边。
     */
    private fun findEdgesConnectedToNode(node: UNode): List<UEdge> {
        // Scans every notation in the index once per node.
        return index.getNotations().asSequence()
            .filterIsInstance<UEdge>()
            .filter { it.source == node || it.target == node }
            .toList()
    }

    /**
     * 查找引用待删除元素的外部对象，并将其提升到所属的关系。
     */
    inner class DeleteCrossReferencer(root: EObject) : EcoreUtil.UsageCrossReferencer(root) {

        /** 需要随目标一起删除的引用者。 */
        val referencedObjects = mutableSetOf<EObject>()

        /** 符合删除条件的引用。 */
        private val crossReferences = mutableSetOf<EReference>()

        /** 此查找单个元素的目标。 */
        private var targetObject: EObject? = null

        /** 批量查找时的目标集合。 */
        private var targetSet: Set<EObject>? = null

        /**
         * Returns the first ECrossReferenceAdapter on the element's resource set. Returns null
         * when the element has no resource or resource set, or when no such adapter is attached.
         */
        private fun getCrossReferenceAdapter(any: EObject?): ECrossReferenceAdapter? {
            for (adapter in any?.eResource()?.resourceSet?.eAdapters() ?: return null) {
                if (adapter !is ECrossReferenceAdapter) {
                    continue
                }
                return adapter
            }
            return null
        }

        /**
         * 查找引用单个元素的外部对象。
         * 优先使用资源集上的 ECrossReferenceAdapter，失败时回退到 findUsage。
         */
        fun find(element: EObject?): Collection<Setting> {
            if (element == null) return emptyList()
            // clear resets the settings map inherited from UsageCrossReferencer. referencedObjects
            // and crossReferences are reset with it, so results never mix across calls.
            clear()
            referencedObjects.clear()
            crossReferences.clear()
            targetObject = element
            // A null targetSet puts crossReference into single-target mode.
            targetSet = null

            val xrefAdapter = getCrossReferenceAdapter(element)
            // With no adapter, findUsage walks the contents of the root and calls the
            // crossReference override for each reference it finds.
            return if (xrefAdapter == null) {
                try {
                    findUsage(element) ?: emptyList<Setting>()
                } catch (e: NullPointerException) {
                    // A NullPointerException during the walk produces an empty result instead of
                    // propagating.
                    emptyList<Setting>()
                }
            } else {
                try {
                    // If this throws a NullPointerException, the partially filled state is
                    // discarded and the usage walk is used instead.
                    collectSingleTargetViaAdapter(element, xrefAdapter)
                } catch (e: NullPointerException) {
                    // 使用跨引用适配器失败，改用 findUsage
                    clear()
                    referencedObjects.clear()
                    crossReferences.clear()
                    findUsage(element)!!
                }
            }
        }

        /**
         * 批量查找引用目标集合中任一元素的外部对象。
         */
        fun findForTargets(targets: Set<EObject>): Collection<Setting> {
            // An empty target set returns immediately and leaves earlier results untouched.
            if (targets.isEmpty()) return emptyList()
            clear()
            referencedObjects.clear()
            crossReferences.clear()
            // targetObject holds any one member of the set. The adapter is also taken only from
            // that member's resource set.
            targetObject = targets.first()
            targetSet = targets

            val xrefAdapter = getCrossReferenceAdapter(targets.first())
            if (xrefAdapter != null) {
                try {
                    return collectBatchTargetsViaAdapter(targets, xrefAdapter)
                } catch (e: NullPointerException) {
                    clear()
                    referencedObjects.clear()
                    crossReferences.clear()
                }
            }
            // 无适配器或批量采集失败时，回退到对第一个目标的 findUsage
            return try {
                // Although only one target is passed in, crossReference in batch mode accepts
                // references to any member of targetSet.
                findUsage(targets.first()) ?: emptyList<Setting>()
            } catch (e: NullPointerException) {
                emptyList<Setting>()
            }
        }

        private fun collectSingleTargetViaAdapter(
            target: EObject,
            xrefAdapter: ECrossReferenceAdapter
        ): Collection<Setting> {
            // Resolves proxies. The result lists every setting whose value includes the target.
            val settings = xrefAdapter.getInverseReferences(target, true)
            // The chain includes the target itself, so the target and all of its containers are
            // never treated as referencers.
            val targetChainSet = buildAncestorChain(target)
            for (setting in settings) {
                val referrer = setting.eObject ?: continue
                if (referrer.eResource() == null) continue
                // For many-valued features, the value list must hold the target by identity.
                // Otherwise the setting is skipped.
                val xReferenced = extractReferenced(setting, target) ?: continue

                if (referrer in targetChainSet) continue

                // True when the referrer lies strictly inside the target's containment subtree.
                val isDescendant = target !== referrer && isInChainSet(referrer, setOf(target))
                val matchesTarget = xReferenced === target
                if (!isDescendant && !matchesTarget) continue

                val reference = setting.eStructuralFeature as? EReference
                if (reference != null) {
                    crossReferences.add(reference)
                }
                val relationshipToDelete = findOwningRelationship(referrer)
                // A referrer nested in a feature membership of a relationship is replaced by that
                // relationship, so the whole relationship is deleted.
                referencedObjects.add(relationshipToDelete ?: referrer)
            }
            return settings
        }

        private fun collectBatchTargetsViaAdapter(
            targets: Set<EObject>,
            xrefAdapter: ECrossReferenceAdapter
        ): Collection<Setting> {
            // Holds every target and all of their containers. Referrers found in it are not
            // deleted.
            val targetChainSet = buildTargetChainSet(targets)
            val visited = mutableSetOf<Setting>()
            for (target in targets) {
                for (setting in xrefAdapter.getInverseReferences(target, true)) {
                    // One setting can appear for several targets. It is recorded only the first
                    // time.
                    if (!visited.add(setting)) continue
                    val referrer = setting.eObject
                    if (referrer == null || referrer.eResource() == null) continue
                    if (referrer in targets) continue
                    // Skips referrers that are targets or lie inside any target's subtree, since
                    // those are deleted with the subtree anyway.
                    if (isInChainSet(referrer, targets)) continue
                    if (referrer in targetChainSet) continue
                    referencedObjects.add(findOwningRelationship(referrer) ?: referrer)
                }
            }
            // Returns the distinct settings visited, including those that were filtered out.
            return visited
        }

        private fun isInsideTargetSubtree(eObject: EObject, targets: Set<EObject>): Boolean {
            return targets.any { eObject === it || EcoreUtil.isAncestor(it, eObject) }
        }

        private fun isAncestorOfTarget(eObject: EObject, targets: Set<EObject>): Boolean {
            return targets.any { EcoreUtil.isAncestor(eObject, it) }
        }

        private fun extractReferenced(setting: Setting, expected: EObject): EObject? {
            val feature = setting.eStructuralFeature
            val isMany = feature?.isMany ?: false
            // For a many-valued feature this returns the expected object if the list holds it. For
            // a single-valued feature it returns the value as is.
            return if (isMany) {
                (setting.get(true) as? Iterable<*>)?.firstOrNull { it === expected } as? EObject
            } else {
                setting.get(true) as? EObject
            }
        }

        private fun buildAncestorChain(target: EObject): Set<EObject> {
            val chain = HashSet<EObject>()
            var current: EObject? = target
            // Walks from the target up to its root container, including both ends.
            while (current != null) {
                chain.add(current)
                current = current.eContainer()
            }
            return chain
        }

        private fun buildTargetChainSet(targets: Set<EObject>): Set<EObject> {
            val chain = HashSet<EObject>()
            for (target in targets) {
                var current: EObject? = target
                // Stops climbing once an ancestor is already recorded, because its chain above is
                // already present. For example, with targets A and its child A1, A's chain is
                // added first, then A1 is added and the walk stops at A.
                while (current != null && chain.add(current)) {
                    current = current.eContainer()
                }
            }
            return chain
        }

        private fun isInChainSet(start: EObject, targetChainSet: Set<EObject>): Boolean {
            var current: EObject? = start
            while (current != null) {
                if (current in targetChainSet) return true
                current = current.eContainer()
            }
            return false
        }

        /**
         * 上溯 eContainer 链，遇到 FeatureMembership 或 EndFeatureMembership 时，
         * 若其容器是 [Relationship] 则返回该容器。
         */
        private fun findOwningRelationship(referrer: EObject): EObject? {
            var current: EObject? = referrer
            while (current != null) {
                // The walk goes all the way up to the root. It returns the first membership whose
                // container is a relationship, or null if there is none.
                if (current is FeatureMembership || current is EndFeatureMembership) {
                    val container = current.eContainer()
                    if (container is Relationship) {
                        return container
                    }
                }
                current = current.eContainer()
            }
            return null
        }

        /**
         * findUsage calls this for each reference it walks. Returning true records the setting,
         * and the override also adds the lifted referrer to referencedObjects.
         */
        override fun crossReference(
            eObject: EObject,
            eReference: EReference,
            crossReferencedEObject: EObject
        ): Boolean {
            val batch = targetSet
            if (batch != null) {
                // In batch mode, only references to a target count. The referrer is ignored if it
                // is a target, lies inside a target, or contains a target.
                if (crossReferencedEObject !in batch) return false
                if (batch.any { it === eObject || EcoreUtil.isAncestor(it, eObject) }) return false
                if (batch.any { EcoreUtil.isAncestor(eObject, it) }) return false
                val owningRelationship = findOwningRelationship(eObject)
                referencedObjects.add(owningRelationship ?: eObject)
                return true
            }
            // 单一目标
            val activeTarget = targetObject ?: return false
            // 引用者是目标本身或其祖先时无需删除
            if (EcoreUtil.isAncestor(eObject, activeTarget)) return false
            // The referrer is kept only if it lies inside the target's subtree or references the
            // target directly.
            val isDescendant = activeTarget !== eObject && EcoreUtil.isAncestor(activeTarget, eObject)
            val matchesTarget = crossReferencedEObject === activeTarget
            if (!isDescendant && !matchesTarget) return false
            // crossReferences records each reference that matched, though this class only clears
            // it and never reads it.
            crossReferences.add(eReference)
            // 将引用者提升到其所属关系（若有）
            val ownerRel = findOwningRelationship(eObject)
            referencedObjects.add(ownerRel ?: eObject)
            return true
        }
    }
}
