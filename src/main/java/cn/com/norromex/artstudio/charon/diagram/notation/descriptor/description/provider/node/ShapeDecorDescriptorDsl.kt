/*
 * Extension functions that turn ContainerNodeDescriptor instances into shape decorations. Each one
 * ignores the default type and returns a fixed gModel type string, and each one places the shape
 * through GDecorationFactory.shapePlacement. The inner-fill variant builds a separate
 * ContainerNode that is scaled relative to its host. The two pentagon variants instead overwrite
 * the receiver's own fields with a fixed size, an alignment and a one-sided padding.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.GModelTypeProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.ContainerNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.types.GDecorationFactory
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import org.eclipse.emf.ecore.EObject
import java.util.function.Supplier

/**
 * fillPercent becomes a Double and is used for both axes, so the default 0.7 gives scaleX = scaleY
 * = 0.7.
 */
fun ContainerNodeDescriptor.addShapeDecorInnerFill(nodeType: String, fillPercent: Number = 0.7) {
    // Goes through the ContainerNode builder rather than assigning the receiver's fields, as the
    // pentagon functions do.
    ContainerNode {
        semanticSupplier = null
        gModelTypeProvider = object : GModelTypeProvider {
            // Both parameters are ignored, so a nodeType of "circle" always yields
            // "as_decor:circle".
            override fun gModelType(defaultGModelType: String, semanticSupplier: Supplier<out EObject?>?): String {
                return "as_decor:${nodeType}"
            }
        }
        args["cssClasses"] = listOf("as-filled-shape")
        val decorDescriptor =
            GDecorationFactory.shapePlacement(
                scaleX = fillPercent.toDouble(),
                scaleY = fillPercent.toDouble()
            )
        decorations = listOf(decorDescriptor)
    }
}

fun ContainerNodeDescriptor.addShapeDecorPentagonRightOut(
    width: Double = 15.0,
    height: Double = 15.0,
    hAlign: String = "right",
    vAlign: String = "top-in",
    hGap: Double = 5.0,
    vGap: Double = 5.0
) {
    // These assignments replace the receiver's own semantic supplier, type, size and decorations,
    // so call this on the descriptor meant to be the decoration, not on its host.
    semanticSupplier = null
    gModelTypeProvider = object : GModelTypeProvider {
        override fun gModelType(defaultGModelType: String, semanticSupplier: Supplier<out EObject?>?): String {
            return "as_shape_decor:as_pentagon_rightout"
        }
    }
    dimension = GraphUtil.dimension(width, height)
    val decorDescriptor =
        GDecorationFactory.shapePlacement(
            hAlign = hAlign,
            vAlign = vAlign,
            hGap = hGap,
            vGap = vGap
        )
    // Replaces any decorations set earlier with this single placement.
    decorations = listOf(decorDescriptor)
    // The only difference from the left-in variant, apart from the type string, is padding on the
    // right instead of the left.
    args["extraLayoutOptions"] = mapOf("paddingRight" to 3)
}

fun ContainerNodeDescriptor.addShapeDecorPentagonLeftIn(
    width: Double = 15.0,
    height: Double = 15.0,
    hAlign: String = "right",
    vAlign: String = "top-in",
    hGap: Double = 5.0,
    vGap: Double = 5.0
) {
    semanticSupplier = null
    gModelTypeProvider = object : GModelTypeProvider {
        override fun gModelType(defaultGModelType: String, semanticSupplier: Supplier<out EObject?>?): String {
            return "as_shape_decor:as_pentagon_leftin"
        }
    }
    dimension = GraphUtil.dimension(width, height)
    val decorDescriptor =
        GDecorationFactory.shapePlacement(
            hAlign = hAlign,
            vAlign = vAlign,
            hGap = hGap,
            vGap = vGap
        )
    decorations = listOf(decorDescriptor)
    args["extraLayoutOptions"] = mapOf("paddingLeft" to 3)
}
