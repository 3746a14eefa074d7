/*
 * Keeps process-wide lookup tables. They map element IDs and qualified names to SymbolId records,
 * file names to root-namespace indexes, and qualified names to element IDs taken from a JSON map.
 * Object initialization loads the root-namespace index from a properties file, trying the
 * classpath before a file path, and reads the official-ID flag from config.yaml. putAll fills the
 * symbol indexes once. findElementIdByQualifiedName checks those indexes first. It falls back to
 * the JSON map only when the flag is on, and that map holds entries only after
 * loadOfficialElementIdMap or setOfficialElementIdMap has run.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ParrotInterpreterConfig
import cn.com.norromex.artstudio.parrot.common.ClasspathResourceLoader
import cn.com.norromex.artstudio.parrot.common.NotFoundResourceException
import cn.com.norromex.artstudio.parrot.common.ResourceProvider
import cn.com.norromex.artstudio.parrot.common.objectMapper
import cn.com.norromex.artstudio.parrot.fir.SymbolId
import com.fasterxml.jackson.module.kotlin.readValue
import java.io.InputStream
import java.nio.file.Files
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap

object SymbolIdCache {

    private const val ROOT_NAMESPACE_INDEX_FILE = "root-namespace-index.properties"

    private const val OFFICIAL_ELEMENT_ID_MAP_PATH = "resource/symbol-id/official-element-id-map.json"

    /**
     * 源文件路径（相对于项目根目录，classpath 中找不到时使用）
     */
    private const val ROOT_NAMESPACE_INDEX_SOURCE_PATH = "src/main/resources/root-namespace-index.properties"

    /**
     * Both indexes are filled together by putAll from the same list and are never cleared, so they
     * stay consistent once populated.
     */
    private val elementIdIndex = ConcurrentHashMap<String, SymbolId>()
    private val qualifiedNameIndex = ConcurrentHashMap<String, SymbolId>()

    private val officialElementIdMap = ConcurrentHashMap<String, String>()

    private val rootNamespaceIndexMap = ConcurrentHashMap<String, Int>()
    /**
     * Only putAll sets this, so the first non-empty list is kept and every later call is ignored.
     */
    @Volatile
    private var initialized = false

    @Volatile
    var enableOfficialIdCache: Boolean = false

    /**
     * Any failure here, including a malformed config, is printed and swallowed so the object still
     * initializes; the root-namespace map may then be partly or wholly empty and the flag stays
     * false.
     */
    init {
        try {
            loadRootNamespaceIndex()
            val config = ClasspathResourceLoader.loadOrNull(
                "config.yaml",
                ParrotInterpreterConfig::class.java
            )
            enableOfficialIdCache = config?.enableOfficialIdCache ?: false
        } catch (e: Throwable) {
            System.err.println("[SymbolIdCache] 初始化失败: ${e.message}")
            e.printStackTrace()
        }
    }

    fun loadOfficialElementIdMap() {
        try {
            val path = ResourceProvider.getResource(OFFICIAL_ELEMENT_ID_MAP_PATH)
            Files.newInputStream(path).use { input ->
                val map = objectMapper.readValue<Map<String, String>>(input)
                // Clearing before putAll replaces the whole map, but a concurrent reader may
                // briefly see it empty or half filled.
                this.officialElementIdMap.clear()
                this.officialElementIdMap.putAll(map)
            }
        } catch (e: NotFoundResourceException) {
            // 资源不存在时静默忽略
        } catch (e: Throwable) {
            System.err.println("[SymbolIdCache] 加载 official-element-id-map.json 失败: ${e.message}")
        }
    }

    fun setOfficialElementIdMap(map: Map<String, String>) {
        officialElementIdMap.clear()
        officialElementIdMap.putAll(map)
    }

    private fun loadRootNamespaceIndex() {
        // 先尝试从 classpath 加载
        // 再回退到源文件路径
        val stream = resolveClasspathOrFile(
            ROOT_NAMESPACE_INDEX_FILE,
            ROOT_NAMESPACE_INDEX_SOURCE_PATH
        )
        stream?.use { input ->
            val props = Properties()
            props.load(input)
            // Entries whose value is not an integer are skipped, e.g. "A.sysml=x" is dropped while
            // "A.sysml=3" maps to 3.
            props.forEach { (k, v) ->
                (v as String).toIntOrNull()?.let { idx ->
                    rootNamespaceIndexMap[k as String] = idx
                }
            }
        }
    }

    /**
     * 尝试从 classpath 加载资源，失败则回退到文件系统路径
     */
    private fun resolveClasspathOrFile(classpathPath: String, filePath: String): InputStream? {
        // 1. 尝试 classpath
        val cpStream = SymbolIdCache::class.java.classLoader.getResourceAsStream(classpathPath)
        // The caller's use block closes whichever stream is returned.
        if (cpStream != null) return cpStream

        // 2. 尝试文件系统路径
        return runCatching {
            val path = ResourceProvider.getResource(filePath)
            Files.newInputStream(path)
        }.getOrNull()
    }

    /**
     * 根据文件 URI 查询 RootNamespace 的元素索引
     *
     * .sysmlx / .kermlx 扩展名按 .sysml / .kerml 查找
     * @param fileUri 文件 URI（如 file:///path/to/Type.sysmlx）
     * @return RootNamespace 的元素索引，未找到返回 null
     */
    fun getRootNamespaceIndex(fileUri: String?): Int? {
        if (fileUri == null) return null
        val baseName = fileUri.substringAfterLast("/")
        val lookupName = baseName
            .replace(".sysmlx", ".sysml")
            .replace(".kermlx", ".kerml")
        return rootNamespaceIndexMap[lookupName]
    }

    fun putAll(symbolIds: List<SymbolId>) {
        if (initialized || symbolIds.isEmpty()) return
        // associateBy keeps the last SymbolId when two share a key, so duplicates silently
        // overwrite earlier ones.
        elementIdIndex.putAll(symbolIds.associateBy { it.elementId })
        qualifiedNameIndex.putAll(symbolIds.associateBy { it.qualifiedName })
        initialized = true
    }

    fun findByElementId(elementId: String): SymbolId? {
        return elementIdIndex[elementId]
    }

    fun findByQualifiedName(qualifiedName: String): SymbolId? {
        return qualifiedNameIndex[qualifiedName]
    }

    /**
     * 根据限定名查询 elementId
     * 优先查 cache，cache 未命中时再查官方元素 ID 映射表（仅当 enableOfficialIdCache 为 true 时生效）
     */
    fun findElementIdByQualifiedName(qualifiedName: String): String? {
        // A cached hit wins even when the official map is enabled and holds a different ID.
        qualifiedNameIndex[qualifiedName]?.let {
            return it.elementId
        }
        return if (enableOfficialIdCache) {
            officialElementIdMap[qualifiedName]
        } else {
            null
        }
    }
}
