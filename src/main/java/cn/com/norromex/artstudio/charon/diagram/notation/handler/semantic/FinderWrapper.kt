/*
 * Resolves the notation container, its graphical element and the semantic owner for a new element.
 * Tree views return only the model object for the container id. Otherwise the finder's container
 * is redirected into swimlanes: a lane body or lane group becomes the lane's freeform compartment,
 * with the drop x choosing the lane in a group. The semantic owner moves to the lane's outside
 * host when one resolves.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.OwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.helper.CompartmentHelper
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import kotlin.jvm.JvmOverloads
import org.eclipse.emf.ecore.EObject

/**
 * 归属构造器
 */
class FinderWrapper(val finder: OwnerFinder, val index: ModelIndex) {

    /**
     * 寻找notation上的归属
     */
    @JvmOverloads
    fun findOwner(containerId: String?, diagramId: String, locationInContainer: GPoint? = null): Triple<UContainable?, GModelElement?, EObject> {
        // A missing view aborts with IllegalContainerException before any lookup.
        val uView = index.getUView(diagramId).orElseThrow { IllegalContainerException() }
        if (uView.gModelType == "tree-view") {
            // Tree views require a non-null container id; a null id throws, and get() throws if no
            // model exists for it.
            val o = index.getModel(containerId!!).get()
            return Triple(null, null, o)
        }
        // 根归属
        var rawOwner = finder.findNodeNotationOwner(containerId, diagramId)
        // 泳道内部：把泳道本体或其分组，统一收敛到内部容器槽（或回退到泳道本体）
        rawOwner = remapSwimlaneBodyOwner(rawOwner, locationInContainer)
        // 最终存储容器的id
        val namespaceId = index.getNotationId(rawOwner) ?: index.idGen.getOrCreateId(rawOwner)
        return Triple(
            rawOwner,
            index.getGModel(namespaceId) as? GModelElement,
            // 语义Owner：泳道里按槽回退到表头对象，其余照旧
            semanticOwnerOutsideSwimlane(rawOwner, finder.findNodeSemanticOwner(rawOwner))
        )
    }

    /**
     * 把落点收敛到泳道的有效创建目标：
     *  - 已在内部容器槽里 → 原样
     *  - 泳道本体 → 内部容器槽（无槽回退本体）
     *  - 装配分组 → 其下泳道 → 按 x 选在哪个泳道的槽 → 本体 → 槽
     *  - 其他 → 原样（如泳道外）
     */
    private fun remapSwimlaneBodyOwner(notationOwner: UContainable, location: GPoint?): UContainable {
        // A freeform compartment already inside a lane is kept, so remapping an already remapped
        // owner leaves it unchanged.
        if (notationOwner.notationType == "TFreeformCompartment" && findSwimlanePerformer(notationOwner) != null) return notationOwner
        // Any other owner inside a lane, such as the lane body, goes to that lane's freeform
        // compartment, or to the lane itself when it has none.
        findSwimlanePerformer(notationOwner)?.let { lane ->
            return CompartmentHelper.findFreeformCompartment(lane as UContainable) ?: lane
        }
        if (isSwimlaneGroup(notationOwner)) {
            pickSwimlaneInGroup(notationOwner, location)?.let { lane ->
                return CompartmentHelper.findFreeformCompartment(lane) ?: lane
            }
        }
        return notationOwner
    }

    /** 是否为泳道装配出的分组（其子即泳道，非内部槽） */
    private fun isSwimlaneGroup(container: UContainable): Boolean {
        // Only as_group nodes with at least one lane child count; a compartment slot alone does
        // not make a group.
        if (container.gModelType != "node:as_group") return false
        return swimlaneChildren(container).isNotEmpty()
    }

    /** 按落点 x 在分组里选落在哪个泳道内；找不到取第一个泳道 */
    private fun pickSwimlaneInGroup(group: UContainable, location: GPoint?): UNode? {
        val lanes = swimlaneChildren(group)
        if (lanes.isEmpty()) return null
        if (location == null) return lanes.first()
        // Example: a lane at x 100 with width 50 accepts drops with x from 100 to 150 inclusive; a
        // missing position or size counts as 0.
        return lanes.firstOrNull { lane ->
            val x = lane.position?.x ?: 0.0
            val w = lane.dimension?.width ?: 0.0
            location.x >= x && location.x <= x + w
        } ?: lanes.first()
    }

    /** 分组的直接子里的泳道（排除内部容器槽，槽是分组的子但不是泳道） */
    private fun swimlaneChildren(group: UContainable): List<UNode> =
        group.children.filterIsInstance<UNode>()
            .filter { it !is UCompartment && CompartmentHelper.isSwimlanePerformer(it) }

    /** 语义上：落在泳道槽里的构件沿用"槽外语义容器"(表头对象)，否则用回退值 */
    private fun semanticOwnerOutsideSwimlane(notationOwner: UContainable, fallback: EObject): EObject {
        // Each missing step, whether no lane, no outside host, no semantic id or no model, falls
        // back to the finder's owner.
        val lane = CompartmentHelper.findSwimlanePerformer(notationOwner) ?: return fallback
        val host = CompartmentHelper.findHostOutsideSwimlane(lane) ?: return fallback
        val hostId = host.semanticId ?: return fallback
        return index.getModel(hostId).orElse(fallback)
    }

    /** 查找所在的泳道表演者 */
    private fun findSwimlanePerformer(start: UContainable): UNode? =
        CompartmentHelper.findSwimlanePerformer(start)
}
