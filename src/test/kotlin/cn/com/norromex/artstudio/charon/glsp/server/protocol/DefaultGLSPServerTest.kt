/*
 * Exercises project and diagram session handling in DefaultGLSPServer end to end through the
 * shared test injector. Each test connects the server and opens a project session on an archive
 * path with sourceType filepath, waiting at most 60 seconds on every future. It then checks the
 * handshake result, disposal, reopening or a diagram session id clash. Tests that open diagram
 * sessions first register the server in the connection registry under their own id.
 */
package cn.com.norromex.artstudio.charon.glsp.server.protocol

import cn.com.norromex.artstudio.charon.glsp.server.TestServer
import cn.com.norromex.artstudio.charon.glsp.server.di.server.ServerManager
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.DisposeProjectSessionParameters
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeDiagramSessionParameters
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeProjectSessionParameters
import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException
import com.google.gson.Gson
import java.net.URI
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DefaultGLSPServerTest {

    @Test
    fun projectSessionFromAnArchiveHandsOutTheLanguageServerEndpoint() {
        val server = TestServer.injector.getInstance(DefaultGLSPServer::class.java)
        server.connect(null, URI("ws://127.0.0.1:4000/"))
        val zip = TestServer.root.resolve("glsp-demo.aszip")

        // The archive does not exist before this call, and the assertion below expects it on disk
        // afterwards.
        val result = server.initializeProjectSession(
            InitializeProjectSessionParameters(zip.toString(), mutableMapOf("sourceType" to "filepath"))
        ).get(60, TimeUnit.SECONDS)

        // The project id is not part of the result, so it is looked up through the path mapping.
        val projectId = ServerManager.projectMappingManager.findProjectIdByPath(zip.toString())
        assertTrue(Files.exists(zip))
        // HTML escaping is off so that the = and ? of the endpoint stay literal in the JSON. The
        // endpoint uses port 8009 with the project id as query, not the port 4000 given to
        // connect.
        assertEquals(
            "{\"protocolVersion\":\"1.0.0\",\"config\":{\"lspEndpoint\":\"ws://127.0.0.1:8009/?projectId=$projectId\"}}",
            Gson().newBuilder().disableHtmlEscaping().create().toJson(result)
        )
    }

    @Test
    fun disposingAProjectSessionByItsArchivePathEndsIt() {
        val server = TestServer.injector.getInstance(DefaultGLSPServer::class.java)
        server.connect(null, URI("ws://127.0.0.1:4000/"))
        ServerManager.connectionRegistry.register("dispose-test", server)
        val zip = TestServer.root.resolve("dispose-demo.aszip").toString()
        server.initializeProjectSession(
            InitializeProjectSessionParameters(zip, mutableMapOf("sourceType" to "filepath"))
        ).get(60, TimeUnit.SECONDS)

        // Disposal is addressed by the archive path alone, with no project id set.
        server.disposeProjectSession(DisposeProjectSessionParameters(zip)).get(60, TimeUnit.SECONDS)

        // After disposal a diagram session on the same path is rejected. The exception is thrown
        // by the call itself, not through its future, because get is never called.
        assertThrows(IllegalArgumentException::class.java) {
            server.initializeDiagramSession(InitializeDiagramSessionParameters("$zip#default-model-explorer#t1.tree-view", listOf()))
        }
    }

    @Test
    fun openingAnArchiveAgainKeepsItsProjectSession() {
        val server = TestServer.injector.getInstance(DefaultGLSPServer::class.java)
        server.connect(null, URI("ws://127.0.0.1:4000/"))
        val zip = TestServer.root.resolve("reopen-demo.aszip").toString()
        val open = {
            server.initializeProjectSession(
                InitializeProjectSessionParameters(zip, mutableMapOf("sourceType" to "filepath"))
            ).get(60, TimeUnit.SECONDS)
        }

        open()
        // The path must map to a project after the first open; !! turns a missing mapping into a
        // failure.
        val projectId = ServerManager.projectMappingManager.findProjectIdByPath(zip)!!
        val first = ServerManager.projectSessionManager.getProjectSession(projectId).get()
        // Opening the same path a second time must reuse the session, and assertSame checks
        // identity, not equality.
        open()

        assertSame(first, ServerManager.projectSessionManager.getProjectSession(projectId).get())
    }

    @Test
    fun aDiagramSessionIdHeldByAnotherDiagramTypeIsNotTakenOver() {
        val server = TestServer.injector.getInstance(DefaultGLSPServer::class.java)
        server.connect({ }, URI("ws://127.0.0.1:4000/"))
        ServerManager.connectionRegistry.register("session-id-test", server)
        val zip = TestServer.root.resolve("session-id-demo.aszip").toString()
        server.initializeProjectSession(
            InitializeProjectSessionParameters(zip, mutableMapOf("sourceType" to "filepath"))
        ).get(60, TimeUnit.SECONDS)
        // The client id ends in s1.tree-view, and the session is stored under the id s1, as the
        // lookup below shows.
        server.initializeDiagramSession(InitializeDiagramSessionParameters("$zip#default-model-explorer#s1.tree-view", listOf()))
            .get(60, TimeUnit.SECONDS)
        val projectSession = ServerManager.projectSessionManager
            .getProjectSession(ServerManager.projectMappingManager.findProjectIdByPath(zip)!!).get()
        val first = projectSession.diagramSessionManager.getDiagramSession("s1").get()

        // Same session id s1 but with the v2-diagram type, created directly on the project session
        // with a websocket session id. It must throw instead of replacing the tree-view session.
        assertThrows(GLSPServerException::class.java) {
            projectSession.createDiagramSession(InitializeDiagramSessionParameters("$zip#default-model-explorer#s1.v2-diagram", listOf())
                .apply { websocketSessionId = "session-id-test" })
        }
        // The original tree-view session is still the one stored under s1.
        assertSame(first, projectSession.diagramSessionManager.getDiagramSession("s1").get())
    }
}
