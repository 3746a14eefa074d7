package cn.com.norromex.artstudio.charon.diagram.base.handler.dnd

import cn.com.norromex.artstudio.charon.diagram.base.action.OperationResponseAction
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.UView
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.TestServer
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionMessage
import cn.com.norromex.artstudio.charon.glsp.server.di.server.ServerManager
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.RequestModelAction
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.glsp.server.protocol.DefaultGLSPServer
import cn.com.norromex.artstudio.charon.glsp.server.protocol.GLSPClient
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeDiagramSessionParameters
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeProjectSessionParameters
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.PartUsage
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/** Drag and drop from the model tree: a part dropped on a new General View gets its node there. */
class CreateElementByRefOperationHandlerTest {
    private val received = CopyOnWriteArrayList<ActionMessage>()
    private val kinds = mutableListOf("setModel", "updateModel", "requestBounds", "setDirtyState", "operationResponse")

    private fun send(server: DefaultGLSPServer, clientId: String, action: Action): List<Any> {
        val before = received.size
        server.process(ActionMessage(clientId, action))
        Thread.sleep(1500)
        return received.drop(before).map { it.action }
    }

    @Test
    fun partDroppedFromTheTreeOnAGeneralViewGetsItsNode() {
        val server = TestServer.injector.getInstance(DefaultGLSPServer::class.java)
        server.connect(object : GLSPClient { override fun process(message: ActionMessage) { received.add(message) } }, URI("ws://127.0.0.1:4000/"))
        ServerManager.connectionRegistry.register("ws-drop", server)
        val zip = TestServer.root.resolve("drop-from-tree.aszip").toString()
        server.initializeProjectSession(InitializeProjectSessionParameters(zip, mutableMapOf("sourceType" to "filepath"))).get(60, TimeUnit.SECONDS)
        val treeId = "$zip#default-model-explorer#droptree.tree-view"
        server.initializeDiagramSession(InitializeDiagramSessionParameters(treeId, kinds)).get(60, TimeUnit.SECONDS)
        val projectId = ServerManager.projectMappingManager.findProjectIdByPath(zip)!!
        val sessions = ServerManager.projectSessionManager.getProjectSession(projectId).get().diagramSessionManager
        val treeState = sessions.getDiagramSession("droptree").get().injector.getInstance(ModelState::class.java)
        val namespace = treeState.semanticResource.contents.first() as Namespace
        send(server, treeId, CreateNodeOperation("node:as_rect", null, treeState.index.getModelId(namespace),
            mapOf("semanticTypeId" to "sysml2_Systems-Parts-PartUsage", "semanticOrNotation" to "semantic")))
        val part = namespace.ownedMember.filterIsInstance<PartUsage>().single()
        send(server, treeId, CreateNodeOperation("v2-diagram", treeState.index.getModelId(namespace)))
        val view = treeState.viewpoint.children.last() as UView
        val diagramId = sessions.getDiagramSession("droptree").get().injector.getInstance(IdGenerator::class.java).getOrCreateId(view)

        // The view opens under its notation id, the one the tree's x_navigation link names.
        val gvId = "$zip#$diagramId#dropgv.v2-diagram"
        server.initializeDiagramSession(InitializeDiagramSessionParameters(gvId, kinds)).get(60, TimeUnit.SECONDS)
        send(server, gvId, RequestModelAction(mapOf("diagramType" to "v2-diagram")))
        val dropped = send(server, gvId, CreateElementByRefOperation(diagramId, treeState.index.getModelId(part),
            GraphUtil.point(100.0, 100.0), mapOf()))

        val nodeId = dropped.filterIsInstance<OperationResponseAction>().single().relatedElementIds.single()
        val gvState = sessions.getDiagramSession("dropgv").get().injector.getInstance(ModelState::class.java)
        val node = gvState.index.getNotation(nodeId).get() as UNode
        assertEquals(part, gvState.index.getModelByNotation(nodeId).get())
        assertEquals(view, generateSequence(node.eContainer()) { it.eContainer() }.first { it is UView })
    }
}
