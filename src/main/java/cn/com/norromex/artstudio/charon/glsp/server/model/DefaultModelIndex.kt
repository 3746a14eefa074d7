/*
 * Keeps bidirectional id indexes for a diagram server. One holds semantic model objects, one holds
 * notation objects, and one holds graph-model elements. It also keeps a reverse map from semantic
 * element id to the notation ids that reference it, and a per-diagram cache of rendered roots. The
 * semantic and notation indexes are loaded from XML resources' id maps and then kept current by
 * updateModel, updateNotation and addIfAbsent. Lookups convert between notation ids, semantic ids
 * and objects, narrowing types through Optional filters. Each index has its own read/write lock,
 * and methods needing both take the semantic lock before the notation lock and release them in
 * reverse.
 */
package cn.com.norromex.artstudio.charon.glsp.server.model

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.UTree
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.UView
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.diagram.notation.onDiagram
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot
import cn.com.norromex.artstudio.charon.glsp.graph.GraphFactory
import cn.com.norromex.artstudio.charon.glsp.graph.impl.GModelIndexImpl
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator

import com.google.common.collect.HashBiMap

import java.util.Optional
import java.util.concurrent.locks.ReentrantReadWriteLock

import kotlin.jvm.optionals.getOrNull

import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.xmi.XMLResource
import org.eclipse.syson.sysml.Element

/**
 * The idGenerator supplies keys whenever an object must be indexed without an explicit id, and it
 * is the source of the id that diagram filters compare against.
 */
class DefaultModelIndex(target: EObject, val idGenerator: IdGenerator) : GModelIndexImpl(target), ModelIndex {

    companion object {
        /**
         * With a null root the index targets a freshly created empty GGraph, so callers always
         * receive a usable index.
         */
        fun createModelIndex(newRoot: GModelRoot?, idGenerator: IdGenerator): ModelIndex {
            return if(newRoot != null) {
                DefaultModelIndex(newRoot, idGenerator)
            } else {
                DefaultModelIndex(GraphFactory.eINSTANCE.createGGraph(), idGenerator)
            }
        }
    }
    /**
     * Guava's HashBiMap keeps values unique as well as keys, and put throws
     * IllegalArgumentException when the value is already bound to another key, so the update
     * methods below remove an object's old key before re-inserting it.
     */
    override val modelIndex: HashBiMap<String, EObject> = HashBiMap.create()
    override val notationIndex: HashBiMap<String, EObject> = HashBiMap.create()

    override val gModelIndex: HashBiMap<String, GModelElement> = HashBiMap.create()
    override val idGen: IdGenerator
        get() = idGenerator

    /**
     * Returns the whole ReentrantReadWriteLock rather than only its write lock, so callers can
     * take either side while they work on the graph-model index from outside.
     */
    override fun getGModelWriteLock(): ReentrantReadWriteLock {
        return gModelLock
    }

    // Read/Write lock management
    private val modelLock = ReentrantReadWriteLock()
    private val notationLock = ReentrantReadWriteLock()
    private val gModelLock = ReentrantReadWriteLock()

    /**
     * Clears and reloads the semantic index, the notation index and the reverse map as one step,
     * holding both write locks so no reader sees a half-built state.
     */
    override fun indexAllElement(semanticResource: XMLResource, notationResource: XMLResource) {
        modelLock.writeLock().lock()
        notationLock.writeLock().lock()
        try {
            // Clearing first makes ids that are missing from the new resources disappear, because
            // putAll alone only adds or overwrites entries.
            clearInternal()
            indexSemanticInternal(semanticResource)
            indexNotationInternal(notationResource)
        } finally {
            notationLock.writeLock().unlock()
            modelLock.writeLock().unlock()
        }
    }

    /**
     * Entries from earlier calls are not removed here or by clear, so elements dropped from the
     * graph stay indexed until another element takes the same id.
     */
    override fun indexGModel(root: GModelElement) {
        gModelLock.writeLock().lock()
        try {
            indexGModelInternal(root)
        } finally {
            gModelLock.writeLock().unlock()
        }
    }

