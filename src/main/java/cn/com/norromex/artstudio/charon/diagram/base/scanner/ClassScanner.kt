/*
 * Finds Guice modules marked with the extension-module annotation and instantiates those
 * registered for a given diagram type. On the first loadModule call, each file: classpath URL from
 * ClassGraph is checked: directories are walked only under the artstudio package folder, jars only
 * for entries under that prefix, and each class file is parsed by ASM through AnnotationCollector.
 * The results, deduplicated by class name, are cached in the companion object, so all instances
 * share one scan, while each instance has its own injector.
 */
package cn.com.norromex.artstudio.charon.diagram.base.scanner

import com.google.inject.Guice
import com.google.inject.Injector
import com.google.inject.Module
import io.github.classgraph.ClassGraph
import kotlin.LazyThreadSafetyMode
import org.objectweb.asm.ClassReader
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.jar.JarFile

/**
 * 使用 ASM 扫描 cn/com/norromex/artstudio 包下带指定注解的类。
 *
 * 使用 ClassGraph 获取 Classpath URL 列表，再用 ASM 解析类文件。
 */
class ClassScanner {

    /**
     * PUBLICATION lets concurrent first calls each build an injector, with only one kept. It has
     * no bindings, so getInstance relies on Guice just-in-time creation of the module class.
     */
    private val injector: Injector by lazy(LazyThreadSafetyMode.PUBLICATION) {
        Guice.createInjector()
    }

    /**
     * 加载指定绘图类型的扩展模块
     *
     * @param diagramType 绘图类型
     */
    fun loadModule(diagramType: String): List<Module> {
        // Classes are matched by exact diagram type string, so a class whose targets lack it, or
        // are empty, is never loaded. A failure in loading or creating one module is logged and
        // only that module is skipped, so the result may be shorter than the filtered list.
        val appClassLoader = Thread.currentThread().contextClassLoader
        val modules = getOrScanDiscoveredInfos()
            .asSequence()
            .filter { it.targets.contains(diagramType) }
            .mapNotNull { discoveredInfo ->
                try {
                    val rawClass = appClassLoader.loadClass(discoveredInfo.className)
                    if (!Module::class.java.isAssignableFrom(rawClass)) {
                        logger.warn(
                            "Skip discovered extension module {} because it does not implement Module.",
                            discoveredInfo.className
                        )
                        return@mapNotNull null
                    }

                    val moduleClass = rawClass.asSubclass(Module::class.java)
                    injector.getInstance(moduleClass).also {
                        logger.debug("Enable {} for module {}", diagramType, rawClass.simpleName)
                    }
                } catch (e: Exception) {
                    logger.warn("Failed to instantiate discovered module {}", discoveredInfo.className, e)
                    null
                }
            }
            .toList()
        return modules
    }

    private fun getOrScanDiscoveredInfos(): List<DiscoveredAnnotationInfo> {
        // The read outside the lock returns the cached list on every call after the first; the
        // read inside the lock stops a caller that waited on the lock from scanning again.
        cachedDiscoveredInfos?.let { return it }
        synchronized(cacheLock) {
            cachedDiscoveredInfos?.let { return it }

            val discoveredInfos = scanClasspathForDiscoveredInfos()
                .distinctBy { it.className }
            cachedDiscoveredInfos = discoveredInfos
            return discoveredInfos
        }
    }

    private fun scanClasspathForDiscoveredInfos(): List<DiscoveredAnnotationInfo> {
        scanInvocationCount += 1

        val allDiscoveredInfos = mutableListOf<DiscoveredAnnotationInfo>()
        val classPathUrls = ClassGraph().classpathURLs

        for (url in classPathUrls) {
            try {
                // Only local paths can be turned into a File, and other URLs are passed over.
                if (url.protocol != "file") {
                    continue
                }
                val file = File(url.toURI())
                if (file.isDirectory) {
                    val packageRoot = resolvePackageRoot(file)
                    if (packageRoot != null) {
                        visitFolder(packageRoot, allDiscoveredInfos)
                    }
                } else if (file.name.endsWith(".jar", true)) {
                    visitJar(file, allDiscoveredInfos)
                }
            } catch (e: Exception) {
                // A bad URL or unreadable entry is logged and the loop goes on with the next URL.
                logger.warn("Failed to inspect classpath url {}", url, e)
            }
        }
        return allDiscoveredInfos
    }

