package cn.com.norromex.artstudio.charon.layout

import cn.com.norromex.artstudio.charon.diagram.base.layout.LayeredGLSPLayoutConfigurator
import cn.com.norromex.artstudio.charon.glsp.graph.GNode
import cn.com.norromex.artstudio.charon.glsp.graph.GraphFactory
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import org.eclipse.elk.alg.layered.options.LayeredMetaDataProvider
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ElkLayoutEngineTest {

    private fun node(id: String) = GraphFactory.eINSTANCE.createGNode().apply {
        this.id = id
        type = "node:as_rect"
        size = GraphUtil.dimension(100.0, 50.0)
    }

    @Test
    fun `layered layout places connected nodes apart and routes the edge between them`() {
        val a = node("a")
        val b = node("b")
        val edge = GraphFactory.eINSTANCE.createGEdge().apply {
            id = "a-b"
            sourceId = "a"
            targetId = "b"
        }
        val graph = GraphFactory.eINSTANCE.createGGraph().apply {
            id = "diagram"
            type = "node:as_diagram"
            children.addAll(listOf(a, b, edge))
        }

        val engine = object : ElkLayoutEngine() {}
        engine.initialize(LayeredMetaDataProvider())
        engine.layout(graph, LayeredGLSPLayoutConfigurator())

        fun GNode.right() = position.x + size.width
        fun GNode.bottom() = position.y + size.height
        val apart = a.right() <= b.position.x || b.right() <= a.position.x ||
            a.bottom() <= b.position.y || b.bottom() <= a.position.y
        assertTrue(apart, "nodes overlap: a=${a.position.x},${a.position.y} b=${b.position.x},${b.position.y}")
        assertTrue(edge.routingPoints.size >= 2, "edge has no route")
        val start = edge.routingPoints.first()
        val end = edge.routingPoints.last()
        assertTrue(start.x in a.position.x..a.right() && start.y in a.position.y..a.bottom(), "route does not start at a")
        assertTrue(end.x in b.position.x..b.right() && end.y in b.position.y..b.bottom(), "route does not end at b")
    }
}
