/*
 * Builds the parser input (snapshot id, KerML flag, text and an optional namespace id) from one of
 * three sources and hands it on as a SourceFile. The sources are a memory URI that carries the
 * text inline, a path string, or a File. Each factory wraps a URI string in a TextDocumentId with
 * snapshot number 0, takes the KerML flag from the URI authority or the file name suffix, and
 * leaves the namespace null.
 */
package cn.com.norromex.artstudio.parrot.interpreter

import cn.com.norromex.artstudio.parrot.common.ResourceProvider
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import cn.com.norromex.artstudio.parrot.interpreter.id.TextDocumentId
import java.io.File
import java.net.URI
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.nio.file.Paths
import kotlin.io.readText

data class TextDocumentParam(
    val sourceSnapshotId: SourceSnapshotId,
    val isKerML: Boolean,
    val text: String,
    val nameSpaceId: String?
) {
    /**
     * The fields are passed in SourceFile's constructor order, in which the KerML flag comes after
     * the text.
     */
    fun toSourceFile(): SourceFile {
        return SourceFile(
            sourceSnapshotId,
            text,
            isKerML,
            nameSpaceId
        )
    }

    companion object {
        fun fromMemoryString(uri: String): TextDocumentParam {
            val parsed = runCatching { URI(uri) }
                .getOrElse { throw IllegalArgumentException("Invalid memory uri: $uri", it) }

            require(parsed.scheme == "memory") {
                "InMemoryProtocol only supports memory:// URIs, but got '$uri'"
            }

            // The authority comparison ignores case, so "KerML" also selects KerML.
            val isKerML = parsed.authority.lowercase() == "kerml"
            // The limit of 2 keeps any later slashes inside the content, so the path "1/a/b"
            // splits into "1" and "a/b".
            val parts = (parsed.rawPath?.removePrefix("/") ?: "").split("/", limit = 2)

            require(parts.isNotEmpty() && parts[0].isNotBlank()) {
                "Missing version in memory uri: $uri"
            }
            // The version must be numeric; it is only validated here
            val version = parts[0].toIntOrNull()
                ?: throw IllegalArgumentException("Invalid version in memory uri: ${parts[0]}")
            val content = if (parts.size == 2) {
                // The raw path is decoded here, so percent escapes become characters and '+'
                // becomes a space.
                URLDecoder.decode(parts[1], StandardCharsets.UTF_8)
            } else {
                ""
            }

            // The whole original uri string, including the version and the content, becomes the
            // document id.
            val id = SourceSnapshotId(TextDocumentId(uri), 0)
            return TextDocumentParam(
                id,
                isKerML,
                content,
                null
            )
        }

        /**
         * An absolute path is used as it is, while a relative path is resolved against
         * ResourceProvider.projectRoot and normalized.
         */
        fun fromFileString(path: String): TextDocumentParam {
            val targetFile = File(path)
                .takeIf { it.isAbsolute }
                ?: ResourceProvider.projectRoot.resolve(path)
                    .normalize().toFile()

            // Canonicalizing resolves ".." and links; readText then throws if the file is missing
            // or unreadable.
            val canonicalFile = targetFile.canonicalFile
            val text = canonicalFile.readText()
            val isKerML = canonicalFile.name.endsWith("kerml", ignoreCase = true)
            // The URI is built from the file name alone, resolved against the working directory,
            // so the file's real directory is not part of the id.
            val uri = Paths.get(canonicalFile.name).toUri().toString()
            val id = SourceSnapshotId(TextDocumentId(uri), 0)
            return TextDocumentParam(
                id,
                isKerML,
                text,
                null
            )
        }

        fun fromFile(targetFile: File): TextDocumentParam {
            val text = targetFile.readText()
            val isKerML = targetFile.name.endsWith("kerml", ignoreCase = true)
            val uri = "file:///library/${targetFile.name}"
            val id = SourceSnapshotId(TextDocumentId(uri), 0)
            return TextDocumentParam(
                id,
                isKerML,
                text,
                null
            )
        }
    }
}
