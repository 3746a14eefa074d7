/*
 * Loads files from the directory tree under the project root and parses them by extension. It uses
 * its own registry, separate from the classpath loader's, filled with the same three parsers.
 * ResourceProvider turns the relative path into a location under the root and already throws
 * NotFoundResourceException when nothing is there. loadOrNull maps both kinds of not-found error
 * to null.
 */
package cn.com.norromex.artstudio.parrot.common

import java.io.FileNotFoundException
import java.nio.file.Files
import java.nio.file.Path

object ProjectResourceLoader : ResourceLoader {

    private val parsers = mutableMapOf<String, ResourceParser>()

    init {
        register("json", jsonParser)
        register("toml", tomlParser)
        register("yaml", yamlParser)
    }

    override fun register(extension: String, parser: ResourceParser) {
        parsers[extension.lowercase()] = parser
    }

    override fun <T> load(relativePath: String, type: Class<T>): T {
        val path = ResourceProvider.getResource(relativePath)
        // Checked again after lookup; a file removed in between is reported as
        // FileNotFoundException instead.
        if (!Files.exists(path)) {
            throw FileNotFoundException(path.toString())
        }
        return parse(path, type)
    }

    override fun <T> loadOrNull(relativePath: String, type: Class<T>): T? {
        return try {
            load(relativePath, type)
        } catch (_: FileNotFoundException) {
            null
        } catch (_: NotFoundResourceException) {
            null
        }
    }

    private fun <T> parse(path: Path, type: Class<T>): T {
        val extension = path.fileName.toString().substringAfterLast('.', "")
        val parser = parsers[extension.lowercase()]
            ?: throw IllegalArgumentException("No parser registered for extension: $extension")
        return parser.parse(path, type)
    }
}
