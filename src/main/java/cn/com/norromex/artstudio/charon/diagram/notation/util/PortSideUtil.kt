package cn.com.norromex.artstudio.charon.diagram.notation.util

import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import kotlin.math.abs

/**
 * Port attachment side calculator based on port center position.
 *
 * Computes attachment side by comparing distances from port center to parent boundaries,
 * selecting the nearest boundary as the attachment side.
 */
object PortSideUtil {
    /**
     * Compute attachment side from port position and parent bounds.
     *
     * Algorithm:
     * 1. Calculate port center coordinates
     * 2. Compute distances to four boundaries
     * 3. Select the nearest boundary
     *
     * @param position Port local position (relative to parent, top-left origin)
     * @param portSize Port dimensions
     * @param parentSize Parent dimensions
     * @return Side value: "top", "left", "right", or "bottom"
     */
    fun computeAttachSide(
        position: GPoint,
        portSize: GDimension,
        parentSize: GDimension,
    ): String {
        /**
         * Internal helper class for side candidate comparison.
         */
        data class Candidate(val priority: Double, val side: String)

        // The position is a top-left corner, so the centre is offset by half the port size.
        val centerX = position.x + portSize.width / 2
        val centerY = position.y + portSize.height / 2

        // abs lets centres outside the parent still be ranked by distance to each edge line.
        val candidates = listOf(
            Candidate(abs(centerX), "left"),
            Candidate(abs(parentSize.width - centerX), "right"),
            Candidate(abs(centerY), "top"),
            Candidate(abs(parentSize.height - centerY), "bottom"),
        )

        // On a tie, minByOrNull keeps the first candidate, so the order left, right, top, bottom
        // decides. The exact centre of a square parent gives "left".
        return candidates.minByOrNull { it.priority }?.side ?: "left"
    }
}
