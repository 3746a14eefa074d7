package cn.com.norromex.artstudio.charon.diagram.v2

import cn.com.norromex.artstudio.charon.diagram.notation.UView
import cn.com.norromex.artstudio.charon.glsp.server.TestServer
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionMessage
import cn.com.norromex.artstudio.charon.glsp.server.di.server.ServerManager
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.RequestContextActions
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.RequestModelAction
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.glsp.server.protocol.DefaultGLSPServer
import cn.com.norromex.artstudio.charon.glsp.server.protocol.GLSPClient
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeDiagramSessionParameters
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeProjectSessionParameters
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.SetContextActions
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.RequestBoundsAction
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.SetModelAction
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Creates a General View from the model tree, opens it and asks for its model and palette. */
class GeneralViewSessionTest {
    private val received = CopyOnWriteArrayList<ActionMessage>()
    private val kinds = mutableListOf("setModel", "updateModel", "requestBounds", "setContextActions", "setDirtyState", "operationResponse")

    private fun send(server: DefaultGLSPServer, clientId: String, action: cn.com.norromex.artstudio.charon.glsp.server.actions.Action): List<Any> {
        val before = received.size
        server.process(ActionMessage(clientId, action))
        Thread.sleep(1500)
        return received.drop(before).map { it.action }
    }

    @Test
    fun generalViewOpensWithModelAndPalette() {
        val server = TestServer.injector.getInstance(DefaultGLSPServer::class.java)
        server.connect(object : GLSPClient { override fun process(message: ActionMessage) { received.add(message) } }, URI("ws://127.0.0.1:4000/"))
        ServerManager.connectionRegistry.register("ws-gv", server)
        val zip = TestServer.root.resolve("general-view.aszip").toString()
        server.initializeProjectSession(InitializeProjectSessionParameters(zip, mutableMapOf("sourceType" to "filepath"))).get(60, TimeUnit.SECONDS)
        val treeId = "$zip#$zip#gvtree.tree-view"
        server.initializeDiagramSession(InitializeDiagramSessionParameters(treeId, kinds)).get(60, TimeUnit.SECONDS)
        send(server, treeId, CreateNodeOperation("v2-diagram", "root"))
        val projectId = ServerManager.projectMappingManager.findProjectIdByPath(zip)!!
        val tree = ServerManager.projectSessionManager.getProjectSession(projectId).get().diagramSessionManager.getDiagramSession("gvtree").get()
        val view = tree.injector.getInstance(ModelState::class.java).viewpoint.children.last() as UView
        val diagramId = tree.injector.getInstance(IdGenerator::class.java).getOrCreateId(view)

        val gvId = "$zip#$diagramId#gv.v2-diagram"
        server.initializeDiagramSession(InitializeDiagramSessionParameters(gvId, kinds)).get(60, TimeUnit.SECONDS)
        val model = send(server, gvId, RequestModelAction(mapOf("diagramType" to "v2-diagram")))
        val palette = send(server, gvId, RequestContextActions("tool-palette", EditorContext()))

        assertTrue(model.any { it is SetModelAction || it is RequestBoundsAction }, model.toString())
        assertTrue(palette.filterIsInstance<SetContextActions>().any { it.actions.isNotEmpty() }, palette.toString())
    }
}
