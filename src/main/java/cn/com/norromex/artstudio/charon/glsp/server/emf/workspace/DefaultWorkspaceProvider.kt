/*
 * Resolves a fixed workspace folder named .artstudio under the user's home directory and exposes
 * it through dir. The path is computed and logged once at construction. Each read of dir checks
 * the filesystem again and creates the folder if it is missing.
 */
package cn.com.norromex.artstudio.charon.glsp.server.emf.workspace

import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths

import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger

class DefaultWorkspaceProvider : WorkspaceProvider
{
    private val folderName: String = ".artstudio"
    private val defaultWorkspaceFolder = System.getProperty("user.home")
    private val log: Logger = LogManager.getLogger(this.javaClass)
    private val path: Path = Paths.get(defaultWorkspaceFolder, folderName)

    init
    {
        if (log.isInfoEnabled)
        {
            log.info("Workspace directory: ${path.toAbsolutePath()}")
        }
    }


    override val dir: Path
        get()
    {
        if (Files.exists(path))
        {
            // A regular file at this path aborts the read rather than being replaced, and
            // createDirectories below also makes any missing parent folders.
            if (!Files.isDirectory(path)) throw IllegalStateException("Workspace path is not a directory: ${path.toAbsolutePath()}")
        } else
        {
            log.warn("Workspace directory does not exist, creating it: {}", path.toAbsolutePath().toString())
            Files.createDirectories(path)
        }
        return path
    }
}
