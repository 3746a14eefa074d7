/*
 * Extends the graph-model index with lookups that tie together three id-keyed maps: semantic
 * EObjects, notation EObjects and graphical model elements. Implementations fill the maps from
 * semantic and notation XML resources and from a graphical root. They then answer queries in both
 * directions, reporting misses through Optional or null. Changes to the graphical model can be
 * wrapped in a write lock.
 */
package cn.com.norromex.artstudio.charon.glsp.server.model

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.UTree
import cn.com.norromex.artstudio.charon.diagram.notation.UView
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelIndex
import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator

import com.google.common.collect.HashBiMap

import java.util.Optional
import java.util.concurrent.locks.ReentrantReadWriteLock

import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.xmi.XMLResource

/**
 * diagram, semantic and notation-model index bridging
 */
interface ModelIndex : GModelIndex
{
    // Each index is a bidirectional map, so an id finds its object and an object finds its id. A
    // HashBiMap rejects putting a value that is already bound to a different key.
    val modelIndex: HashBiMap<String, EObject>
    val notationIndex: HashBiMap<String, EObject>
    val gModelIndex: HashBiMap<String, GModelElement>
    val idGen: IdGenerator

    /**
     * id bridge
     */
    fun indexAllElement(semanticResource: XMLResource, notationResource: XMLResource)
    fun indexSemanticElement(semanticResource: XMLResource)
    fun indexNotationElement(notationResource: XMLResource)

    /**
     * gModel bridge
     */
    fun indexGModel(root: GModelElement)
    fun getRootByDiagramId(diagramId: String?): GModelRoot?
    fun updateRoot(diagramId: String, newRoot: GModelRoot)

    /**
     * semantic <--> notation bridge
     */
    fun getModel(id: String): Optional<EObject>
    fun updateModel(model: EObject, override: Boolean)

    fun getModel(gModel: GModelElement): Optional<EObject>
    fun getModelId(semantic: EObject): String?
    fun getNotationId(notation: EObject): String?

    fun getRelatedDiagramsBySemantic(semantic: EObject): List<UDiagram>
    fun getRelatedDiagramsBySemanticId(semanticId: String): List<UDiagram>

    fun <T : EObject> getModelByNotation(id: String, clazz: Class<T>): Optional<EObject>
    fun getModelByNotation(id: String): Optional<EObject>

    fun <T : EObject> getModel(id: String, clazz: Class<T>): Optional<T>
    fun <T : EObject> getModel(gModel: GModelElement, clazz: Class<T>): Optional<T>

    fun getNotation(id: String): Optional<EObject>

    /**
     * get by containerId id
     */
    fun getContainer(id: String): Optional<UContainable>

    // Callers that omit the flag get false, and implementations inherit this default because
    // Kotlin overrides cannot redeclare default argument values.
    fun updateNotation(notation: EObject, override: Boolean = false)
    fun getNotations(): Set<EObject>
    fun <T : EObject> getNotation(id: String, clazz: Class<T>): Optional<T>
    fun getUView(id: String): Optional<UView>
    fun getAllUTree(): List<UTree>

    fun getGModel(id: String): GModelElement?

    fun getAllDiagramBySemantic(semantic: EObject): List<UDiagram?>
    fun getNotationBySemanticElement(semantic: EObject, vararg diagram: UView): Map<UContainable, List<UContainable>>
    fun getNotationBySemanticElement(semanticId: String, vararg diagramId: String): Map<UContainable, List<UContainable>>
    fun getNotationsBySemantic(semanticId: String): Map<UDiagram?, List<UGraphElement>>
    /**
     * default implementation returns a new lock on each call.
     * concrete model indexes should override this to return a shared instance.
     */
    fun getGModelWriteLock(): ReentrantReadWriteLock = ReentrantReadWriteLock()

    // Runs block while holding the write half of the lock returned by getGModelWriteLock. The lock
    // is fetched once, so lock and unlock act on the same instance, and the finally clause
    // releases it even when block throws. When the lock is shared, reentrancy lets the same thread
    // nest these calls without deadlocking.
    fun <T> withGModelWriteLock(block: () -> T): T {
        val lock = getGModelWriteLock().writeLock()
        lock.lock()
        try {
            return block()
        } finally {
            lock.unlock()
        }
    }

    fun addIfAbsent(id: String?, model: EObject): Boolean
    fun getFirstModel(): EObject?
    fun getAllModels(): Collection<EObject>
}