    private fun indexGModelInternal(root: GModelElement) {
        // Walks the tree depth-first; a repeated id simply replaces the earlier element under that
        // key.
        gModelIndex[root.id] = root
        root.children.forEach(::indexGModelInternal)
    }

    // Client GModel 渲染缓存
    private val rootByClientId = mutableMapOf<String, GModelRoot>()
    override fun getRootByDiagramId(diagramId: String?): GModelRoot? = rootByClientId[diagramId]
    override fun updateRoot(diagramId: String, newRoot: GModelRoot) {
        rootByClientId[diagramId] = newRoot
    }

    override fun indexSemanticElement(semanticResource: XMLResource) {
        modelLock.writeLock().lock()
        try {
            indexSemanticInternal(semanticResource)
        } finally {
            modelLock.writeLock().unlock()
        }
    }

    private fun indexSemanticInternal(semanticResource: XMLResource) {
        // Because the target is a bimap, an object already indexed under a different id makes this
        // putAll throw instead of adding a second key.
        modelIndex.putAll(semanticResource.idToEObjectMap)
    }

    override fun indexNotationElement(notationResource: XMLResource) {
        notationLock.writeLock().lock()
        try {
            indexNotationInternal(notationResource)
        } finally {
            notationLock.writeLock().unlock()
        }
    }

    private fun indexNotationInternal(notationResource: XMLResource) {
        val notationMap = notationResource.idToEObjectMap
        notationIndex.putAll(notationMap)
        // The reverse map is rebuilt from every indexed notation, not only the newly added ones,
        // so this step costs time proportional to the whole notation index.
        rebuildSemanticToDiagramsIndex()
    }

    /**
     * 反向索引：semanticId → 引用它的 notation id 集合。
     * 通过遍历 notationIndex 填充。
     */
    private fun rebuildSemanticToDiagramsIndex() {
        // Clearing first drops entries for notations that are no longer indexed.
        semanticToDiagrams.clear()
        // Graph elements without a semantic or an elementId are skipped. For example, notation
        // "n1" whose semantic has elementId "s7" yields s7 → {n1}.
        notationIndex.values.filterIsInstance<UGraphElement>().forEach { element ->
            val semanticId = element.semantic?.elementId ?: return@forEach
            val notationId = notationIndex.inverse()[element] ?: return@forEach
            semanticToDiagrams.getOrPut(semanticId) { mutableSetOf() }.add(notationId)
        }
    }

    /**
     * 增量更新反向索引。
     */
    fun updateSemanticToDiagramsIndex(semanticId: String, notationId: String, isAdd: Boolean) {
        // Takes no lock. A removal leaves an empty set under the semantic id rather than deleting
        // the key.
        if (isAdd) {
            semanticToDiagrams.getOrPut(semanticId) { mutableSetOf() }.add(notationId)
        } else {
            semanticToDiagrams[semanticId]?.remove(notationId)
        }
    }

    /**
     * Only the semantic, notation and reverse maps are emptied; the graph-model index and the root
     * cache keep their contents.
     */
    override fun clear() {
        modelLock.writeLock().lock()
        notationLock.writeLock().lock()
        try {
            clearInternal()
        } finally {
            notationLock.writeLock().unlock()
            modelLock.writeLock().unlock()
        }
    }

    private fun clearInternal() {
        modelIndex.clear()
        notationIndex.clear()
        semanticToDiagrams.clear()
    }

    override fun getModel(id: String): Optional<EObject> {
        modelLock.readLock().lock()
        try {
            // An unknown id yields an empty Optional rather than null.
            return Optional.ofNullable(modelIndex[id])
        } finally {
            modelLock.readLock().unlock()
        }
    }

    override fun updateModel(model: EObject, override: Boolean) {
        // The id is obtained before the lock is taken, and getOrCreateId may assign a new id to
        // the object as a side effect.
        val id = idGenerator.getOrCreateId(model)
        modelLock.writeLock().lock()
        try {
            // With override, the object's old key is dropped first so the bimap accepts it under
            // the new id. For example, if the model sits under "a" and the generator now gives
            // "b", "a" is removed and "b" maps to the model. Without override an existing entry
            // for the id wins, but an object already stored under a different key still makes the
            // bimap's put throw.
            if (override) {
                if(modelIndex.containsValue(model)) {
                   modelIndex.inverse()[model]?.let {
                       modelIndex.remove(it)
                   }
                }
                modelIndex[id] = model
            } else {
                modelIndex.putIfAbsent(id, model)
            }
        } finally {
            modelLock.writeLock().unlock()
        }
    }

