/*
 * Places the two ends of an interface-usage edge on the borders of their source and target nodes.
 * resolvePlacements looks up each end's graph element in the ModelIndex and takes the node size
 * from the notation, the graph element, or a 100 x 80 default. It reads the requested point from
 * the operation args, or uses the node centre, and snaps it to the nearest border through
 * PortSideUtil. Each result is the local top-left corner of a 15 x 15 port plus the side it sits
 * on.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.util

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.glsp.graph.GBoundsAware
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateEdgeOperation
import org.eclipse.emf.ecore.EObject

object InterfaceUsageEndpointPlacementHelper {

    private const val PORT_SIZE = 15.0
    private const val DEFAULT_WIDTH = 100.0
    private const val DEFAULT_HEIGHT = 80.0

    /**
     * 解析 interfaceUsage 起终点在各自对象内的相对位置。
     */
    fun resolvePlacements(
        operation: CreateEdgeOperation,
        sourceNotation: UContainable,
        targetNotation: UContainable,
        modelIndex: ModelIndex
    ): Pair<EndpointPlacement, EndpointPlacement> {
        // One 15 x 15 size serves both ends and is the same PORT_SIZE that
        // boundaryLocalTowardTarget offsets by.
        val portSize = GraphUtil.dimension(PORT_SIZE, PORT_SIZE)

        // Either lookup throws IllegalArgumentException before any placement is computed, so the
        // caller gets both ends or none.
        val sourceGModel = resolveGBounds(modelIndex, sourceNotation)
        val targetGModel = resolveGBounds(modelIndex, targetNotation)
        // The parent size here is the size of the node the port attaches to, and it bounds all
        // clamping in snapToBoundary.
        val sourceParentSize = parentDimension(sourceNotation, sourceGModel)
        val targetParentSize = parentDimension(targetNotation, targetGModel)

        // The source end reads locationX/locationY and the target end reads
        // targetLocationX/targetLocationY. Both are used as coordinates already local to their
        // node, with no node position subtracted.
        val sourceLocal = resolveRelativePoint(operation, sourceGModel, sourceParentSize, isSource = true)
        val sourcePlacement = snapToBoundary(sourceLocal, sourceParentSize, portSize)

        val targetLocal = resolveRelativePoint(operation, targetGModel, targetParentSize, isSource = false)
        val targetPlacement = snapToBoundary(targetLocal, targetParentSize, portSize)

        return sourcePlacement to targetPlacement
    }

    /**
     * 将相对坐标吸附到父对象边框，计算 portSide。
     * 直接使用 [PortSideUtil.computeAttachSide] 保证方位与坐标一致。
     */
    fun snapToBoundary(
        local: GPoint,
        parentSize: GDimension,
        portSize: GDimension
    ): EndpointPlacement {
        // computeAttachSide treats its point as a top-left corner and adds half the port size before
        // comparing distances, so it gets the corner of the port centred on local. With the centre
        // fallback on 100 x 80, (50, 40) is measured at (50, 40). Top and bottom tie there at 40;
        // top comes first, so the port goes to (42.5, 0).
        val side = PortSideUtil.computeAttachSide(
            GraphUtil.point(local.x - portSize.width / 2, local.y - portSize.height / 2),
            portSize,
            parentSize
        )
        // For local (95, 30) on 100 x 80, the right border is nearest (5), so the port goes to x =
        // 85 and y = clamp(22.5, 0, 65) = 22.5.
        val position = when (side) {
            "left" -> GraphUtil.point(
                0.0,
                clamp(local.y - portSize.height / 2, 0.0, parentSize.height - portSize.height)
            )

            "right" -> GraphUtil.point(
                parentSize.width - portSize.width,
                clamp(local.y - portSize.height / 2, 0.0, parentSize.height - portSize.height)
            )

            "top" -> GraphUtil.point(
                clamp(local.x - portSize.width / 2, 0.0, parentSize.width - portSize.width),
                0.0
            )

            else -> GraphUtil.point( // bottom
                clamp(local.x - portSize.width / 2, 0.0, parentSize.width - portSize.width),
                parentSize.height - portSize.height
            )
        }
        return EndpointPlacement(position, side)
    }

    /**
     * localPosition is the port's top-left corner relative to its node, and portSide is the side
     * string returned by computeAttachSide.
     */
    data class EndpointPlacement(
        val localPosition: GPoint,
        val portSide: String
    )

    /**
     * Adds the node's position to the target's local args to give a point in the node's parent
     * coordinates, or falls back to the node's centre in those coordinates.
     */
    private fun resolveTargetAbsolutePoint(
        operation: CreateEdgeOperation,
        targetGModel: GBoundsAware,
        targetParentSize: GDimension
    ): GPoint {
        /**
         * Values count only if they are Strings that parse as doubles; any other type or
         * unparsable text is treated as absent.
         */
        val args = operation.args ?: emptyMap()
        val localX = (args["targetLocationX"] as? String)?.toDoubleOrNull()
        val localY = (args["targetLocationY"] as? String)?.toDoubleOrNull()
        return if (localX != null && localY != null) {
            GraphUtil.point(targetGModel.position.x + localX, targetGModel.position.y + localY)
        } else {
            absoluteCenter(targetGModel, targetParentSize)
        }
    }

    private fun resolveRelativePoint(
        operation: CreateEdgeOperation,
        gModel: GBoundsAware,
        parentSize: GDimension,
        isSource: Boolean
    ): GPoint {
        val args = operation.args ?: emptyMap()
        val localX = if (isSource) (args["locationX"] as? String)?.toDoubleOrNull() else (args["targetLocationX"] as? String)?.toDoubleOrNull()
        val localY = if (isSource) (args["locationY"] as? String)?.toDoubleOrNull() else (args["targetLocationY"] as? String)?.toDoubleOrNull()

        // Both coordinates must be present; if only one parses, the node centre is used instead.
        return if (localX != null && localY != null) {
            GraphUtil.point(localX, localY)
        } else {
            centerLocal(parentSize)
        }
    }

    /**
     * Casts a ray from the node centre toward the given point and scales it by t so that it stops
     * at the first border it crosses. On 100 x 80 toward (100, 40), dx = 50, dy = 0 and t = 1, so
     * the hit is (100, 40) and the port corner is (92.5, 32.5).
     */
    private fun boundaryLocalTowardTarget(parentSize: GDimension, towardLocal: GPoint): GPoint {
        val cx = parentSize.width / 2
        val cy = parentSize.height / 2
        val dx = towardLocal.x - cx
        val dy = towardLocal.y - cy
        // A point at the centre has no direction, so the left-middle border is used.
        if (dx == 0.0 && dy == 0.0) {
            return GraphUtil.point(0.0, cy - PORT_SIZE / 2)
        }

        val halfW = parentSize.width / 2
        val halfH = parentSize.height / 2
        var t = Double.MAX_VALUE
        if (dx > 0.0) t = minOf(t, halfW / dx)
        if (dx < 0.0) t = minOf(t, -halfW / dx)
        if (dy > 0.0) t = minOf(t, halfH / dy)
        if (dy < 0.0) t = minOf(t, -halfH / dy)

        val hitX = cx + dx * t
        val hitY = cy + dy * t
        return GraphUtil.point(hitX - PORT_SIZE / 2, hitY - PORT_SIZE / 2)
    }

    private fun absoluteCenter(gModel: GBoundsAware, parentSize: GDimension): GPoint {
        // A missing position is treated as the origin.
        val pos = gModel.position ?: GraphUtil.point(0.0, 0.0)
        return GraphUtil.point(
            pos.x + parentSize.width / 2,
            pos.y + parentSize.height / 2
        )
    }

    private fun centerLocal(parentSize: GDimension): GPoint =
        GraphUtil.point(parentSize.width / 2, parentSize.height / 2)

    /**
     * The notation's own dimension wins over the graph element's size, which wins over the
     * default.
     */
    private fun parentDimension(notation: UContainable, gModel: GBoundsAware?): GDimension =
        (notation as? UNode)?.dimension
            ?: gModel?.size
            ?: GraphUtil.dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT)

    private fun resolveGBounds(modelIndex: ModelIndex, notation: UContainable): GBoundsAware {
        val id = modelIndex.getNotationId(notation as EObject)
            ?: throw IllegalArgumentException("Cannot resolve notation id for interface endpoint placement")
        return modelIndex.getGModel(id) as? GBoundsAware
            ?: throw IllegalArgumentException("Cannot resolve GModel bounds for notation: $id")
    }

    /**
     * If the node is smaller than the port, max is below min and the result is min. For example, a
     * node 10 wide gives max = -5 and the port is pinned at 0.
     */
    private fun clamp(value: Double, min: Double, max: Double): Double =
        maxOf(min, minOf(value, max))
}
