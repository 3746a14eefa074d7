/*
 * Places a new port on its owner's border so that it does not overlap ports already attached to
 * the same side or any extra reserved rectangles. resolvePosition works out the side, either given
 * or inferred from the position through PortSideUtil, then gathers the occupied rectangles with
 * collectOccupiedRects and moves a candidate point along the edge in fixed steps until no
 * rectangle intersects it. computeNextStartAlongEdge uses the same side filtering to find the
 * offset just past the farthest existing port. The helper holds no state; missing sizes fall back
 * to the private defaults.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.util

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.UPort
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil

/**
 * 边框端口位置分离助手。
 *
 * 负责计算位于父节点边框上的新端口的位置，使其不与 owner.children 中同一边上的已有端口
 * 以及 reservedRects 中的区域重叠。
 *
 * 采用"第一个端口不分离，后续步长递增"的策略：
 * 1. 第一个端口放在原始位置（或用户拖放位置）
 * 2. 若与已有端口重叠，则沿边框方向偏移一个步长
 * 3. 仍然重叠则再偏移一个步长
 * 4. 以此类推，直至不重叠
 */
object BorderPortPlacementHelper {

    /** 端口在边上的默认步长 */
    const val DEFAULT_PORT_STEP = 20.0

    /**
     * Fallback sizes: for a port or reserved rectangle with no dimension, and for an owner that is
     * not a UNode or has no dimension.
     */
    private const val DEFAULT_PORT_SIZE = 15.0
    private const val DEFAULT_PARENT_WIDTH = 100.0
    private const val DEFAULT_PARENT_HEIGHT = 80.0

    /**
     * 已占用边框端口的区域（位置 + 尺寸）。
     */
    data class PortRect(val position: GPoint, val dimension: GDimension)

    /**
     * 由位置和尺寸构造 PortRect：位置取副本，尺寸为 null 时使用默认尺寸。
     */
    fun toPortRect(position: GPoint, dimension: GDimension?): PortRect =
        PortRect(GraphUtil.copy(position) ?: position, dimension ?: defaultPortSize())

    /**
     * 计算指定边上下一个端口的起始偏移量。
     *
     * - top/bottom 边：按 X 方向计算
     * - 其余边：按 Y 方向计算
     *
     * @param owner 边上已存在端口的容器
     * @param portSide 端口所在的边，空白时按 "left" 处理
     * @param defaultStart 该边上没有已有端口时返回的起始偏移量
     * @return 下一个可用的起始偏移量 = 已有端口的最远端 + DEFAULT_PORT_STEP，
     *   如果无已有端口则返回 defaultStart
     */
    fun computeNextStartAlongEdge(
        owner: UContainable,
        portSide: String,
        defaultStart: Double = 10.0,
    ): Double {
        /**
         * Blank input becomes "left", so any side not "top" or "bottom" is measured along Y.
         */
        val side = portSide.ifBlank { "left" }
        val usedRects = collectOccupiedRects(owner, side)
        if (usedRects.isEmpty()) {
            return defaultStart
        }
        /**
         * Example: top ports at x=10 and x=40, each 15 wide, give max end 55, so the result is 55
         * + 20 = 75.
         */
        return when (side) {
            "top", "bottom" -> usedRects.maxOf { it.position.x + it.dimension.width } + DEFAULT_PORT_STEP
            else -> usedRects.maxOf { it.position.y + it.dimension.height } + DEFAULT_PORT_STEP
        }
    }

