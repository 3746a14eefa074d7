/*
 * Supplies a lambda that, given a semantic owner, builds a UDiagram whose only child is a root
 * container node referencing that owner, so each call yields a fresh diagram.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.creator.view

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.addChild
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.createSemanticReference
import cn.com.norromex.artstudio.charon.diagram.notation.types.rootClassType
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import org.eclipse.emf.ecore.EObject

@Deprecated("To be refactor")
class CompositeStructureDiagramCreator : DiagramCreator<UDiagram> {

    override fun buildCreator(): (EObject) -> UDiagram {
        return {owner ->
            val diagramCreator = NotationFactory.eINSTANCE.createUDiagram()

            val rootClassNode = NotationFactory.eINSTANCE.createUNode()
            // The root node takes rootClassType's element type id and references the owner given
            // to the lambda; the diagram itself gets no semantic reference here.
            rootClassNode.gModelType = rootClassType.elementTypeId
            rootClassNode.notationType = "TContainerNode"
            rootClassNode.semantic = createSemanticReference(owner)
            rootClassNode.layout = "freeform"
            // Fixed placement at the origin, with an 800 by 600 size under a freeform layout.
            rootClassNode.position = GraphUtil.point(0.0, 0.0)
            rootClassNode.dimension = GraphUtil.dimension(800.0, 600.0)
            diagramCreator.addChild(rootClassNode)
            diagramCreator
        }
    }





}
