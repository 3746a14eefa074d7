/*
 * Tests DefaultServerStorage in two ways. The first builds its own storage over a temporary
 * workspace and round-trips one project through export and import. The second goes through the
 * shared test server's storage and checks what a rename records.
 */
package cn.com.norromex.artstudio.charon.glsp.server.storage

import cn.com.norromex.artstudio.charon.glsp.server.TestServer
import cn.com.norromex.artstudio.charon.glsp.server.di.server.ServerManager
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.tomlMapper
import cn.com.norromex.artstudio.charon.glsp.server.emf.workspace.WorkspaceProvider
import com.google.inject.Guice
import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class DefaultServerStorageTest {

    @Test
    fun exportedProjectImportsUnderAFreshNameAndId(@TempDir workspace: Path) {
        // A workspace provider whose directory is the JUnit temp dir, so both the storage and its
        // project mapping read and write only there.
        val provider = object : WorkspaceProvider {
            override val dir: Path = workspace
        }
        // Guice.createInjector() gets no modules, so this storage is wired by hand rather than
        // through the server's bindings.
        val storage = DefaultServerStorage(Guice.createInjector(), provider, ProjectMappingManager(provider))
        val project = workspace.resolve("demo")
        // A .git folder inside the project lets the test check that the import does not bring it
        // over.
        Files.createDirectories(project.resolve(".git"))
        Files.writeString(project.resolve("model.sysml"), "<model/>")
        val original = ProjectDefinition(id = "id-1", name = "demo", path = "demo", type = "SysMLV2", files = listOf("model.sysml"))
        // Writing project.toml by hand makes "demo" a project the storage can export without
        // calling createProject.
        tomlMapper.writeValue(project.resolve("project.toml").toFile(), original)

        val archive = storage.exportProject("demo")
        // The exported archive goes straight back into the same workspace, where "demo" still
        // exists, so the import cannot reuse that name.
        val imported = storage.importProject(archive.inputStream(), "demo.aszip")

        // The import gives the clash a suffix, here _2, and a fresh id, yet it keeps the model
        // file's content byte for byte.
        assertEquals("demo_2", imported.name)
        assertNotEquals("id-1", imported.id)
        assertEquals("<model/>", Files.readString(workspace.resolve("demo_2/model.sysml")))
        assertEquals(false, Files.exists(workspace.resolve("demo_2/.git")))
        // Both the original and the copy must show up in the project list.
        assertEquals(setOf("demo", "demo_2"), storage.projectList().map { it.name }.toSet())
    }

    @Test
    fun renamedProjectRecordsItsNewDirectory() {
        // Read only for its side effect, which has to happen before ServerManager.storage is used.
        TestServer.injector
        val storage = ServerManager.storage
        storage.createProject("before-rename", "SysMLV2")

        storage.updateProject("before-rename", ProjectUpdater("after-rename"))

        // Once renamed, the project loads under its new name, and its stored path follows the new
        // directory name rather than the old one.
        assertEquals("after-rename", storage.loadProject("after-rename")!!.path)
    }
}
