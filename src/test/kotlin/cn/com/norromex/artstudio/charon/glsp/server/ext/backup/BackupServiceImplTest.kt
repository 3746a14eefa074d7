/*
 * Runs BackupServiceImpl against real project sessions from the shared test server. A session is
 * opened on an archive path and then marked changed by executing a command on its ModelState.
 * backupAll is then expected to report the archive and copy it into a folder named after the
 * archive's parent directory. Pruning must leave alone folders that belong to another project.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.backup

import cn.com.norromex.artstudio.charon.glsp.server.TestServer
import cn.com.norromex.artstudio.charon.glsp.server.di.server.ServerManager
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeProjectSessionParameters
import java.nio.file.Files
import kotlin.io.path.listDirectoryEntries
import kotlin.io.path.name
import org.eclipse.emf.common.command.IdentityCommand
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BackupServiceImplTest {

    @Test
    fun dirtySessionIsSavedAndItsArchiveCopiedIntoTheBackupFolder() {
        // Read only for its side effect: the lazy injector registers the server in ServerManager,
        // and the next line reads from it.
        TestServer.injector
        val sessionManager = ServerManager.projectSessionManager
        val backups = TestServer.root.resolve("backups")
        // maxBackups 3 leaves room, so pruning removes nothing during this test.
        val service = BackupServiceImpl(BackupConfig(enabled = true, maxBackups = 3, backupPath = backups.toString()), sessionManager)
        service.initialize()
        val zip = TestServer.root.resolve("backup-demo.aszip")
        val session = sessionManager.getOrCreateProjectSession(
            InitializeProjectSessionParameters(zip.toString(), mutableMapOf("sourceType" to "filepath")), null
        )
        val state = session.getInstance(ModelState::class.java)

        // No command has run on the freshly opened session yet, so backupAll is expected to report
        // no files.
        assertEquals(emptyList<String>(), service.backupAll().flatMap { it.files })
        // IdentityCommand leaves the model as it is. The test still relies on it going through
        // execute to make the session eligible for backup.
        state.execute(IdentityCommand())
        val result = service.backupAll().single()

        assertTrue(result.success)
        assertEquals(listOf("backup-demo.aszip"), result.files)
        // Exactly one backup folder is expected, since only one session had a command executed.
        val folder = backups.listDirectoryEntries().single()
        assertTrue(folder.name.startsWith("${zip.parent.name}_"))
        assertTrue(Files.exists(folder.resolve("backup-demo.aszip")))
    }

    @Test
    fun pruningKeepsTheBackupsOfAProjectWhoseNameExtendsThisOne() {
        TestServer.injector
        val sessionManager = ServerManager.projectSessionManager
        val backups = TestServer.root.resolve("backups-shared")
        val zip = Files.createDirectories(TestServer.root.resolve("shared")).resolve("shared.aszip")
        // A folder for another project, shared_x, whose name begins with this project's name
        // followed by an underscore. With maxBackups 1 it must still survive pruning.
        val other = Files.createDirectories(backups.resolve("shared_x_20240101_120000"))
        val service = BackupServiceImpl(BackupConfig(enabled = true, maxBackups = 1, backupPath = backups.toString()), sessionManager)
        service.initialize()
        val session = sessionManager.getOrCreateProjectSession(
            InitializeProjectSessionParameters(zip.toString(), mutableMapOf("sourceType" to "filepath")), null
        )
        session.getInstance(ModelState::class.java).execute(IdentityCommand())

        assertTrue(service.backupAll().single().success)
        // Two folders are expected: the new backup of shared and the untouched shared_x folder.
        assertEquals(2, backups.listDirectoryEntries().size)
        assertTrue(Files.exists(other))
    }
}
