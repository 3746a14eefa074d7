/*
 * Builds a small graph by hand, with a label inside a node inside a root, and hands applyBounds a
 * ComputedBoundsAction. The action carries new position and size for the node and an alignment for
 * the label. Afterwards the node's position and size and the label's alignment are read back from
 * the graph elements themselves.
 */
package cn.com.norromex.artstudio.charon.diagram.base.layout

import cn.com.norromex.artstudio.charon.glsp.graph.GraphFactory
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.ComputedBoundsAction
import cn.com.norromex.artstudio.charon.glsp.server.model.DefaultModelState
import cn.com.norromex.artstudio.charon.glsp.server.types.ElementAndBounds
import org.eclipse.emf.common.command.BasicCommandStack
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain
import org.eclipse.emf.edit.provider.ComposedAdapterFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ApplyBoundsTest {

    @Test
    fun `client-computed bounds and label alignments reach the model elements`() {
        val factory = GraphFactory.eINSTANCE
        val label = factory.createGLabel().apply { id = "label" }
        val node = factory.createGNode().apply { id = "node"; children.add(label) }
        val root = factory.createGGraph().apply { id = "diagram"; children.add(node) }
        // The state holds no model; the graph under test reaches applyBounds only as its root
        // argument.
        val state = DefaultModelState(
            AdapterFactoryEditingDomain(ComposedAdapterFactory(), BasicCommandStack()), null, null,
            IdGenerator { it.hashCode().toString() }
        )
        val bounds = ElementAndBounds().apply {
            // Bounds are matched by elementId, so this must equal the node's id "node".
            elementId = "node"
            newPosition = GraphUtil.point(10.0, 20.0)
            newSize = GraphUtil.dimension(30.0, 40.0)
        }
        val action = ComputedBoundsAction(listOf(bounds), 0)
        // Alignments are keyed by element id, here the label's.
        action.alignments["label"] = GraphUtil.point(1.0, 2.0)

        applyBounds(root, action, state)

        assertEquals(listOf(10.0, 20.0, 30.0, 40.0), listOf(node.position.x, node.position.y, node.size.width, node.size.height))
        assertEquals(listOf(1.0, 2.0), listOf(label.alignment.x, label.alignment.y))
    }
}
