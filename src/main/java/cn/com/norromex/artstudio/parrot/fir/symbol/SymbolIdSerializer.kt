/*
 * Writes the ids of symbol descriptors as per-library JSON shards and reads them back from the
 * classpath. Reading scans the symbol-id resource directory with ClassGraph, picks the shards for
 * the requested libraries and parses them in parallel. It then points each id's source and
 * selection ranges at the caller's cached SourceFile objects. A shard that fails to load is
 * reported on standard error and adds nothing, so the result may cover fewer libraries than were
 * requested.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.common.objectMapper
import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.fileNameNonSuffix
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.readValue

import io.github.classgraph.ClassGraph
import io.github.classgraph.Resource
import io.github.classgraph.ScanResult

import java.io.InputStream
import java.nio.file.Path
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object SymbolIdSerializer {
    const val SYMBOL_ID = "symbol-id"
    const val SYMBOL_ID_JSON_PATH = "src/main/resources/symbol-id/"
    fun write(descriptors: List<FirSymbolDescriptor>) {
        // The shard name comes from the first descriptor alone, so every descriptor is expected to
        // belong to one library; an empty list throws here.
        val fileName = descriptors.first().id.fileNameNonSuffix()
        // The path is relative to the working directory, so the file only lands in the resources
        // folder when this runs from the module root.
        val filePath = Path.of("$SYMBOL_ID_JSON_PATH/$fileName-SymbolId.json")
        objectMapper.writerWithDefaultPrettyPrinter().writeValue(filePath.toFile(), descriptors.map { it.id })
    }

    /**
     * @param librarySourceFiles 库文件源文件缓存，按 URI 统一 SourceRange 引用的源文件
     */
    fun read(
        librarySourceFiles: Map<String, SourceFile>,
        expectedLibraryNames: Collection<String>,
    ): List<SymbolId> {
        // Shards are parsed inside this use block because ClassGraph resources cannot be opened
        // once the scan result is closed.
        classGraph.acceptPaths(SYMBOL_ID).scan().use { scanResult: ScanResult ->
            val resourcesByPath = scanResult.getResourcesWithExtension("json")
                .associateBy { it.path }
            // Sorting also drops duplicate names and fixes the output order; a library with no
            // matching shard is skipped without any message.
            val resources = expectedLibraryNames
                .toSortedSet()
                .mapNotNull { libraryName ->
                    val resourceName = "$SYMBOL_ID/$libraryName-SymbolId.json"
                    resourcesByPath[resourceName]?.let { resourceName to it }
                }
            return readShards(resources, librarySourceFiles)
        }
    }

    private fun readShards(
        resources: List<Pair<String, Resource>>,
        librarySourceFiles: Map<String, SourceFile>,
    ): List<SymbolId> {
        if (resources.isEmpty()) return mutableListOf()
        val availableProcessors = Runtime.getRuntime().availableProcessors()
        // The pool never has more than eight threads, and has fewer on machines with fewer
        // processors.
        val executor = Executors.newFixedThreadPool(availableProcessors.coerceAtMost(8))
        try {
            val futures = resources.map { (resourceName, resource) ->
                resourceName to executor.submit(Callable {
                    readShard(resource, librarySourceFiles)
                })
            }
            // Futures are drained in submission order, so the combined list follows the sorted
            // library order; get blocks until each shard has finished.
            return futures.flatMapTo(mutableListOf()) { (resourceName, future) ->
                try {
                    future.get()
                } catch (exception: Exception) {
                    // get wraps a task's failure in an ExecutionException, so the underlying cause
                    // is reported when there is one.
                    val cause = exception.cause ?: exception
                    System.err.println(
                        "[SymbolId] 加载失败: resource=$resourceName, " +
                                "exception=${cause::class.java.name}, message=${cause.message}",
                    )
                    emptyList()
                }
            }
        } finally {
            executor.shutdown()
            executor.awaitTermination(30, TimeUnit.SECONDS)
        }
    }

    private fun readShard(
        resource: Resource,
        librarySourceFiles: Map<String, SourceFile>,
    ): List<SymbolId> = resource.open().use { input -> readShard(input, librarySourceFiles) }

    private fun readShard(
        input: InputStream,
        librarySourceFiles: Map<String, SourceFile>,
    ): List<SymbolId> {
        val symbolIds = symbolIdMapper.readValue<List<SymbolId>>(input)
        return symbolIds.map { symbolId -> canonicalize(symbolId, librarySourceFiles) }
    }

    private fun canonicalize(symbolId: SymbolId, librarySourceFiles: Map<String, SourceFile>): SymbolId {
        return symbolId.copy(
            sourceRange = symbolId.sourceRange?.let { canonicalizeRange(it, librarySourceFiles) },
            selectionRange = symbolId.selectionRange?.let { canonicalizeRange(it, librarySourceFiles) },
        )
    }

    private fun canonicalizeRange(range: SourceRange, librarySourceFiles: Map<String, SourceFile>): SourceRange {
        val normalizedUri = range.sourceFile.id.uri
        // Sharing one SourceFile instance per URI matters because validateSelectionRange compares
        // source files by identity; a URI missing from the cache keeps its deserialized file.
        val canonical = librarySourceFiles[normalizedUri] ?: range.sourceFile
        return SourceRange(range.startOffset, range.endOffset, canonical)
    }

    private val classGraph = ClassGraph()

    /**
     * This is a private copy, so ignoring unknown JSON properties while reading does not change
     * the shared objectMapper that write uses.
     */
    private val symbolIdMapper = objectMapper.copy()
        .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
}
