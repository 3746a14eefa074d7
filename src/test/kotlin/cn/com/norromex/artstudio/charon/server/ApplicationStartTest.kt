/*
 * Starts the Spring Boot application with the NODB profile and no web server, then calls
 * WorkspaceApi directly. Its project list should equal what the GLSP server's storage holds.
 */
package cn.com.norromex.artstudio.charon.server

import cn.com.norromex.artstudio.charon.glsp.server.TestServer
import cn.com.norromex.artstudio.charon.glsp.server.di.server.ServerManager
import cn.com.norromex.artstudio.charon.server.api.WorkspaceApi
import cn.com.norromex.artstudio.charon.uml.api.DefineScanner
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.boot.WebApplicationType
import org.springframework.boot.builder.SpringApplicationBuilder

/** The REST application starts over the server injector and answers GET /workspace/project/list. */
class ApplicationStartTest {

    @Test
    fun projectListAnswersAfterStart() {
        // Read only for its side effect, before the application context is built, so that
        // ServerManager.storage is ready for the API.
        TestServer.injector
        // The define scan has to run before the application starts.
        DefineScanner.initialize()
        SpringApplicationBuilder(Application::class.java).profiles(Profile.NODB.id)
            .web(WebApplicationType.NONE).run().use { context ->
                val response = context.getBean(WorkspaceApi::class.java).getProjects()
                assertEquals(200, response.status)
                // The API returns the storage's own list, not a copy filtered or reordered.
                assertEquals(ServerManager.storage.projectList(), response.data)
            }
    }
}
