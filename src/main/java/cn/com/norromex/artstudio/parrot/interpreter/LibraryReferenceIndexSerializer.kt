/*
 * Serializes a reference index, a map from target element id to the source ranges that point at
 * it, into one pretty-printed JSON file per library, and reads those files back from the
 * classpath. Writing validates and sorts the library names, splits the snapshot into per-library
 * shards using the symbol index, writes each shard into a temporary sibling directory, then moves
 * the files into the resource directory. Reading scans the classpath, logs missing or unexpected
 * shard files to stderr, and merges every shard that loads into one map. A shard that fails is
 * logged and skipped rather than thrown. Both directions share the file-name scheme and a mapper
 * that ignores unknown JSON properties.
 */
package cn.com.norromex.artstudio.parrot.interpreter

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.common.objectMapper
import cn.com.norromex.artstudio.parrot.fir.ReferenceIndex
import cn.com.norromex.artstudio.parrot.fir.fileNameNonSuffix
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile

import com.fasterxml.jackson.core.util.DefaultIndenter
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.readValue

import io.github.classgraph.ClassGraph
import io.github.classgraph.Resource

import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.nio.file.AtomicMoveNotSupportedException
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption

object LibraryReferenceIndexSerializer {
    private const val REFERENCE_INDEX = "reference-index"
    /**
     * A shard file is named basename plus this suffix; library "core" becomes
     * "core-ReferenceIndex.json", and reading looks for
     * "reference-index/core-ReferenceIndex.json".
     */
    private const val REFERENCE_INDEX_SUFFIX = "-ReferenceIndex.json"

    /** JSON 资源位于源码树。 */
    private const val REFERENCE_INDEX_JSON_PATH = "src/main/resources/reference-index"

    /**
     * Works on a copy, so the shared objectMapper keeps its own settings; ignoring unknown
     * properties lets extra fields in a shard's JSON pass.
     */
    private val referenceIndexMapper = objectMapper.copy().apply {
        disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
    }

    /**
     * Orders ranges by file URI, then start offset, then end offset; write uses it for stable
     * output, and logWriteResult treats neighbours that compare equal as duplicates.
     */
    private val rangeComparator: Comparator<SourceRange> = compareBy(
        { it.sourceFile.id.uri }, { it.startOffset }, { it.endOffset },
    )

    /**
     * Sharding runs before the temporary directory is created, so an unresolvable target fails the
     * call with nothing written; the output path is relative to the working directory.
     */
    fun write(
        referenceIndex: ReferenceIndex, symbolIndex: FirSymbolIndex, libraryNames: Collection<String>,
    ) {
        val sortedLibraryNames = validateLibraryNames(libraryNames)
        val shards = shardSnapshot(referenceIndex.snapshot(), symbolIndex, sortedLibraryNames)
        val outputDirectory = Path.of(REFERENCE_INDEX_JSON_PATH)
        // Placing the temporary directory under the output directory's parent keeps the later
        // moves on the same file system, where an atomic move can succeed; that parent must
        // already exist.
        val tempDirectory = Files.createTempDirectory(outputDirectory.parent, ".reference-index-")
        try {
            val fileSizes = writeTemporaryFiles(tempDirectory, shards)
            // Only files for the listed libraries are replaced; other files already in the output
            // directory stay as they are.
            replaceOutputFiles(tempDirectory, outputDirectory, sortedLibraryNames)
            logWriteResult(shards, fileSizes)
        } finally {
            // Runs on success and failure alike; after all moves succeed the directory is empty.
            tempDirectory.toFile().deleteRecursively()
        }
    }