    override fun getModel(gModel: GModelElement): Optional<EObject> = getModel(gModel.id)

    /**
     * Reverse lookup goes through the bimap's inverse view, and the result is null when the object
     * is not indexed.
     */
    override fun getModelId(semantic: EObject): String? {
        modelLock.readLock().lock()
        try {
            return modelIndex.inverse()[semantic]
        } finally {
            modelLock.readLock().unlock()
        }
    }

    override fun getNotationId(notation: EObject): String? {
        notationLock.readLock().lock()
        try {
            return notationIndex.inverse()[notation]
        } finally {
            notationLock.readLock().unlock()
        }
    }

    /**
     * An object that is not in the semantic index has no related diagrams, so the result is an
     * empty list.
     */
    override fun getRelatedDiagramsBySemantic(semantic: EObject): List<UDiagram> {
        val modelId = getModelId(semantic) ?: return emptyList()
        return getRelatedDiagramsBySemanticId(modelId)
    }

    override fun getRelatedDiagramsBySemanticId(semanticId: String): List<UDiagram> {
        notationLock.readLock().lock()
        try {
            // Scans every notation and matches on the diagram's own semanticId instead of using
            // the reverse map. It therefore finds only diagrams whose root element points at the
            // semantic element.
            return notationIndex.values.filterIsInstance<UDiagram>()
                .filter { it.semanticId == semanticId }
                .toList()
        } finally {
            notationLock.readLock().unlock()
        }
    }

    /**
     * Resolves in three hops: the notation must be a UTypeElement, it must carry a semanticId, and
     * that id must map to an instance of clazz. A miss at any hop returns empty.
     */
    override fun <T : EObject> getModelByNotation(id: String, clazz: Class<T>): Optional<EObject> {
        // 获取notation
        val notation = getNotation(id, UTypeElement::class.java).getOrNull() ?: return Optional.empty()
        // 获取semanticId
        val semanticId = notation.semanticId ?: return Optional.empty()
        // 获取semantic
        return Optional.ofNullable(getModel(semanticId, clazz).getOrNull())
    }

    /**
     * Same resolution as the typed overload, but any semantic object is accepted.
     */
    override fun getModelByNotation(id: String): Optional<EObject> {
        // 获取notation
        val notation = getNotation(id, UTypeElement::class.java).getOrNull() ?: return Optional.empty()
        // 获取semanticId
        val semanticId = notation.semanticId ?: return Optional.empty()
        // 获取semantic
        return Optional.ofNullable(getModel(semanticId).getOrNull())
    }
    override fun <T : EObject> getModel(id: String, clazz: Class<T>): Optional<T> {
        return safeCast(getModel(id), clazz)
    }

    override fun <T : EObject> getModel(gModel: GModelElement, clazz: Class<T>): Optional<T> {
        return safeCast(getModel(gModel), clazz)
    }

    override fun getNotation(id: String): Optional<EObject> {
        notationLock.readLock().lock()
        try {
            return Optional.ofNullable(notationIndex[id])
        } finally {
            notationLock.readLock().unlock()
        }
    }

