/*
 * Checks the node-creation commands made by CreatorFactory. Each test puts a freeform UCompartment
 * in place as the drop owner, gets a creator, executes its createNodeNotationCommand and inspects
 * the one node added to the owner. Both tests expect the node's children, with separators ignored,
 * to be a head compartment followed by a freeform compartment.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.types.partType
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/**
 * Creating a node from the palette: the freeform creator's command adds one typed node, with its
 * header and freeform compartment, to the compartment it is dropped in.
 */
class CreatorFactoryNodeTest {

    @Test
    fun freeformCreatorAddsTypedNodeWithHeaderAndCompartment() {
        val owner = NotationFactory.eINSTANCE.createUCompartment().apply { notationType = "TFreeformCompartment" }
        val creator = CreatorFactory.createFreeformNodeCreator(keywordValue = "part", elementType = partType, createCompartment = true)

        // The owner is supplied lazily. The size is 120×60 and the drop point is (10, 20), but
        // only the point is asserted.
        val command = creator.createNodeNotationCommand(
            { owner }, null, GraphUtil.dimension(120.0, 60.0), GraphUtil.point(10.0, 20.0), emptyMap()
        )
        command.execute()

        val node = owner.children.single() as UNode
        assertEquals(partType.elementTypeId, node.gModelType)
        assertEquals(partType.define.semanticTypeId, node.args["semanticType"])
        assertEquals(10.0, node.position.x)
        assertEquals(20.0, node.position.y)
        val childTypes = node.children.map { it.notationType }
        // Separators are dropped before comparing, so only the order of the head and freeform
        // compartments is fixed, not how many separators lie between them.
        assertEquals(listOf("THeadCompartment", "TFreeformCompartment"), childTypes.filter { it != "TSeparator" })
    }

    @Test
    fun freeformCompCreatorGivesItsPackageNodeACompartment() {
        val owner = NotationFactory.eINSTANCE.createUCompartment().apply { notationType = "TFreeformCompartment" }
        // Even with false as the first argument and the head stereotype off, the package node is
        // expected to get its freeform compartment.
        CreatorFactory.createFreeformCompNodeCreator(false, showHeadStereotype = false).createNodeNotationCommand(
            { owner }, null, GraphUtil.dimension(120.0, 60.0), GraphUtil.point(0.0, 0.0), emptyMap()
        ).execute()

        assertEquals(listOf("THeadCompartment", "TFreeformCompartment"), (owner.children.single() as UNode).children.map { it.notationType }.filter { it != "TSeparator" })
    }
}
