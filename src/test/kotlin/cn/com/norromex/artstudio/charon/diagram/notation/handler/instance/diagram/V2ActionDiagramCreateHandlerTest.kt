package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.UUIDXMIResourceFactory
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.xmi.XMLResource
import org.eclipse.syson.sysml.SysmlFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

/**
 * Creating an Action Flow View: the diagram's semantic reference is the id the semantic resource
 * (and so the model index) knows its view usage by, so palette creation in it finds its owner.
 */
class V2ActionDiagramCreateHandlerTest {

    @Test
    fun diagramRefersToItsViewUsageByTheResourceId() {
        val resource = UUIDXMIResourceFactory().createResource(URI.createURI("mem:/model.sysml")) as XMLResource
        val namespace = SysmlFactory.eINSTANCE.createNamespace()
        resource.contents.add(namespace)
        val viewUsage = SysmlFactory.eINSTANCE.createViewUsage()
        namespace.ownedRelationship.add(SysmlFactory.eINSTANCE.createOwningMembership().apply { ownedRelatedElement.add(viewUsage) })
        val viewpoint = NotationFactory.eINSTANCE.createUViewpoint()

        V2ActionDiagramCreateHandler().createDiagramCommand(viewpoint, { viewUsage }, namespace).execute()

        val diagram = viewpoint.children.single() as UDiagram
        assertEquals("v2-action-flow-view", diagram.gModelType)
        assertSame(viewUsage, resource.getEObject(diagram.semanticId))
    }
}