    /**
     * A target found in several shards gets their ranges concatenated in sorted library-name
     * order.
     */
    fun read(
        librarySourceFiles: Map<String, SourceFile>,
        expectedLibraryNames: Collection<String>,
    ): Map<String, List<SourceRange>> {
        val expectedPaths = validateLibraryNames(expectedLibraryNames).associateWith {
            "$REFERENCE_INDEX/$it$REFERENCE_INDEX_SUFFIX"
        }

        ClassGraph().acceptPaths(REFERENCE_INDEX).scan().use { scanResult ->
            val resourcesByPath = scanResult.getResourcesWithExtension("json")
                .filter { isReferenceIndexResource(it.path) }
                .groupBy { it.path }
            val actualPaths = resourcesByPath.keys
            val expectedPathSet = expectedPaths.values.toSet()
            (expectedPathSet - actualPaths).sorted().forEach(::logMissingResource)
            (actualPaths - expectedPathSet).sorted().forEach(::logUnexpectedResource)

            val mergedSnapshot = linkedMapOf<String, MutableList<SourceRange>>()
            // Shards whose resource is absent were already logged as missing and are skipped here.
            for ((_, resourcePath) in expectedPaths) {
                val resources = resourcesByPath[resourcePath] ?: continue
                // readShard finishes before anything is merged, so a shard that throws, including
                // on the duplicate check, adds no ranges at all.
                try {
                    check(resources.size == 1) { "Duplicate classpath resources: count=${resources.size}" }
                    val shard = readShard(resources.single(), librarySourceFiles)
                    for ((targetId, sourceRanges) in shard) {
                        mergedSnapshot.getOrPut(targetId, ::mutableListOf).addAll(sourceRanges)
                    }
                } catch (exception: Exception) {
                    logLoadFailure(resourcePath, exception)
                }
            }
            return mergedSnapshot
        }
    }

    /**
     * Rejects an empty collection, blank names, "." and "..", and names containing a slash or
     * backslash, so each name resolves to a single file inside the directory; duplicates collapse,
     * e.g. ["b", "a", "b"] becomes ["a", "b"].
     */
    private fun validateLibraryNames(libraryNames: Collection<String>): List<String> {
        require(libraryNames.isNotEmpty()) { "Library collection must not be empty." }
        libraryNames.forEach { name ->
            require(name.isNotBlank()) { "Library basename must not be blank: '$name'" }
            require(name != "." && name != ".." && '/' !in name && '\\' !in name) {
                "Invalid library basename: $name"
            }
        }
        return libraryNames.toSortedSet().toList()
    }

    /**
     * Accepts only direct children of reference-index with the suffix:
     * "other/x-ReferenceIndex.json" fails because removePrefix leaves it unchanged, and
     * "reference-index/sub/x-ReferenceIndex.json" fails on the remaining slash.
     */
    private fun isReferenceIndexResource(resourcePath: String): Boolean {
        val fileName = resourcePath.removePrefix("$REFERENCE_INDEX/")
        return fileName != resourcePath &&
                !fileName.contains('/') &&
                fileName.endsWith(REFERENCE_INDEX_SUFFIX)
    }

    private fun readShard(
        resource: Resource,
        librarySourceFiles: Map<String, SourceFile>,
    ): Map<String, List<SourceRange>> = resource.open().use { readShard(it, librarySourceFiles) }

    /**
     * Each deserialized range carries a sourceFile built from JSON; it is swapped for the
     * SourceFile from librarySourceFiles with the same URI when one exists, otherwise kept.
     */
    private fun readShard(
        stream: InputStream,
        librarySourceFiles: Map<String, SourceFile>,
    ): Map<String, List<SourceRange>> {
        val rawShard: Map<String, List<SourceRange>> = referenceIndexMapper.readValue(stream)
        return rawShard.mapValues { (_, sourceRanges) ->
            sourceRanges.map { sourceRange ->
                SourceRange(
                    startOffset = sourceRange.startOffset,
                    endOffset = sourceRange.endOffset,
                    sourceFile = librarySourceFiles[sourceRange.sourceFile.id.uri] ?: sourceRange.sourceFile,
                )
            }
        }
    }

    private fun logMissingResource(resourcePath: String) {
        System.err.println(
            "[ReferenceIndex] 标准库引用索引文件缺失: resource=$resourcePath; 当前 shard 不加载，系统继续启动。",
        )
    }

    private fun logUnexpectedResource(resourcePath: String) {
        System.err.println(
            "[ReferenceIndex] 发现非预期的标准库引用索引文件: resource=$resourcePath; 已忽略，系统继续启动。",
        )
    }

