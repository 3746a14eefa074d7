/*
 * Loads the element customization YAML from a ranked list of files, then from a packaged classpath
 * resource, and returns the first result that has at least one customization entry.
 * collectFileCandidates builds an ordered, deduplicated list of files that exist. load reads each
 * one through readFromPath, which uses the same parseYaml as the classpath route. Read failures
 * and empty results go into one errors list, which is logged only when every source falls through;
 * in that case a default ArtStudioCustomization is returned. reload pushes a fresh load into the
 * shared cache, and getStatus reads that cache, not disk.
 */
package cn.com.norromex.artstudio.charon.diagram.base.config

import cn.com.norromex.artstudio.charon.common.getConfig
import cn.com.norromex.artstudio.charon.meta.yamlMapper
import org.slf4j.LoggerFactory
import java.io.File
import java.io.InputStream
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths

/**
 * ArtStudio customization loader used by create-element/create-view.
 *
 * Lookup order:
 * 1) Common config file (getConfig path)
 * 2) Runtime fallback directories: user.dir/config/element-customization.yaml
 *    plus user.dir/../config/element-customization.yaml and codeSource/(../)config.
 * 3) Packaged classpath resource: config/element-customization.yaml
 */
object ArtStudioCustomizationLoader {

    private const val CONFIG_FILE = "element-customization.yaml"
    private const val CLASSPATH_RESOURCE = "config/$CONFIG_FILE"

    private val logger = LoggerFactory.getLogger(ArtStudioCustomizationLoader::class.java)

    fun load(): ArtStudioCustomization {
        val errors = mutableListOf<String>()

        // A file that parses but has no entries is noted and skipped, so a lower-priority
        // candidate can still supply entries.
        collectFileCandidates().forEach { (source, path) ->
            val parsed = readFromPath(source, path, errors)
            if (parsed != null && parsed.customizations.isNotEmpty()) {
                logger.info(
                    "Loaded ArtStudio customization from {} ({}): {} entries",
                    source,
                    path.toAbsolutePath(),
                    parsed.customizations.size
                )
                // forEach is inline, so this return leaves load itself, not just the lambda.
                return parsed
            }
            // Only non-null results are noted here, because a failed read already added its own
            // message in readFromPath.
            if (parsed != null) {
                errors += "$source 解析成功但 Customizations 为空: $path"
            }
        }

        // An empty classpath result adds no message to errors; it simply falls through to the
        // default.
        readFromClasspath(errors)?.let { packaged ->
            if (packaged.customizations.isNotEmpty()) {
                logger.info(
                    "Loaded ArtStudio customization from classpath {}: {} entries",
                    CLASSPATH_RESOURCE,
                    packaged.customizations.size
                )
                return packaged
            }
        }

        logger.error(
            "Failed to load ArtStudio customization from all sources, create-element/create-view menus will be empty. causes={}",
            errors
        )
        // Callers get an empty default config instead of an exception.
        return ArtStudioCustomization()
    }

    fun reload(): ArtStudioCustomization {
        val newConfig = load()
        // The cache is updated even when load fell back to the empty default, so a failed reload
        // clears the current entries.
        ArtStudioCustomizationCache.INSTANCE.reload(newConfig)
        logger.info("ArtStudio customization reloaded: {} entries", newConfig.customizations.size)
        return newConfig
    }

    fun getStatus(): String {
        // This reflects the cached config, which may differ from what a fresh load would return.
        val config = ArtStudioCustomizationCache.INSTANCE.getCurrentConfig()
        return "ArtStudio Customization: ${config.customizations.size} entries, id=${config.id}, name=${config.name}"
    }

