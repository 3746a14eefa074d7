/*
 * Holds the shared state of one visit over a diagram: the current semantic ids, the diagram, graph
 * root and model index, and maps of references already seen and graph elements created eagerly,
 * which are looked up by id. Notation ids come from the index first. Elements attached to a
 * resource fall back to the id generator.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.URefNode
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex

data class VisitInfo(
    var semanticId: String?,
    val diagram: UDiagram,
    val root: GModelRoot,
    val index: ModelIndex,
    var sourceSemanticId: String? = null,
    var targetSemanticId: String? = null,
    var ref: URefNode? = null,
    var alreadyRef: MutableMap<UContainable, MutableSet<URefNode>> = LinkedHashMap(),
    var alreadyRefDiagram: MutableMap<UDiagram, MutableSet<UContainable>> = LinkedHashMap(),
    val eagerGModelElement: MutableMap<String, GModelElement> = LinkedHashMap(),
) {

    fun findEagerGElementByID(id: String): GModelElement? {
        return eagerGModelElement[id]
    }

    fun resolveNotationId(ue: UTypeElement): String? {
        // An id that is missing or blank in the index is skipped rather than returned.
        index.getNotationId(ue)?.let { if (it.isNotBlank()) return it }
        // 已挂载 Resource：回退唯一 ID 生成
        if (ue.eResource() != null) {
            return index.idGen.getOrCreateId(ue)
        }
        // A detached element with no indexed id yields null.
        return null
    }

    /**
     * Null means no custom policy has been set.
     */
    private var idGeneratorPolicyOrNull: ((UTypeElement) -> String)? = null

    var idGeneratorPolicy: (UTypeElement) -> String get() {
        // Without a custom policy, a default is built on each read. It throws
        // IllegalStateException when no id resolves.
        return idGeneratorPolicyOrNull
            ?: { ue -> resolveNotationId(ue) ?: error("无法为已脱离资源的 notation 解析 id: ${ue::class.java.simpleName}") }
    }

    set(f) {
        idGeneratorPolicyOrNull = f
    }
}