    override fun getContainer(id: String): Optional<UContainable> = getNotation(id, UContainable::class.java)
    /**
     * Besides updating the notation bimap the same way updateModel does, this keeps the reverse
     * map in step when the notation's semantic changes.
     */
    override fun updateNotation(notation: EObject, override: Boolean) {
        val id = idGenerator.getOrCreateId(notation)
        notationLock.writeLock().lock()
        try {
            // 在覆盖前记录旧的 semanticId，用于旧索引项清理
            val oldSemanticId = if (override && notationIndex.containsValue(notation)) {
                val oldNotation = notationIndex.inverse()[notation]
                oldNotation?.let { oldId -> semanticToDiagrams.entries.firstOrNull { oldId in it.value }?.key }
            } else {
                null
            }
            if (override) {
                if(notationIndex.containsValue(notation)) {
                    notationIndex.inverse()[notation]?.let {
                        notationIndex.remove(it)
                    }
                }
                notationIndex[id] = notation
            } else {
                notationIndex.putIfAbsent(id, notation)
            }
            // A notation that is not a UGraphElement, or one without a semantic, gets null here
            // and adds nothing to the reverse map.
            val newSemanticId = (notation as? UGraphElement)?.semantic?.elementId
            // 清理旧的反向索引（semantic ID 变化时）
            if (oldSemanticId != null && oldSemanticId != newSemanticId) {
                // For example, if notation "n1" used to reference "s1" and now references "s2",
                // "n1" is removed from the set for s1 and added to the set for s2.
                semanticToDiagrams[oldSemanticId]?.remove(id)
            }
            // 更新反向索引（增量）
            if (newSemanticId != null) {
                semanticToDiagrams.getOrPut(newSemanticId) { mutableSetOf() }.add(id)
            }
        } finally {
            notationLock.writeLock().unlock()
        }
    }
    /**
     * Returns a copied HashSet, so callers can iterate it after the read lock is released.
     */
    override fun getNotations(): kotlin.collections.Set<EObject> {
        notationLock.readLock().lock()
        try {
            return notationIndex.values.toHashSet()
        } finally {
            notationLock.readLock().unlock()
        }
    }

    override fun <T : EObject> getNotation(id: String, clazz: Class<T>): Optional<T> {
        return safeCast(getNotation(id), clazz)
    }

    override fun getUView(id: String): Optional<UView> = safeCast(getNotation(id), UView::class.java)

    override fun getAllUTree(): List<UTree> {
        notationLock.readLock().lock()
        try {
            return notationIndex.values.filterIsInstance<UTree>().toList()
        } finally {
            notationLock.readLock().unlock()
        }
    }

    override fun getGModel(id: String): GModelElement? {
        gModelLock.readLock().lock()
        try {
            return gModelIndex[id]
        } finally {
            gModelLock.readLock().unlock()
        }
    }

    /**
     * Yields empty when the value is absent or not an instance of clazz; otherwise it returns the
     * same object typed as T.
     */
    private fun <T> safeCast(toCast: Optional<*>, clazz: Class<T>): Optional<T> {
        return toCast.filter { clazz.isInstance(it) }.map { clazz.cast(it) }
    }

    /** semantic id -> 引用该 semantic 元素的 notation id */
    val semanticToDiagrams = HashMap<String, MutableSet<String>>()

    /**
     * Collects up to three candidate ids for the object: its SysML elementId, its key in the
     * semantic index and the generator's id. The linked set removes duplicates while keeping this
     * order, and the diagrams found for each id are merged with duplicates removed.
     */
    override fun getAllDiagramBySemantic(semantic: EObject): List<UDiagram> {
        // 同时收集多种语义 id：
        // 1) SysML elementId
        // 2) modelIndex 中的 id
        // 3) idGenerator 生成的 id
        val ids = linkedSetOf<String>()
        (semantic as? Element)?.elementId?.takeIf { it.isNotBlank() }?.let { ids.add(it) }
        getModelId(semantic)?.let { ids.add(it) }
        // runCatching makes a failing generator contribute no id instead of aborting the lookup.
        runCatching { idGenerator.getOrCreateId(semantic) }.getOrNull()
            ?.takeIf { it.isNotBlank() }
            ?.let { ids.add(it) }

        return ids
            .flatMap { id -> getAllDiagramBySemanticId(id) }
            .distinct()
    }

    private fun getAllDiagramBySemanticId(semanticId: String): List<UDiagram> {
        notationLock.readLock().lock()
        try {
            // Maps each notation id to its diagram: a UDiagram counts as itself, and any other
            // graph element counts as the diagram it sits on. Ids missing from the notation index,
            // or not graph elements, are dropped.
            return semanticToDiagrams[semanticId]?.mapNotNull { notationId ->
                (notationIndex[notationId] as? UGraphElement)?.let { el ->
                    el as? UDiagram ?: el.onDiagram()
                }
            }?.distinct() ?: emptyList()
        } finally {
            notationLock.readLock().unlock()
        }
    }

