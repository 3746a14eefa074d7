package cn.com.norromex.artstudio.charon.diagram.notation

import cn.com.norromex.artstudio.charon.glsp.graph.GEdgeDecorationPlacement
import cn.com.norromex.artstudio.charon.glsp.graph.GShapeDecorationPlacement
import cn.com.norromex.artstudio.charon.glsp.graph.GraphFactory
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.UUIDXMIResourceFactory
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl
import org.eclipse.emf.ecore.util.EcoreUtil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

/**
 * A notation model that holds graph points, dimensions, bounds, decorations and args is saved as
 * XMI and loaded back through the project's notation resource factory (UUIDXMIResourceFactory).
 */
class NotationXmiRoundTripTest {

    private fun resource(uri: URI) = UUIDXMIResourceFactory().createResource(uri)

    @Test
    fun notationWithGraphElementsSavesAndLoads(@TempDir dir: Path) {
        val f = NotationFactory.eINSTANCE
        val diagram = f.createUDiagram().apply {
            label = "General View"
            revision = 3
            canvasBounds = GraphFactory.eINSTANCE.createGBounds().apply { width = 800.0; height = 600.0 }
        }
        val a = f.createUNode().apply {
            gModelType = "node:as_part"
            semantic = f.createSemanticReference().apply { elementId = "part-a" }
            position = GraphUtil.point(10.0, 20.0)
            dimension = GraphUtil.dimension(120.0, 60.0)
            args.put("cornerRadius", 4.0)
            args.put("isVertical", "true")
            decoration.add(GraphFactory.eINSTANCE.createGDecoration().apply {
                id = "deco-a"
                type = "notation:shape-decoration-placement"
                decorationPlacement = GraphFactory.eINSTANCE.createGShapeDecorationPlacement().apply { hAlign = "right"; hGap = 2.0 }
            })
        }
        val b = f.createUNode().apply { position = GraphUtil.point(300.0, 20.0) }
        val edge = f.createUEdge().apply {
            source = a
            target = b
            bendPoints.add(GraphUtil.point(150.0, 40.0))
            decoration.add(GraphFactory.eINSTANCE.createGDecoration().apply {
                decorationType = "arrow"
                decorationPlacement = GraphFactory.eINSTANCE.createGEdgeDecorationPlacement().apply { decorationPosition = "target" }
            })
        }
        diagram.children.addAll(listOf(a, b, edge))

        val uri = URI.createFileURI(dir.resolve("model.notation").toString())
        resource(uri).apply { contents.add(diagram); save(null) }

        val loaded = resource(uri)
        ResourceSetImpl().resources.add(loaded)
        loaded.load(null)
        val copy = loaded.contents.single() as UDiagram
        assertEquals("General View", copy.label)
        assertEquals(3, copy.revision)
        assertEquals(600.0, copy.canvasBounds.height)
        val (a2, b2, edge2) = copy.children
        a2 as UNode; edge2 as UEdge
        assertEquals("part-a", a2.semantic.elementId)
        assertEquals(20.0, a2.position.y)
        assertEquals(120.0, a2.dimension.width)
        assertEquals(4.0, a2.args["cornerRadius"])
        assertEquals("true", a2.args["isVertical"])
        assertTrue(a2.isVisible)
        val placement = a2.decoration.single().decorationPlacement as GShapeDecorationPlacement
        assertEquals("right", placement.hAlign)
        assertEquals(2.0, placement.hGap)
        assertSame(a2, edge2.source)
        assertSame(b2, edge2.target)
        assertEquals(150.0, edge2.bendPoints.single().x)
        assertEquals("target", (edge2.decoration.single().decorationPlacement as GEdgeDecorationPlacement).decorationPosition)
        assertTrue(EcoreUtil.equals(diagram, copy))
    }
}