    /**
     * 为新端口计算不与已有端口重叠的位置。
     *
     * @param owner 端口的归属元素（通常是父节点的 UNode）
     * @param position 期望的端口位置
     * @param dimension 端口尺寸（null 使用默认尺寸）
     * @param portSide 端口所在的边，null 或空白表示自动计算
     * @param reservedRects 额外视为已占用的端口区域（位置+尺寸）
     * @return 分离后的位置
     */
    fun resolvePosition(
        owner: UContainable,
        position: GPoint,
        dimension: GDimension?,
        portSide: String?,
        reservedRects: List<PortRect> = emptyList(),
    ): GPoint {
        val portSize = dimension ?: defaultPortSize()
        // The parent size is used only to infer the side when none is given.
        val parentSize = when (owner) {
            is UNode -> owner.dimension ?: defaultParentSize()
            else -> defaultParentSize()
        }

        // With no side given, the side comes from where the requested position sits relative to
        // the parent.
        val side = portSide.takeIf { !it.isNullOrBlank() }
            ?: PortSideUtil.computeAttachSide(position, portSize, parentSize)

        // Reserved rectangles are not filtered by side; every one of them blocks the candidate.
        val occupiedRects = collectOccupiedRects(owner, side) + reservedRects
        // If GraphUtil.copy returns null, a new point with the same coordinates is used instead.
        var candidate: GPoint = GraphUtil.copy(position) ?: GraphUtil.point(position.x, position.y)

        // Example on the left side: an existing port at y=0, height 15, and a candidate at y=5,
        // size 15, overlap. After one step the candidate is at y=25; since 0+15 > 25 is false, the
        // loop stops there.
        while (occupiedRects.any { overlaps(it, candidate, portSize) }) {
            candidate = offsetAlongSide(candidate, side, DEFAULT_PORT_STEP)
        }

        return candidate
    }

    // ── 内部方法 ─────────────────────────────────────────────────────────

    /**
     * 收集 owner.children 中位于指定边上的所有 UPort 的位置和尺寸。
     * 跳过 position 为 null 的端口；dimension 为 null 时使用默认尺寸。
     */
    private fun collectOccupiedRects(owner: UContainable, side: String): List<PortRect> {
        // Only children that are UPort produce a rectangle; every other child maps to null.
        return owner.children.mapNotNull { child ->
            if (child !is UPort && child.notationType != "TBorderNode") return@mapNotNull null
            val port = child as? UPort ?: return@mapNotNull null
            val portSide = resolvePortSide(port, owner)
            // Sides are compared as exact strings against the already resolved side.
            if (portSide != side) return@mapNotNull null
            // Ports without a position cannot be measured, so they are skipped.
            val position = port.position ?: return@mapNotNull null
            val dimension = port.dimension ?: defaultPortSize()
            PortRect(position, dimension)
        }
    }

    /**
     * 解析 UPort 所在的边。优先读取已标记的 side 字段。
     */
    private fun resolvePortSide(port: UPort, owner: UContainable): String {
        val side = port.side
        if (!side.isNullOrBlank()) return side

        // 未标注 side 的端口：基于位置推算
        val position = port.position ?: return "left"
        val portSize = port.dimension ?: defaultPortSize()
        val parentSize = when (owner) {
            is UNode -> owner.dimension ?: defaultParentSize()
            else -> defaultParentSize()
        }

        return PortSideUtil.computeAttachSide(position, portSize, parentSize)
    }

    /**
     * 判断两个端口区域是否重叠。
     * 使用矩形相交检测。
     */
    private fun overlaps(existing: PortRect, candidatePos: GPoint, candidateSize: GDimension): Boolean {
        val (ePos, eSize) = existing
        // The comparisons are strict, so rectangles that only share an edge do not count as
        // overlapping. For example, an existing port at x=0, width 15, and a candidate at x=15
        // give 0+15 > 15, which is false.
        return ePos.x < candidatePos.x + candidateSize.width
            && ePos.x + eSize.width > candidatePos.x
            && ePos.y < candidatePos.y + candidateSize.height
            && ePos.y + eSize.height > candidatePos.y
    }

    /**
     * 沿边走向偏移位置。
     * - top/bottom 边：沿 X 轴偏移
     * - 其余边：沿 Y 轴偏移
     */
    private fun offsetAlongSide(position: GPoint, side: String, step: Double): GPoint {
        // The step is added, so with DEFAULT_PORT_STEP the candidate only moves right or down.
        return when (side) {
            "top", "bottom" -> GraphUtil.point(position.x + step, position.y)
            else -> GraphUtil.point(position.x, position.y + step)
        }
    }

    private fun defaultPortSize(): GDimension = GraphUtil.dimension(DEFAULT_PORT_SIZE, DEFAULT_PORT_SIZE)

    private fun defaultParentSize(): GDimension =
        GraphUtil.dimension(DEFAULT_PARENT_WIDTH, DEFAULT_PARENT_HEIGHT)
}