    private fun collectFileCandidates(): List<Pair<String, Path>> {
        // Keys are absolute normalized paths, so a file reached by two routes is kept once under
        // its first source label, and insertion order keeps the priority order.
        val candidates = LinkedHashMap<String, Pair<String, Path>>()

        try {
            val configPath = getConfig(CONFIG_FILE)
            addCandidate(candidates, "getConfig", configPath)
        } catch (ex: Exception) {
            logger.warn("getConfig({}) failed, will try fallbacks: {}", CONFIG_FILE, ex.message)
        }

        // Example: with user.dir /app/bin, the candidates are
        // /app/bin/config/element-customization.yaml, then /app/config/element-customization.yaml
        // as user.dir-parent. user.dir-bin-parent resolves to the same path and is dropped as a
        // duplicate.
        val userDir = Paths.get(System.getProperty("user.dir", ".")).toAbsolutePath().normalize()
        addCandidate(candidates, "user.dir", userDir.resolve("config").resolve(CONFIG_FILE))
        addCandidate(
            candidates,
            "user.dir-parent",
            userDir.resolve("..").resolve("config").resolve(CONFIG_FILE).normalize()
        )
        // Path.endsWith compares whole name elements, so this matches a last directory named bin
        // but not one like cabin.
        if (userDir.endsWith("bin")) {
            addCandidate(
                candidates,
                "user.dir-bin-parent",
                userDir.parent.resolve("config").resolve(CONFIG_FILE)
            )
        }

        resolveCodeSourceDir()?.let { codeSourceDir ->
            addCandidate(candidates, "codeSource", codeSourceDir.resolve("config").resolve(CONFIG_FILE))
            addCandidate(
                candidates,
                "codeSource-parent",
                codeSourceDir.resolve("..").resolve("config").resolve(CONFIG_FILE).normalize()
            )
        }

        return candidates.values.toList()
    }

    private fun readFromPath(source: String, path: Path, errors: MutableList<String>): ArtStudioCustomization? {
        return try {
            // use closes the stream even when parsing throws.
            Files.newInputStream(path).use { inputStream ->
                parseYaml(inputStream)
            }
        } catch (ex: Exception) {
            val message = "$source read failed: $path (${ex.javaClass.simpleName}: ${ex.message})"
            errors += message
            logger.warn(message, ex)
            null
        }
    }

    private fun readFromClasspath(errors: MutableList<String>): ArtStudioCustomization? {
        return try {
            // This return exits readFromClasspath directly and records the missing resource rather
            // than an exception.
            val stream = openClasspathStream() ?: run {
                errors += "classpath resource not found: $CLASSPATH_RESOURCE"
                return null
            }
            stream.use { parseYaml(it) }
        } catch (ex: Exception) {
            val message = "classpath read failed: $CLASSPATH_RESOURCE (${ex.javaClass.simpleName}: ${ex.message})"
            errors += message
            logger.warn(message, ex)
            null
        }
    }

    private fun parseYaml(inputStream: InputStream): ArtStudioCustomization {
        return yamlMapper.readValue(inputStream, ArtStudioCustomization::class.java)
    }

    private fun openClasspathStream(): InputStream? {
        // listOfNotNull drops a null context class loader; the order here sets lookup priority.
        val loaders = listOfNotNull(
            Thread.currentThread().contextClassLoader,
            ArtStudioCustomizationLoader::class.java.classLoader,
            ClassLoader.getSystemClassLoader()
        )
        loaders.forEach { classLoader ->
            classLoader.getResourceAsStream(CLASSPATH_RESOURCE)?.let { return it }
        }
        // The leading slash makes Class.getResourceAsStream treat the name as absolute instead of
        // relative to this class's package.
        return ArtStudioCustomizationLoader::class.java.getResourceAsStream("/$CLASSPATH_RESOURCE")
    }

    private fun resolveCodeSourceDir(): Path? {
        val location = ArtStudioCustomizationLoader::class.java.protectionDomain
            ?.codeSource
            ?.location
            ?: return null

        return try {
            val file = try {
                // toURI can throw for URLs with unescaped characters, so the fallback decodes the
                // URL's file part as UTF-8.
                File(location.toURI())
            } catch (_: Exception) {
                File(URLDecoder.decode(location.file, StandardCharsets.UTF_8.name()))
            }
            // A jar location maps to its containing directory, while an exploded classes directory
            // is used as is.
            val dir = if (file.isFile) file.parentFile else file
            dir?.toPath()?.toAbsolutePath()?.normalize()
        } catch (ex: Exception) {
            logger.warn("Failed to resolve codeSource dir from {}: {}", location, ex.message)
            null
        }
    }

    private fun addCandidate(candidates: LinkedHashMap<String, Pair<String, Path>>, source: String, path: Path?) {
        if (path == null) {
            return
        }

        try {
            // Only existing regular files become candidates, so missing paths never reach
            // readFromPath; any exception from the check is logged and the path is skipped.
            if (Files.isRegularFile(path)) {
                val absolutePath = path.toAbsolutePath().normalize()
                candidates.putIfAbsent(absolutePath.toString(), source to absolutePath)
            }
        } catch (ex: Exception) {
            logger.warn("Skip config candidate {}: {}", source, ex.message)
        }
    }
}
