package cn.com.norromex.artstudio.parrot.model

import java.io.File
import java.nio.file.Path
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.resource.ResourceSet

/**
 * Loads XMI model files (sysmlx, kermlx, xmi and the other suffixes of
 * [XmiResourceSetConfigurator]) into the given resource set and returns their root objects.
 */
class DefaultXmiResourceParser(
    private val resourceSet: ResourceSet,
) : XmiResourceParser {

    /**
     * The first root object of the file that is a [type]; throws [ResourceLoadException] when the
     * file cannot be loaded or holds no such root.
     */
    override fun <T> parse(path: Path, type: Class<T>): T {
        val absolutePath = path.toAbsolutePath().normalize()
        val resource = try {
            resourceSet.getResource(URI.createFileURI(absolutePath.toString()), true)
        } catch (e: Exception) {
            throw ResourceLoadException(absolutePath.toString(), e.message ?: e.javaClass.simpleName)
        }
        val root = resource.contents.firstOrNull { type.isInstance(it) }
            ?: throw ResourceLoadException(absolutePath.toString(), "no root of type ${type.simpleName}")
        return type.cast(root)
    }

    /**
     * Every model file below the directory, in the order of their relative paths.
     */
    override fun <T> parseDirectory(path: Path, type: Class<T>): List<T> {
        val directory = path.toAbsolutePath().normalize()
        return directory.toFile().walkTopDown()
            .filter { it.isFile && it.extension in XmiResourceSetConfigurator.supportedExtensions }
            .sortedWith(RelativePathComparator(directory))
            .map { file: File -> parse(file.toPath(), type) }
            .toList()
    }

    override fun <T> parseDirectories(paths: Collection<Path>, type: Class<T>): List<T> =
        paths.flatMap { parseDirectory(it, type) }
}
