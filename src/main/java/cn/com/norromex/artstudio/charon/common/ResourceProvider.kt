/*
 * Turns a resource folder and relative path into a Path. Folders listed in a system property are
 * read from the file system and must exist. In production the working-directory path is returned
 * unchecked. Otherwise the resource is located on the classpath.
 */
package cn.com.norromex.artstudio.charon.common

import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths

object ResourceProvider {

    private const val FILE_SYSTEM_RESOURCE_FOLDERS_KEY = "charon.resource.fileSystemFolders"

    /**
     * A comma-separated list, so " config, ,custom-icons" gives {config, custom-icons}, and an
     * unset property gives an empty set.
     */
    private fun getFileSystemResourceFolders(): Set<String> {
        val rawFolders = System.getProperty(FILE_SYSTEM_RESOURCE_FOLDERS_KEY, "")
        return rawFolders.split(",").map(String::trim).filter(String::isNotEmpty).toSet()
    }

    private fun getClasspathResourcePath(relativePath: String): Path {
        val resource = javaClass.classLoader.getResource(relativePath)
            ?: error("Classpath resource not found: $relativePath")
        return Paths.get(resource.toURI())
    }

    private fun getResourcePathFromWorkingDir(folder: String, relativePath: String): Path {
        val currentDir = Paths.get("").toAbsolutePath()
        // When the process starts inside a bin directory, the folder is taken one level up; the
        // returned path stays relative.
        val basePath = if (currentDir.endsWith("bin")) {
            Paths.get("..").resolve(folder)
        } else {
            Paths.get(folder)
        }
        return basePath.resolve(relativePath)
    }

    fun getResource(folder: String, relativePath: String): Path {
        val filePath = getResourcePathFromWorkingDir(folder, relativePath)
        val fileSystemResourceFolders = getFileSystemResourceFolders()

        // The property check comes first, so listed folders use the file system even in
        // production.
        return if (folder in fileSystemResourceFolders) {
            filePath.takeIf { Files.exists(it) }
                ?: error("Resource file not found: ${filePath.toAbsolutePath()}")
        } else if (ServerStatus.isProductionStatus()) {
            // No existence check here, so a missing file only fails when it is opened.
            filePath
        } else {
            getClasspathResourcePath("$folder/$relativePath")
        }
    }
}