    private fun logLoadFailure(resourcePath: String, exception: Exception) {
        System.err.println(
            "[ReferenceIndex] 标准库引用索引加载失败: resource=$resourcePath, exception=${exception.javaClass.name}, message=${
                exception.message ?: "无详细错误信息"
            }; 当前 shard 已跳过，系统继续启动。",
        )
    }

    /**
     * Every listed library gets an entry, even an empty one, so write produces a file per library;
     * targets are inserted in sorted key order so the JSON comes out the same each time.
     */
    private fun shardSnapshot(
        snapshot: Map<String, List<SourceRange>>,
        symbolIndex: FirSymbolIndex,
        libraryNames: List<String>,
    ): Map<String, Map<String, List<SourceRange>>> {
        val result = linkedMapOf<String, MutableMap<String, List<SourceRange>>>()
        libraryNames.forEach { name -> result[name] = linkedMapOf() }
        snapshot.entries.sortedBy { it.key }.forEach { (targetId, sourceRanges) ->
            require(targetId.isNotBlank()) { "Reference target elementId must not be blank." }
            val descriptor = checkNotNull(symbolIndex[targetId]) { "Reference target not found: $targetId" }
            // A target's library is the file-name basename of its descriptor id; a null or blank
            // result, or a basename not in the list, aborts the whole write.
            val basename = descriptor.id.fileNameNonSuffix()
                ?.takeIf { name -> name.isNotBlank() }
                ?: error("Cannot resolve target library: $targetId")
            check(basename in result) {
                "Unknown target library: target=$targetId, library=$basename"
            }
            // The check above ensures the shard for this basename exists.
            result[basename]!![targetId] = sourceRanges.sortedWith(rangeComparator)
        }
        return result
    }

    private fun writeTemporaryFiles(
        tempDirectory: Path,
        shards: Map<String, Map<String, List<SourceRange>>>,
    ): Map<String, Long> {
        // The size is read after the writer is closed, so it counts the flushed bytes.
        val fileSizes = shards.mapValues { (basename, shard) ->
            val targetPath = tempDirectory.resolve("$basename$REFERENCE_INDEX_SUFFIX")
            Files.newBufferedWriter(targetPath, StandardCharsets.UTF_8).use { writer ->
                referenceIndexMapper.writer(
                    DefaultPrettyPrinter().apply {
                        // Two-space indent with a fixed "\n" makes the files identical whatever
                        // the platform line separator.
                        indentObjectsWith(DefaultIndenter("  ", "\n"))
                        indentArraysWith(DefaultIndenter("  ", "\n"))
                    },
                ).writeValue(writer, shard)
            }
            Files.size(targetPath)
        }
        return fileSizes
    }

    private fun replaceOutputFiles(
        tempDirectory: Path, outputDirectory: Path, libraryNames: List<String>,
    ) {
        // Does nothing if the directory already exists.
        Files.createDirectories(outputDirectory)
        libraryNames.forEach { basename ->
            val fileName = "$basename$REFERENCE_INDEX_SUFFIX"
            val source = tempDirectory.resolve(fileName)
            val target = outputDirectory.resolve(fileName)
            try {
                Files.move(
                    source, target, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING,
                )
            } catch (e: AtomicMoveNotSupportedException) {
                // 不支持原子移动时退回普通替换
                Files.move(source, target, StandardCopyOption.REPLACE_EXISTING)
            }
        }
    }

    private fun logWriteResult(
        shards: Map<String, Map<String, List<SourceRange>>>,
        fileSizes: Map<String, Long>,
    ) {
        val targets = shards.values.sumOf { it.size }
        val ranges = shards.values.sumOf { shard -> shard.values.sumOf { it.size } }
        // Because ranges were sorted when sharded, equal ranges sit next to each other; a list [r,
        // r, r] counts 2 duplicates.
        val duplicateRanges = shards.values.sumOf { shard ->
            shard.values.sumOf { shardRanges ->
                shardRanges.zipWithNext().count { (a, b) -> rangeComparator.compare(a, b) == 0 }
            }
        }
        // Picks the largest file by bytes, ties going to the later basename; with no files the log
        // shows an empty name and 0.
        val maxShard = fileSizes.maxWithOrNull(compareBy({ it.value }, { it.key }))
        println(
            "[ReferenceIndex] 标准库引用索引写入完成: libraryFiles=${shards.size}, " +
                    "targets=$targets, sourceRanges=$ranges, duplicateSourceRanges=$duplicateRanges, " +
                    "jsonBytes=${fileSizes.values.sum()}, largestShard=${
                        maxShard?.key.orEmpty()
                    }, largestShardBytes=${maxShard?.value ?: 0}",
        )
    }
}
