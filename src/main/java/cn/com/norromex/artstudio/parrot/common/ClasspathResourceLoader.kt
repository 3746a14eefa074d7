/*
 * Finds a resource through the thread's context class loader and hands it to a parser chosen by
 * file extension from a registry filled at startup with JSON, TOML and YAML. Resources that sit on
 * disk as plain files are parsed in place. Resources that do not (for example, entries inside a
 * jar) are copied to a temporary file first. That temporary file keeps the resource's extension,
 * so the same extension lookup still works on it.
 */
package cn.com.norromex.artstudio.parrot.common

import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption

object ClasspathResourceLoader : ResourceLoader {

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
        // The class loader takes names without a leading slash, so "/conf/a.json" is looked up as
        // "conf/a.json".
        val normalizedPath = relativePath.trimStart('/')
        val resourceUrl = resourceClassLoader().getResource(normalizedPath)
            ?: throw NotFoundResourceException(relativePath)

        // Any exception from parsing in place is swallowed, including a parse error in the
        // content, and the temporary-copy path then runs the same parse again.
        if (resourceUrl.protocol.equals("file", ignoreCase = true)) {
            try {
                return parse(Paths.get(resourceUrl.toURI()), type)
            } catch (_: Exception) {
                // fall back to copying the resource into a temporary file
            }
        }

        val extension = normalizedPath.substringAfterLast('.', "")
        // The suffix keeps the original extension so that parse() finds the same parser; a name
        // with no extension gets ".tmp" and then fails in parse() unless a "tmp" parser is
        // registered.
        val tempFile = Files.createTempFile("parrot-classpath-", extensionSuffix(extension))
        try {
            resourceUrl.openStream().use { input ->
                Files.copy(input, tempFile, StandardCopyOption.REPLACE_EXISTING)
            }
            return parse(tempFile, type)
        } finally {
            // Runs whether parsing succeeds or throws, so no temporary copy outlives the call.
            Files.deleteIfExists(tempFile)
        }
    }

    override fun <T> loadOrNull(relativePath: String, type: Class<T>): T? {
        // Only a missing resource becomes null; parse failures and a missing parser still
        // propagate.
        return runCatching { load(relativePath, type) }
            .getOrElse { exception ->
                when (exception) {
                    is NotFoundResourceException -> null
                    else -> throw exception
                }
            }
    }

    private fun resourceClassLoader(): ClassLoader {
        // Falls back to this object's own loader when the thread has no context loader set.
        return Thread.currentThread().contextClassLoader ?: ClasspathResourceLoader::class.java.classLoader
    }

    private fun extensionSuffix(extension: String): String {
        return if (extension.isBlank()) ".tmp" else ".$extension"
    }

    private fun <T> parse(path: Path, type: Class<T>): T {
        val extension = path.fileName.toString().substringAfterLast('.', "")
        val parser = parsers[extension.lowercase()]
            ?: throw IllegalArgumentException("No parser registered for extension: $extension")
        return parser.parse(path, type)
    }
}