    /**
     * Views that are not in the notation index are dropped from the filter. If none of the given
     * views is indexed, the empty id array means no diagram filtering at all.
     */
    override fun getNotationBySemanticElement(semantic: EObject, vararg diagram: UView): Map<UContainable, List<UContainable>> {
        return getModelId(semantic)?.let { id ->
            getNotationBySemanticElement(id, *diagram.mapNotNull { getNotationId(it) }.toTypedArray())
        } ?: mutableMapOf()
    }

    override fun getNotationBySemanticElement(semanticId: String, vararg diagramId: String): Map<UContainable, List<UContainable>> {
        notationLock.readLock().lock()
        try {
            val uContainers = notationIndex.values.filterIsInstance<UContainable>()
                .filter { el -> el.semantic != null && el.semantic.elementId == semanticId }
                .distinctBy { if (it is UGraphElement) it.onDiagram() else it }
            // Takes the non-diagram containables whose semantic matches and groups them by the
            // diagram they sit on. Non-graph containables are keyed by themselves. Groups are then
            // kept only when no diagram ids were given or when the key's generator id is among
            // them.
            val filterMap = notationIndex.values.filterIsInstance<UContainable>()
                .filter { it !is UDiagram }
                .filter { el -> el.semantic != null && el.semantic.elementId == semanticId }
                .filter {
                    if (it is UGraphElement) {
                        // Graph elements that are not placed on a diagram are excluded here.
                        it.onDiagram() != null
                    } else {
                        true
                    }
                }
                .groupBy {
                    if (it is UGraphElement) {
                        // Non-null here because the earlier filter dropped graph elements without
                        // a diagram.
                        it.onDiagram()!! as UContainable
                    } else {
                        it
                    }
                }
                .filter { entry ->
                    diagramId.isEmpty()
                            ||
                            diagramId.contains(idGenerator.getOrCreateId(entry.key))
                }.toMutableMap()
            return filterMap
        } finally {
            notationLock.readLock().unlock()
        }
    }

    /**
     * Excludes views themselves. Elements not placed on any diagram are grouped under a null key.
     */
    override fun getNotationsBySemantic(semanticId: String): Map<UDiagram?, List<UGraphElement>> {
        notationLock.readLock().lock()
        try {
            return notationIndex.values.asSequence()
                .filterIsInstance<UGraphElement>()
                .filter { it !is UView }
                .filter { it.semantic != null && it.semantic.elementId == semanticId }
                .distinct()
                .groupBy { it.onDiagram() }
        } finally {
            notationLock.readLock().unlock()
        }
    }

    /**
     * Returns true only when it inserts. The call fails if either the key or the object is already
     * indexed, so neither an existing binding nor an object's uniqueness is ever replaced.
     */
    override fun addIfAbsent(id: String?, model: EObject): Boolean {
        modelLock.writeLock().lock()
        try {
            // A null or blank id falls back to the generator's id, which here is computed while
            // the write lock is held.
            val key = if (id.isNullOrBlank()) idGenerator.getOrCreateId(model) else id
            if (modelIndex.containsKey(key) || modelIndex.containsValue(model)) {
                return false
            }
            modelIndex[key] = model
            return true
        } finally {
            modelLock.writeLock().unlock()
        }
    }

    override fun getFirstModel(): EObject? {
        modelLock.readLock().lock()
        try {
            // Gives whichever value the map's iteration yields first, or null when the semantic
            // index is empty.
            return modelIndex.values.firstOrNull()
        } finally {
            modelLock.readLock().unlock()
        }
    }

    /**
     * 返回 modelIndex 中所有 semantic 元素的副本集合（读锁保护）。
     */
    override fun getAllModels(): Collection<EObject> {
        modelLock.readLock().lock()
        try {
            // The copy lets callers iterate or keep the collection after the read lock is
            // released.
            return ArrayList(modelIndex.values)
        } finally {
            modelLock.readLock().unlock()
        }
    }
}
