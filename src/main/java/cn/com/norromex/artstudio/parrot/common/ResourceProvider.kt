/*
 * Works out the project root from the working directory and resolves relative resource paths
 * against it. Nothing is cached: the root is recomputed on every access, so a change to the
 * working directory takes effect at once.
 */
package cn.com.norromex.artstudio.parrot.common

import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import kotlin.io.path.absolute

object ResourceProvider {

    private fun resolveProjectRoot(): Path {
        val currentCwd = Paths.get("")
        // Example: a working directory of /proj/bin maps to /proj, and any other working directory
        // is used unchanged.
        val cwd = if (currentCwd.toAbsolutePath().endsWith("bin")) {
            Paths.get("..")
        } else {
            currentCwd
        }
        return cwd.absolute().normalize()
    }

    val projectRoot: Path
        get() = resolveProjectRoot()

    fun getPathWithAbsolutePath(relativePathString: String): Path {
        val relativePath = Path.of(relativePathString)
        val fullPath = projectRoot.resolve(relativePath)
        // Example: root /a/b and "c/d" give /a/b/c/d, which ends with c/d, so subpath(2, 4)
        // returns the relative part "c/d" without the root.
        return if (fullPath.endsWith(relativePath)) {
            fullPath.subpath(
                fullPath.nameCount - relativePath.nameCount,
                fullPath.nameCount
            )
        } else {
            relativePath
        }
    }

    private fun getResourcePath(relativePath: String): Path {
        // Normalizing collapses "." and ".." segments before the existence check; a missing path
        // throws instead of returning.
        val path = resolveProjectRoot().resolve(relativePath).normalize()
        if (Files.exists(path)) {
            return path
        } else {
            throw NotFoundResourceException(relativePath)
        }
    }

    fun getResource(relativePath: String): Path {
        return getResourcePath(relativePath)
    }
}
