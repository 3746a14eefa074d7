/*
 * Turns notation shapes (UNode, UCompartment) into graph builder settings by passing position and
 * dimension through GraphUtil.copy and deriving layout options from the dimension. For nodes, the
 * group type gets a zero preferred size and bounds-only nodes get a size alone. Any other node
 * with an ADimension passes on only its positive preferred and minimum values, while other
 * dimension types use their width and height as the preferred size. Compartments follow the same
 * dimension rules without the group or bounds-only checks. Each shape function returns the builder
 * it was given, so calls can be chained.
 */
@file:JvmName("GmodelutilsKt")

package cn.com.norromex.artstudio.charon.project.gmodel

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.isBoundsOnly
import cn.com.norromex.artstudio.charon.diagram.notation.gmodel.ADimension
import cn.com.norromex.artstudio.charon.diagram.notation.types.GDecorationFactory
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GCompartmentBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLayoutOptions
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.project.gmodel.ext.GNodeExtensionBuilder

fun applyShapeData(
    node: UNode,
    builder: GNodeExtensionBuilder
): GNodeExtensionBuilder {

    // Position is set before any branching, so groups and bounds-only nodes keep it too.
    node.position?.let { builder.position(GraphUtil.copy(it)) }
    if (node.gModelType == "node:as_group") {
        // Groups get zero preferred size so their layout follows the children
        builder.addLayoutOptions(
            GLayoutOptions()
                .prefWidth(0.0)
                .prefHeight(0.0)
        )
        return builder
    } else
        if (node.isBoundsOnly) {
            // block dimension
            node.dimension?.let { builder.size(GraphUtil.copy(it)) }
            return builder
        } else {
            node.dimension?.let {
                if (node.dimension is ADimension) {
                    val dimension = node.dimension as ADimension
                    val gDimensionCopy = GraphUtil.copy(it)
                    builder.size(gDimensionCopy)
                    val layoutOptions = GLayoutOptions()
                    // Zero or negative values count as unset; for example, prefWidth 120.0 with
                    // minWidth 0.0 emits only prefWidth(120.0).
                    if (dimension.prefWidth > 0.0) {
                        layoutOptions.prefWidth(dimension.prefWidth)
                    }

                    if (dimension.prefHeight > 0.0) {
                        layoutOptions.prefHeight(dimension.prefHeight)
                    }

                    if (dimension.minWidth > 0.0) {
                        layoutOptions.minWidth(dimension.minWidth)
                    }

                    if (dimension.minHeight > 0.0) {
                        layoutOptions.minHeight(dimension.minHeight)
                    }

                    builder.addLayoutOptions(layoutOptions)
                    return builder
                } else {
                    // Without ADimension limits, the copied size doubles as the preferred size;
                    // for example, 80 by 40 gives prefWidth 80.0 and prefHeight 40.0.
                    val gDimensionCopy = GraphUtil.copy(it)
                    builder.size(gDimensionCopy)
                    builder.addLayoutOptions(
                        GLayoutOptions()
                            .prefWidth(gDimensionCopy.width)
                            .prefHeight(gDimensionCopy.height)
                    )
                }
            }
            // Reached when the dimension is null or not an ADimension; a null dimension leaves
            // size and layout options unset.
            return builder
        }
}

fun applyShapeData(
    uCompartment: UCompartment,
    builder: GCompartmentBuilder
): GCompartmentBuilder {
    uCompartment.position?.let { builder.position(GraphUtil.copy(it)) }
    // A null dimension returns the builder with at most its position applied.
    uCompartment.dimension?.let {
        if (uCompartment.dimension is ADimension) {
            val dimension = uCompartment.dimension as ADimension
            val gDimensionCopy = GraphUtil.copy(it)
            builder.size(gDimensionCopy)
            val layoutOptions = GLayoutOptions()
            if (dimension.prefWidth > 0.0) {
                layoutOptions.prefWidth(dimension.prefWidth)
            }

            if (dimension.prefHeight > 0.0) {
                layoutOptions.prefHeight(dimension.prefHeight)
            }

            if (dimension.minWidth > 0.0) {
                layoutOptions.minWidth(dimension.minWidth)
            }

            if (dimension.minHeight > 0.0) {
                layoutOptions.minHeight(dimension.minHeight)
            }

            builder.layoutOptions(layoutOptions)
            return builder
        } else {
            val gDimensionCopy = GraphUtil.copy(it)
            builder.size(gDimensionCopy)
            builder.layoutOptions(
                GLayoutOptions()
                    .prefWidth(gDimensionCopy.width)
                    .prefHeight(gDimensionCopy.height)
            )
        }
    }
    return builder
}

/**
 * Keeps point order; an empty list yields an empty list.
 */
fun List<GPoint>.copy(): List<GPoint> {
    return map { GraphUtil.copy(it) }.toList()
}

fun copyDecoration(decorations: List<GDecoration>): List<GDecoration> {
    return GDecorationFactory.copyAll(decorations)
}
