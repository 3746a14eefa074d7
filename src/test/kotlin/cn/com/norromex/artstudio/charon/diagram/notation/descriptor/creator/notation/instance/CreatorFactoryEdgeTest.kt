package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

/**
 * Creating an edge between two shown nodes: the edge creator's command adds one edge to the owner
 * that joins the two nodes and keeps the routing the client asked for.
 */
class CreatorFactoryEdgeTest {

    @Test
    fun edgeCreatorJoinsSourceAndTarget() {
        val f = NotationFactory.eINSTANCE
        val owner = f.createUCompartment().apply { notationType = "TFreeformCompartment" }
        val a = f.createUNode()
        val b = f.createUNode()
        owner.children.add(a)
        owner.children.add(b)
        val bend = GraphUtil.point(50.0, 5.0)

        val command = createEdgeCreator().createEdgeNotationCommand(
            { owner }, null, { a }, { b }, mapOf("routingPoints" to listOf(bend), "routerKind" to "manhattan")
        )
        command.execute()

        val edge = owner.children.filterIsInstance<UEdge>().single()
        assertSame(a, edge.source)
        assertSame(b, edge.target)
        assertEquals("edge", edge.gModelType)
        assertEquals("manhattan", edge.args["routerKind"])
        assertEquals(listOf(50.0), edge.bendPoints.map { it.x })
    }
}
