/*
 * Drives the model explorer tree view through DefaultGLSPServer the way a client would. Actions go
 * in through process, and every action the server pushes back lands in one queue. The next helper
 * drains that queue until an action of the wanted type shows up. Tests open a project from an
 * archive path or from a workspace project id, request the tree model and create elements with
 * CreateNodeOperation. They then check undo, copy, cut and paste, saving and reopening against the
 * roots of SetModelAction and against the saved files.
 */
package cn.com.norromex.artstudio.charon.glsp.server.protocol

import cn.com.norromex.artstudio.charon.diagram.base.action.OperationResponseAction
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.server.TestServer
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionMessage
import cn.com.norromex.artstudio.charon.glsp.server.actions.SaveModelAction
import cn.com.norromex.artstudio.charon.glsp.server.actions.SaveModelResultAction
import cn.com.norromex.artstudio.charon.glsp.server.clipboard.actions.CopyTreeNodeAction
import cn.com.norromex.artstudio.charon.glsp.server.clipboard.actions.CutTreeNodeAction
import cn.com.norromex.artstudio.charon.glsp.server.di.server.ServerManager
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.RequestModelAction
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.SetModelAction
import cn.com.norromex.artstudio.charon.glsp.server.features.undoredo.UndoAction
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.PasteTreeOperation
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.DisposeProjectSessionParameters
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeDiagramSessionParameters
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeProjectSessionParameters
import java.net.URI
import java.nio.file.FileSystems
import java.nio.file.Files
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.eclipse.syson.sysml.Element
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TreeDiagramSessionTest {

    /**
     * Filled by the callback that each test passes to connect. JUnit creates a new instance of the
     * class for each test method by default, so each test starts with an empty queue.
     */
    private val received = LinkedBlockingQueue<Action>()

    /**
     * Inline and reified so that the is T check can run on the type argument. Every action of
     * another type is taken off the queue and discarded, so later calls never see it. Each poll
     * waits up to 60 seconds, and a timeout fails with an AssertionError naming T.
     */
    private inline fun <reified T : Action> next(): T {
        while (true) {
            val action = received.poll(60, TimeUnit.SECONDS) ?: throw AssertionError("no ${T::class.simpleName}")
            if (action is T) return action
        }
    }

    /**
     * Lists the element's id and then, depth first, the ids of all its descendants. Membership
     * checks therefore cover the whole tree, not only the direct children.
     */
    private fun ids(element: GModelElement): List<String> = listOf(element.id) + element.children.flatMap { ids(it) }

    @Test
    fun `a model tree session creates an element, undoes it and saves the project`() {
        val server = TestServer.injector.getInstance(DefaultGLSPServer::class.java)
        server.connect({ received.add(it.action) }, URI("ws://127.0.0.1:4000/"))
        ServerManager.connectionRegistry.register("tree-session-test", server)
        val zip = TestServer.root.resolve("tree-demo.aszip")
        server.initializeProjectSession(
            InitializeProjectSessionParameters(zip.toString(), mutableMapOf("sourceType" to "filepath"))
        ).get(60, TimeUnit.SECONDS)
        // The client id is the archive path, then default-model-explorer, then the diagram session
        // id t1 joined by a dot to the view type tree-view.
        val clientId = "$zip#default-model-explorer#t1.tree-view"
        // The test waits only for actions of the three listed kinds.
        server.initializeDiagramSession(
            InitializeDiagramSessionParameters(clientId, listOf("setModel", "operationResponse", "saveModelResult"))
        ).get(60, TimeUnit.SECONDS)
        val send = { action: Action -> server.process(ActionMessage(clientId, action)) }

        send(RequestModelAction(mapOf("diagramType" to "tree-view")))
        // The tree root has a child with the id global-namespace. The id of that child's first
        // child serves as the container for new elements.
        val namespaceId = next<SetModelAction>().newRoot.children.first { it.id == "global-namespace" }.children.first().id
        send(CreateNodeOperation("node:as_rect", namespaceId).apply {
            args = mapOf("semanticTypeId" to "sysml2_Systems-Parts-PartDefinition", "semanticOrNotation" to "semantic")
        })
        // The response to the create must name exactly one element, which is taken as the new
        // element's id.
        val created = next<OperationResponseAction>().relatedElementIds.single()
        // Drops everything the create produced so far, so that the next SetModelAction read comes
        // from the undo.
        received.clear()
        send(UndoAction())
        // After undo the created id must be absent from the entire tree.
        assertFalse(created in ids(next<SetModelAction>().newRoot))
        send(SaveModelAction())
        assertTrue(next<SaveModelResultAction>().isSuccess)
    }

    @Test
    fun `a workspace project opens by its id, and copy or cut then pasteTree put the element under the target and into its model`() {
        // A workspace project made through storage. Its session is opened by project id with no
        // sourceType, and its files live under the workspace folder of TestServer.
        val project = ServerManager.storage.createProject("tree-paste", "SysMLV2")
        val server = TestServer.injector.getInstance(DefaultGLSPServer::class.java)
        server.connect({ received.add(it.action) }, URI("ws://127.0.0.1:4000/"))
        ServerManager.connectionRegistry.register("tree-paste-test", server)
        server.initializeProjectSession(InitializeProjectSessionParameters(project.id, mutableMapOf())).get(60, TimeUnit.SECONDS)
        val clientId = "${project.id}#default-model-explorer#t2.tree-view"
        server.initializeDiagramSession(
            InitializeDiagramSessionParameters(clientId, listOf("setModel", "operationResponse", "saveModelResult"))
        ).get(60, TimeUnit.SECONDS)
        val send = { action: Action -> server.process(ActionMessage(clientId, action)) }
        // Sends the create and returns the single element id from the next
        // OperationResponseAction. Actions that arrive before it are discarded.
        val create = { container: String, type: String ->
            send(CreateNodeOperation("node:as_rect", container).apply {
                args = mapOf("semanticTypeId" to "sysml2_$type", "semanticOrNotation" to "semantic")
            })
            next<OperationResponseAction>().relatedElementIds.single()
        }
        // Depth-first search by id that returns null when the id is absent. The !! below turns
        // that into a failure.
        fun find(element: GModelElement, id: String): GModelElement? =
            if (element.id == id) element else element.children.firstNotNullOfOrNull { find(it, id) }
        // Semantic types in the same depth-first order, with an empty string for any element that
        // has none, so those elements never match.
        fun types(element: GModelElement): List<String> = listOf(element.semanticType ?: "") + element.children.flatMap { types(it) }
        // Counts part definitions and part usages in the subtree rooted at id, the root itself
        // included.
        val partsUnder = { root: GModelElement, id: String ->
            types(find(root, id)!!).count { it.endsWith("-PartDefinition") || it.endsWith("-PartUsage") }
        }

        send(RequestModelAction(mapOf("diagramType" to "tree-view")))
        val namespaceId = next<SetModelAction>().newRoot.children.first { it.id == "global-namespace" }.children.first().id
        // The model holds a package target and a part definition part, and part owns one part
        // usage. The part subtree therefore holds 2 parts.
        val target = create(namespaceId, "Kernel-Packages-Package")
        val part = create(namespaceId, "Systems-Parts-PartDefinition")
        create(part, "Systems-Parts-PartUsage")
        received.clear()
        // Copy then paste places a copy of the two-part subtree under target, giving 2 parts
        // there, while part itself stays in the tree.
        send(CopyTreeNodeAction(listOf(part)))
        send(PasteTreeOperation(target))
        val copied = next<SetModelAction>().newRoot
        assertEquals(2, partsUnder(copied, target))
        assertTrue(part in ids(copied))
        // Cut then paste brings the original's 2 parts under target as well: 2 copied plus 2 moved
        // gives 4. Yet the id part no longer appears anywhere in the tree.
        send(CutTreeNodeAction(listOf(part)))
        send(PasteTreeOperation(target))
        val moved = next<SetModelAction>().newRoot
        assertEquals(4, partsUnder(moved, target))
        assertFalse(part in ids(moved))
        send(SaveModelAction())
        assertTrue(next<SaveModelResultAction>().isSuccess)
        // The saved model is read straight from disk, in the workspace folder named after the
        // project.
        val saved = Files.readString(TestServer.root.resolve("workspace/tree-paste/model.sysml"))
        // Exactly two part definitions are expected in the file: the copy and the one moved by cut
        // and paste.
        assertEquals(2, Regex("sysml:PartDefinition").findAll(saved).count())
        // Every xmi:id must be matched by an elementId attribute. The leading space keeps
        // attribute names that merely end in elementId out of the count.
        assertEquals(Regex("xmi:id=").findAll(saved).count(), Regex(" elementId=").findAll(saved).count())
    }

    @Test
    fun `a saved project reopens with its SysML elements under their elementIds`() {
        val server = TestServer.injector.getInstance(DefaultGLSPServer::class.java)
        server.connect({ received.add(it.action) }, URI("ws://127.0.0.1:4000/"))
        ServerManager.connectionRegistry.register("tree-reopen-test", server)
        val zip = TestServer.root.resolve("tree-reopen.aszip").toString()
        // Opens the archive project, starts a tree-view diagram session with the given session id
        // and requests the model. It returns the client id together with the root of the first
        // SetModelAction.
        val open = { session: String ->
            server.initializeProjectSession(InitializeProjectSessionParameters(zip, mutableMapOf("sourceType" to "filepath"))).get(60, TimeUnit.SECONDS)
            val clientId = "$zip#default-model-explorer#$session.tree-view"
            server.initializeDiagramSession(InitializeDiagramSessionParameters(clientId, listOf("setModel", "operationResponse", "saveModelResult"))).get(60, TimeUnit.SECONDS)
            server.process(ActionMessage(clientId, RequestModelAction(mapOf("diagramType" to "tree-view"))))
            clientId to next<SetModelAction>().newRoot
        }
        val (clientId, root) = open("r1")
        val namespaceId = root.children.first { it.id == "global-namespace" }.children.first().id
        server.process(ActionMessage(clientId, CreateNodeOperation("node:as_rect", namespaceId).apply {
            args = mapOf("semanticTypeId" to "sysml2_Systems-Parts-PartDefinition", "semanticOrNotation" to "semantic")
        }))
        val created = next<OperationResponseAction>().relatedElementIds.single()
        server.process(ActionMessage(clientId, SaveModelAction()))
        assertTrue(next<SaveModelResultAction>().isSuccess)
        val projectId = ServerManager.projectMappingManager.findProjectIdByPath(zip)!!
        val state = ServerManager.projectSessionManager.getProjectSessionByProjectId(projectId).get().getInstance(ModelState::class.java)
        // Reads the created element straight from the model index of the open session instead of
        // from the tree.
        val element = state.modelIndex.getModel(created).get() as Element
        // The id reported by the tree must equal both the element's elementId and its ID in the
        // semantic resource.
        assertEquals(created, element.elementId)
        assertEquals(created, state.semanticResource.getID(element))
        // This time the session is disposed by project id, so the next open has to load the
        // archive that was just saved.
        server.disposeProjectSession(DisposeProjectSessionParameters().apply { this.projectId = projectId }).get(60, TimeUnit.SECONDS)
        // Drops leftovers from the first session before the reopen's SetModelAction is awaited.
        received.clear()

        val reopened = open("r2").second
        // The container namespace keeps its id across save and reopen, and the created element
        // comes back under its saved id.
        assertEquals(namespaceId, reopened.children.first { it.id == "global-namespace" }.children.first().id)
        assertTrue(created in ids(reopened))
    }

    @Test
    fun `undoing a paste of cut tree elements puts the cut elements back`() {
        val project = ServerManager.storage.createProject("tree-cut-undo", "SysMLV2")
        val server = TestServer.injector.getInstance(DefaultGLSPServer::class.java)
        server.connect({ received.add(it.action) }, URI("ws://127.0.0.1:4000/"))
        ServerManager.connectionRegistry.register("tree-cut-undo-test", server)
        server.initializeProjectSession(InitializeProjectSessionParameters(project.id, mutableMapOf())).get(60, TimeUnit.SECONDS)
        val clientId = "${project.id}#default-model-explorer#t4.tree-view"
        server.initializeDiagramSession(InitializeDiagramSessionParameters(clientId, listOf("setModel", "operationResponse"))).get(60, TimeUnit.SECONDS)
        val send = { action: Action -> server.process(ActionMessage(clientId, action)) }
        val create = { container: String, type: String ->
            send(CreateNodeOperation("node:as_rect", container).apply {
                args = mapOf("semanticTypeId" to "sysml2_$type", "semanticOrNotation" to "semantic")
            })
            next<OperationResponseAction>().relatedElementIds.single()
        }

        send(RequestModelAction(mapOf("diagramType" to "tree-view")))
        val namespaceId = next<SetModelAction>().newRoot.children.first { it.id == "global-namespace" }.children.first().id
        val target = create(namespaceId, "Kernel-Packages-Package")
        val part = create(namespaceId, "Systems-Parts-PartDefinition")
        // Only the SetModelAction after the paste is checked: part must be gone from it. Undoing
        // the paste must bring the same id back into the tree.
        send(CutTreeNodeAction(listOf(part)))
        send(PasteTreeOperation(target))
        assertFalse(part in ids(next<SetModelAction>().newRoot))
        send(UndoAction())
        assertTrue(part in ids(next<SetModelAction>().newRoot))
    }

    @Test
    fun `saving an archive project keeps the archive's other files`() {
        val server = TestServer.injector.getInstance(DefaultGLSPServer::class.java)
        server.connect({ received.add(it.action) }, URI("ws://127.0.0.1:4000/"))
        ServerManager.connectionRegistry.register("tree-extra-test", server)
        val zip = TestServer.root.resolve("tree-extra.aszip")
        // Opens the archive by path; the first call creates it.
        val open = { server.initializeProjectSession(InitializeProjectSessionParameters(zip.toString(), mutableMapOf("sourceType" to "filepath"))).get(60, TimeUnit.SECONDS) }
        open()
        val projectId = ServerManager.projectMappingManager.findProjectIdByPath(zip.toString())!!
        // The session is disposed before the archive is edited from outside.
        server.disposeProjectSession(DisposeProjectSessionParameters().apply { this.projectId = projectId }).get(60, TimeUnit.SECONDS)
        // Adds an extra entry through the JDK zip file system. Closing it in the use block writes
        // the entry into the archive.
        FileSystems.newFileSystem(zip).use { Files.writeString(it.getPath("notes.txt"), "kept") }

        // Reopening loads the archive that now contains notes.txt.
        open()
        val clientId = "$zip#default-model-explorer#t5.tree-view"
        server.initializeDiagramSession(InitializeDiagramSessionParameters(clientId, listOf("saveModelResult"))).get(60, TimeUnit.SECONDS)
        server.process(ActionMessage(clientId, SaveModelAction()))
        assertTrue(next<SaveModelResultAction>().isSuccess)
        // The save rewrote the archive and must have carried notes.txt over with its content
        // unchanged.
        FileSystems.newFileSystem(zip).use { assertEquals("kept", Files.readString(it.getPath("notes.txt"))) }
    }
}
