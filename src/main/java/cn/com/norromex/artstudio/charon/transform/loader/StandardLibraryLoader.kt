/*
 * Loads the ScalarValues library file as XMI from a base path given by the charon.library.base
 * system property or a built-in default, and caches its elements by declared name in a singleton
 * map. getScalarValueType triggers that load on first use, so callers need no setup call.
 */
package cn.com.norromex.artstudio.charon.transform.loader

import java.nio.file.Path
import java.nio.file.Paths
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl
import org.eclipse.syson.sysml.Element

/**
 * SysML v2 标准库加载器。
 * <p>
 * 从外部 sysml.library.xmi 中加载 ScalarValues 标准类型。
 */
object StandardLibraryLoader {

    private val LIBRARY_BASE: Path =
        Paths.get(System.getProperty("charon.library.base", "D:/Git_SysMLV2SourceCode/charon-project/resource/xmi/sysml.library.xmi"))

    private val SCALAR_VALUES_PATH: Path =
        LIBRARY_BASE.resolve("Kernel Libraries")
            .resolve("Kernel Data Type Library")
            .resolve("ScalarValues.kermlx")

    /**
     * An element whose declared name repeats replaces the earlier entry.
     */
    private val typeCache = mutableMapOf<String, Element>()

    /**
     * 加载标准库中的 ScalarValues 类型到缓存。
     * <p>
     * 从 kermlx 文件中遍历所有元素，建立 declaredName -> Element 映射。
     */
    fun loadScalarValuesTypes(): Map<String, Element> {
        if (typeCache.isNotEmpty()) return typeCache
        // With no file nothing is cached, so every later call checks the disk again.
        if (!SCALAR_VALUES_PATH.toFile().exists()) return emptyMap()

        try {
            val rs = ResourceSetImpl()
            // EMF chooses a resource factory by file extension, so kermlx is mapped to the XMI
            // factory before loading.
            rs.resourceFactoryRegistry.extensionToFactoryMap["kermlx"] = XMIResourceFactoryImpl()
            val resource = rs.getResource(URI.createFileURI(SCALAR_VALUES_PATH.toString()), true)

            resource.allContents.forEach { e ->
                if (e is Element) {
                    e.declaredName?.let { typeCache[it] = e }
                }
            }
        } catch (e: Exception) {
            return emptyMap()
        }
        return typeCache
    }

    /**
     * 按名称获取 ScalarValues 类型元素。
     */
    fun getScalarValueType(name: String): Element? {
        loadScalarValuesTypes()
        return typeCache[name]
    }
}
