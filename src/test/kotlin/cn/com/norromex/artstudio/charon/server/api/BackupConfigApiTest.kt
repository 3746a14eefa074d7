/*
 * Saves a backup configuration through BackupConfigApi into a temporary workspace. It then checks
 * that out-of-range values are normalized, both in what the API returns and in what BackupConfig
 * reads from the config file.
 */
package cn.com.norromex.artstudio.charon.server.api

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.objectMapper
import cn.com.norromex.artstudio.charon.glsp.server.emf.workspace.WorkspaceProvider
import cn.com.norromex.artstudio.charon.glsp.server.ext.backup.BackupConfig
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class BackupConfigApiTest {

    @Test
    fun savedConfigIsClampedAndReadBackByTheScheduler(@TempDir workspace: Path) {
        val api = BackupConfigApi(objectMapper, object : WorkspaceProvider {
            override val dir: Path = workspace
        })
        // Every value is off: a zero interval, a maximum given as a string and above range, and a
        // path padded with spaces.
        api.updateConfig(mapOf("enabled" to false, "intervalMinutes" to 0, "maxBackups" to "5000", "backupPath" to " /b "))

        // The trace: intervalMinutes 0 is raised to 1, maxBackups "5000" is parsed and capped at
        // 1000, and " /b " is trimmed to "/b".
        assertEquals(
            mapOf("enabled" to false, "intervalMinutes" to 1, "maxBackups" to 1000, "backupPath" to "/b"),
            api.getConfig().data
        )
        // The saved file, found through the workspace, reads back into the same four normalized
        // values.
        assertEquals(BackupConfig(false, 1, 1000, "/b"), BackupConfig.fromFile(BackupConfig.getConfigPath(workspace)))
    }
}
