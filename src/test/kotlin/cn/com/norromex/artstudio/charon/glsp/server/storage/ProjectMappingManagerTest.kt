/*
 * Checks that ProjectMappingManager keeps a link between a .aszip file path and a project id
 * beyond the instance that saved it. It can then resolve either way, from path to id and from id
 * to path.
 */
package cn.com.norromex.artstudio.charon.glsp.server.storage

import cn.com.norromex.artstudio.charon.glsp.server.emf.workspace.WorkspaceProvider
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class ProjectMappingManagerTest {

    @Test
    fun aszipPathResolvesToTheRecordedProjectIdAcrossInstances(@TempDir workspace: Path) {
        val provider = object : WorkspaceProvider {
            override val dir: Path = workspace
        }
        val zip = workspace.resolve("models/demo.aszip").toString()
        ProjectMappingManager(provider).saveProjectMapping(zip, "id-42")

        // A second manager over the same workspace still sees the mapping, so saveProjectMapping
        // must write it somewhere both instances read.
        val reopened = ProjectMappingManager(provider)
        assertEquals("id-42", reopened.resolveProjectId(zip))
        assertEquals(zip, reopened.findPathByProjectId("id-42"))
        // A string that is not a recorded path comes back unchanged from resolveProjectId.
        assertEquals("plain-id", reopened.resolveProjectId("plain-id"))
    }
}
