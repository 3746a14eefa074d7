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
import cn.com.norromex.artstudio.charon.diagram.base.LayoutOperationExtension
import cn.com.norromex.artstudio.charon.glsp.graph.GNode
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.actions.SaveModelAction
import cn.com.norromex.artstudio.charon.glsp.server.actions.SaveModelResultAction
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.ComputedBoundsAction
import cn.com.norromex.artstudio.charon.glsp.server.types.ElementAndBounds
import org.junit.jupiter.api.Assertions.assertEquals
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Creates a General View from the model tree, opens it, asks for its model and palette, and lays it out with dot. */
class GeneralViewSessionTest {
    private val received = CopyOnWriteArrayList<ActionMessage>()
    private val kinds = mutableListOf("setModel", "updateModel", "requestBounds", "setContextActions", "setDirtyState", "operationResponse", "saveModelResult")

    private fun send(server: DefaultGLSPServer, clientId: String, action: cn.com.norromex.artstudio.charon.glsp.server.actions.Action): List<Any> {
        val before = received.size
        server.process(ActionMessage(clientId, action))
        Thread.sleep(1500)
        return received.drop(before).map { it.action }
    }

    /** Opens a new project at [name], creates a General View from its model tree and opens it. */
    private fun openGeneralView(name: String): Triple<DefaultGLSPServer, String, String> {
        val server = TestServer.injector.getInstance(DefaultGLSPServer::class.java)
        server.connect(object : GLSPClient { override fun process(message: ActionMessage) { received.add(message) } }, URI("ws://127.0.0.1:4000/"))
        ServerManager.connectionRegistry.register("ws-$name", server)
        val zip = TestServer.root.resolve("$name.aszip").toString()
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
        return Triple(server, zip, gvId)
    }

    @Test
    fun generalViewOpensWithModelAndPalette() {
        val (server, _, gvId) = openGeneralView("general-view")
        val model = send(server, gvId, RequestModelAction(mapOf("diagramType" to "v2-diagram")))
        val palette = send(server, gvId, RequestContextActions("tool-palette", EditorContext()))

        assertTrue(model.any { it is SetModelAction || it is RequestBoundsAction }, model.toString())
        assertTrue(palette.filterIsInstance<SetContextActions>().any { it.actions.isNotEmpty() }, palette.toString())
    }

    private fun rects(actions: List<Any>): List<GNode> {
        val root = actions.mapNotNull { (it as? SetModelAction)?.newRoot ?: (it as? RequestBoundsAction)?.newRoot }.last()
        return root.eAllContents().asSequence().filterIsInstance<GNode>().filter { it.type == "node:as_rect" }.toList()
    }

    @Test
    fun graphvizDotLayoutMovesFourNodesApartAndSavesThem() {
        val (server, zip, gvId) = openGeneralView("dot-layout")
        val opened = send(server, gvId, RequestModelAction(mapOf("diagramType" to "v2-diagram")))
        val diagramNodeId = opened.filterIsInstance<RequestBoundsAction>().last().newRoot.children.first { it.type == "node:as_diagram" }.id
        val sent = listOf(40.0 to 60.0, 60.0 to 80.0, 80.0 to 100.0, 300.0 to 60.0)
        sent.forEach { (x, y) ->
            send(server, gvId, CreateNodeOperation("node:as_rect", GraphUtil.point(x, y), diagramNodeId).apply {
                args = mapOf("semanticTypeId" to "sysml2_Systems-Parts-PartDefinition")
            })
        }
        // The sizes a web client computes and sends back for the nodes, which the layout reads.
        val model = send(server, gvId, RequestModelAction(mapOf("diagramType" to "v2-diagram")))
        val revision = model.filterIsInstance<RequestBoundsAction>().last().newRoot.revision
        send(server, gvId, ComputedBoundsAction(rects(model).map {
            ElementAndBounds().apply { elementId = it.id; newSize = GraphUtil.dimension(120.0, 60.0) }
        }, revision))
        send(server, gvId, LayoutOperationExtension().apply { putArgs("algorithmId", "GraphvizDot") })
        assertTrue(send(server, gvId, SaveModelAction()).filterIsInstance<SaveModelResultAction>().single().isSuccess)

        // Reopened from the saved project, the nodes stand where dot put them.
        val projectId = ServerManager.projectMappingManager.findProjectIdByPath(zip)!!
        ServerManager.projectSessionManager.disposeProjectSession(projectId)
        server.initializeProjectSession(InitializeProjectSessionParameters(zip, mutableMapOf("sourceType" to "filepath"))).get(60, TimeUnit.SECONDS)
        val reopenedId = gvId.replace("#gv.", "#gv2.")
        server.initializeDiagramSession(InitializeDiagramSessionParameters(reopenedId, kinds)).get(60, TimeUnit.SECONDS)
        val nodes = rects(send(server, reopenedId, RequestModelAction(mapOf("diagramType" to "v2-diagram"))))
        val placed = nodes.map { it.position.x to it.position.y }
        assertEquals(4, placed.size)
        assertTrue(placed.none { it in sent }, placed.toString())
        val apart = placed.indices.all { i -> placed.indices.all { j ->
            i == j || placed[i].let { (x, y) -> placed[j].let { (u, v) -> x + 120 <= u || u + 120 <= x || y + 60 <= v || v + 60 <= y } }
        } }
        assertTrue(apart, placed.toString())
    }
}
