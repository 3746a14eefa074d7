/*
 * Checks the mapping that applyShapeData performs from a notation UNode onto a
 * GNodeExtensionBuilder. After build(), the GModel node should carry the notation position, the
 * dimension's width and height as its size, and the dimension's preferred and minimum sizes as
 * layout options.
 */
package cn.com.norromex.artstudio.charon.project.gmodel

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory
import cn.com.norromex.artstudio.charon.diagram.notation.gmodel.ADimension
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.project.gmodel.ext.GNodeExtensionBuilder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/**
 * A notation node's position, size and preferred/minimum sizes become the bounds and layout
 * options of its GModel node.
 */
class ApplyShapeDataTest {

    @Test
    fun notationNodeBoundsBecomeGModelNodeBoundsAndLayoutOptions() {
        val node = NotationFactory.eINSTANCE.createUNode().apply {
            position = GraphUtil.point(10.0, 20.0)
            // The test's expectations map the first three constructor values to prefWidth 120,
            // prefHeight 70 and minWidth 15, while width and height are set apart to 100 and 60.
            dimension = ADimension(120.0, 70.0, 15.0, 0.0).apply {
                width = 100.0
                height = 60.0
            }
        }

        val gNode = applyShapeData(node, GNodeExtensionBuilder()).build()

        assertEquals(10.0, gNode.position.x)
        assertEquals(20.0, gNode.position.y)
        assertEquals(100.0, gNode.size.width)
        assertEquals(60.0, gNode.size.height)
        // The expected map has only three entries, so the fourth value, 0.0, must not become a
        // layout option.
        assertEquals(
            mapOf("prefWidth" to 120.0, "prefHeight" to 70.0, "minWidth" to 15.0),
            gNode.layoutOptions.map().toMap(),
        )
    }
}