    private fun resolvePackageRoot(classpathRoot: File): File? {
        val packageRoot = File(classpathRoot, ARTSTUDIO_PACKAGE_PATH)
        // A classpath folder without the artstudio package returns null and is not walked at all.
        return packageRoot.takeIf { it.exists() && it.isDirectory }
    }

    /**
     * 核心逻辑：递归遍历文件系统目录
     */
    private fun visitFolder(
        folder: File,
        discoveredInfos: MutableList<DiscoveredAnnotationInfo>
    ) {
        // listFiles gives null when the folder cannot be listed, and then nothing is visited.
        folder.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                visitFolder(file, discoveredInfos) // 递归
            } else if (file.name.endsWith(".class", ignoreCase = true)) {
                visitClass(file, discoveredInfos)
            }
        }
    }

    /**
     * 解析类文件。
     *
     * @param file 类文件。
     */
    private fun visitClass(
        file: File,
        discoveredInfos: MutableList<DiscoveredAnnotationInfo>
    ) {
        try {
            BufferedInputStream(FileInputStream(file), 8192).use {
                visitClass(it, discoveredInfos)
            }
        } catch (e: IOException) {
            logger.error("Failed to read class file: " + file.path, e)
        }
    }

    private fun visitClass(
        inputStream: InputStream,
        discoveredInfos: MutableList<DiscoveredAnnotationInfo>
    ) {
        inputStream.use {
            try {
                val visitor = AnnotationCollector(EXTENSION_MODULE_DESCRIPTOR)
                val reader = ClassReader(it)
                // Class-level annotations are read from class attributes, so skipping method code,
                // debug info and frames keeps them while parsing less.
                reader.accept(visitor, ClassReader.SKIP_CODE or ClassReader.SKIP_DEBUG or ClassReader.SKIP_FRAMES)
                // Read after accept returns, when visitEnd has added every match for this class.
                discoveredInfos.addAll(visitor.discoveredInfos)
            } catch (e: Exception) {
                // A malformed class is logged and skipped, so one bad file does not end the scan.
                logger.warn("ASM failed to parse a class file.", e)
            }
        }
    }

    /**
     * 解析 Jar 包文件。
     *
     * @param file Jar 包文件。
     */
    private fun visitJar(
        file: File,
        discoveredInfos: MutableList<DiscoveredAnnotationInfo>
    ) {
        try {
            JarFile(file).use { jarFile ->
                for (jarEntry in jarFile.entries()) {
                    // The trailing slash in the prefix keeps out entries like
                    // "cn/com/norromex/artstudiox/A.class".
                    if (jarEntry.name.startsWith(ARTSTUDIO_JAR_PREFIX) && jarEntry.name.endsWith(".class")) {
                        jarFile.getInputStream(jarEntry).use {
                            visitClass(it, discoveredInfos)
                        }
                    }
                }
            }
        } catch (e: IOException) {
            logger.error("Failed to process JAR file: " + file.path, e)
        }
    }

    companion object {
        private const val ARTSTUDIO_PACKAGE_PATH: String = "cn/com/norromex/artstudio"
        private const val ARTSTUDIO_JAR_PREFIX: String = "$ARTSTUDIO_PACKAGE_PATH/"
        private const val EXTENSION_MODULE_DESCRIPTOR: String =
            "Lcn/com/norromex/artstudio/charon/diagram/api/annotation/ExtensionModule;"
        val logger: Logger = LoggerFactory.getLogger(ClassScanner::class.java)
        private val cacheLock = Any()
        @Volatile
        private var cachedDiscoveredInfos: List<DiscoveredAnnotationInfo>? = null
        @Volatile
        private var scanInvocationCount: Int = 0

        /**
         * Clears the shared cache so the next loadModule call rescans the classpath.
         */
        internal fun resetCacheForTest() {
            synchronized(cacheLock) {
                cachedDiscoveredInfos = null
                scanInvocationCount = 0
            }
        }

        internal fun scanInvocationCountForTest(): Int = scanInvocationCount
    }
}
