/*
 * Drives a full server session to place a start node on an action's flow view. The server comes
 * from TestServer's injector, and a fake client stores every message. The steps must run in order,
 * because each one uses ids from the step before. Open the project zip and its tree session, then
 * create an ActionUsage under the root namespace through the tree. Next, create a
 * v2-action-flow-view inside that action and take the view's diagram id from the tree session.
 * Finally, open a flow session with that id, request its model, and create a circle inside the
 * diagram frame.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions

import cn.com.norromex.artstudio.charon.diagram.base.action.OperationResponseAction
import cn.com.norromex.artstudio.charon.diagram.notation.UView
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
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
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.Namespace
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * A start placed on the diagram of an Action Flow View made inside an action is that action's start
 * from the standard library, drawn as a circle, as the other nodes placed there belong to the action.
 */
class StartActionUsageCreateOperationHandlerTest {
    /**
     * The client callback writes to this list and the test thread reads it, and send returns only
     * the slice added during one call.
     */
    private val received = CopyOnWriteArrayList<ActionMessage>()
    /**
     * These are the action kinds the client declares, passed to every diagram session it opens.
     */
    private val kinds = mutableListOf("setModel", "updateModel", "requestBounds", "setDirtyState", "operationResponse")

    /**
     * Records the list size, hands the action to the server and waits a fixed 1.5 s, then returns
     * the actions received since. Replies that arrive after the wait are counted in the next
     * call's result.
     */
    private fun send(server: DefaultGLSPServer, clientId: String, action: Action): List<Any> {
        val before = received.size
        server.process(ActionMessage(clientId, action))
        Thread.sleep(1500)
        return received.drop(before).map { it.action }
    }

    @Test
    fun startOnTheFlowViewOfAnActionIsTheActionsStart() {
        val server = TestServer.injector.getInstance(DefaultGLSPServer::class.java)
        server.connect(object : GLSPClient { override fun process(message: ActionMessage) { received.add(message) } }, URI("ws://127.0.0.1:4000/"))
        // The server is registered in the connection registry under the name "ws-start".
        ServerManager.connectionRegistry.register("ws-start", server)
        val zip = TestServer.root.resolve("start-done.aszip").toString()
        // The project is loaded from a file path, and the call blocks for up to 60 s.
        server.initializeProjectSession(InitializeProjectSessionParameters(zip, mutableMapOf("sourceType" to "filepath"))).get(60, TimeUnit.SECONDS)
        val treeId = "$zip#default-model-explorer#sdtree.tree-view"
        server.initializeDiagramSession(InitializeDiagramSessionParameters(treeId, kinds)).get(60, TimeUnit.SECONDS)
        val projectId = ServerManager.projectMappingManager.findProjectIdByPath(zip)!!
        val sessions = ServerManager.projectSessionManager.getProjectSession(projectId).get().diagramSessionManager
        val treeState = sessions.getDiagramSession("sdtree").get().injector.getInstance(ModelState::class.java)
        val namespace = treeState.semanticResource.contents.first() as Namespace
        send(server, treeId, CreateNodeOperation("node:as_rect", null, treeState.index.getModelId(namespace),
            mapOf("semanticTypeId" to "sysml2_Systems-Actions-ActionUsage", "semanticOrNotation" to "semantic")))
        val action = namespace.ownedMember.filterIsInstance<ActionUsage>().single()
        // The diagram type is the element type, and the action's tree id is the container, so the
        // new view is made inside the action and shows up as the last child of the viewpoint.
        send(server, treeId, CreateNodeOperation("v2-action-flow-view", treeState.index.getModelId(action)))
        val view = treeState.viewpoint.children.last() as UView
        // The diagram id is the tree session's id for the UView, and it is embedded in the flow
        // client id on the next line.
        val diagramId = sessions.getDiagramSession("sdtree").get().injector.getInstance(IdGenerator::class.java).getOrCreateId(view)

        val flowId = "$zip#$diagramId#sdflow.v2-action-flow-view"
        server.initializeDiagramSession(InitializeDiagramSessionParameters(flowId, kinds)).get(60, TimeUnit.SECONDS)
        send(server, flowId, RequestModelAction(mapOf("diagramType" to "v2-action-flow-view")))
        val flowState = sessions.getDiagramSession("sdflow").get().injector.getInstance(ModelState::class.java)
        // The diagram frame (type "node:as_diagram") is used as the container of the new start
        // node, so the node belongs to the action.
        val frame = allElements(flowState.getRootByDiagramId(diagramId)).single { it.type == "node:as_diagram" }
        val created = send(server, flowId, CreateNodeOperation("node:as_circle", null, frame.id,
            mutableMapOf("semanticTypeId" to "sysml2_Systems-Actions-ActionUsage_start")))

        assertTrue(created.any { it is OperationResponseAction }, created.toString())
        // Exactly one element is expected to carry refQualifiedName, and single fails if there is
        // none or more than one.
        val start = allElements(flowState.getRootByDiagramId(diagramId)).single { it.args?.get("refQualifiedName") != null }
        assertEquals("Actions::Action::start", start.args["refQualifiedName"])
        // displayMemberOwnerId links the drawn library start to the action that the view was made
        // in.
        assertEquals(action.elementId, start.args["displayMemberOwnerId"])
        assertEquals("node:as_circle", start.type)
    }

    /**
     * Flattens the graph depth first, with each element before its children.
     */
    private fun allElements(element: GModelElement): List<GModelElement> = listOf(element) + element.children.flatMap { allElements(it) }
}
