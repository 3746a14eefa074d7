package cn.com.norromex.artstudio.charon.project.gmodel

import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.glsp.graph.GShapeDecorationPlacement

fun UNode.shapeDecorationPlacementOrNull(): GShapeDecorationPlacement? {
    // Prefer the decoration marked by type, otherwise take the first shape placement found
    decoration.firstOrNull { it.type == "notation:shape-decoration-placement" }
        ?.decorationPlacement
        ?.let { if (it is GShapeDecorationPlacement) return it }

    // Fallback when no typed decoration holds a shape placement; null if no decoration has one.
    return decoration.asSequence()
        .mapNotNull { it.decorationPlacement }
        .filterIsInstance<GShapeDecorationPlacement>()
        .firstOrNull()
}
