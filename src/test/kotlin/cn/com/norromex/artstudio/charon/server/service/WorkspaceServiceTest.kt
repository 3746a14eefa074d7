/*
 * Tests WorkspaceService over the shared test server's module manager, storage and workspace, with
 * its own TransformationService. The first test creates, renames and deletes a project, and
 * imports a UML upload. The second opens a project session from an .aszip path and checks that a
 * changed Parrot runtime config reaches the interpreter connection kept for that project. Both
 * tests use the same workspace as other tests, so they check for their own projects instead of
 * expecting exact lists.
 */
package cn.com.norromex.artstudio.charon.server.service

import cn.com.norromex.artstudio.charon.glsp.server.TestServer
import cn.com.norromex.artstudio.charon.glsp.server.di.server.ServerManager
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeProjectSessionParameters
import cn.com.norromex.artstudio.charon.server.api.TransformApiTest
import cn.com.norromex.artstudio.charon.transform.di.TransformModule
import cn.com.norromex.artstudio.charon.transform.service.TransformationService
import cn.com.norromex.artstudio.parrot.ParrotRuntimeConfig
import com.google.inject.Guice
import java.io.File
import java.nio.file.Files
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.springframework.web.multipart.MultipartFile

class WorkspaceServiceTest {

    /**
     * A minimal MultipartFile over a byte array, standing in for an HTTP upload.
     */
    private fun upload(name: String, bytes: ByteArray) = object : MultipartFile {
        override fun getName() = "file"
        override fun getOriginalFilename() = name
        override fun getContentType() = null
        override fun isEmpty() = bytes.isEmpty()
        override fun getSize() = bytes.size.toLong()
        override fun getBytes() = bytes
        override fun getInputStream() = bytes.inputStream()
        override fun transferTo(dest: File) = dest.writeBytes(bytes)
    }

    /**
     * Lazy, so the test server is only started when a test first uses the service.
     */
    private val service by lazy {
        TestServer.injector
        WorkspaceService(
            ServerManager.moduleManager, ServerManager.storage, ServerManager.workspaceProvider,
            Guice.createInjector(TransformModule()).getInstance(TransformationService::class.java)
        )
    }

    @Test
    fun createRenameImportUmlAndDelete() {
        // Going through service first forces the lazy setup, and with it TestServer, before the
        // workspace directory is read.
        val dir = service.let { ServerManager.workspaceProvider.dir }
        service.createProject("ws-demo", emptyList())
        service.updateProject("ws-demo", "ws-renamed")
        // The upload name has an upper-case extension, and the file is the SysML 1.x block model
        // from TransformApiTest.
        val imported = service.importUmlFile(upload("ws-plant.UML", Files.readAllBytes(TransformApiTest.blockModelFile())))

        // The project name is the file name without its extension.
        assertEquals("ws-plant", imported.name)
        // The converted model is written as model.sysml in the new project's directory and
        // contains the block Car.
        assertTrue(File(dir.resolve("ws-plant/model.sysml").toString()).readText().contains("Car"))
        val names = service.projectList().map { it.name }
        // containsAll, not equality, because other tests leave projects in the same workspace.
        assertTrue(names.containsAll(listOf("ws-renamed", "ws-plant")), names.toString())
        // deleteProject returns true, and the name then disappears from the list.
        assertTrue(service.deleteProject("ws-renamed"))
        assertEquals(false, service.projectList().any { it.name == "ws-renamed" })
    }

    @Test
    fun parrotConfigReachesTheOpenProjectsInterpreter() {
        // sourceType "filepath" marks the first argument as a file path, so the session is opened
        // on that .aszip under the test root.
        val session = ServerManager.projectSessionManager.getOrCreateProjectSession(
            InitializeProjectSessionParameters(TestServer.root.resolve("parrot-demo.aszip").toString(), mutableMapOf("sourceType" to "filepath")), null
        )
        // Only fontSize changes from the loaded config, so the check below shows that the new
        // config was applied.
        val config = ParrotRuntimeConfig.load().copy(fontSize = 31)
        service.updateParrotConfig(session.projectId, config)

        // The Parrot server's ServerManager, in a different package from the GLSP one, keeps one
        // connection per project id, and that connection's runtime config now carries fontSize 31.
        assertEquals(31, cn.com.norromex.artstudio.parrot.di.server.ServerManager.connectMap[session.projectId]!!.runtimeConfig.fontSize)
    }
}
