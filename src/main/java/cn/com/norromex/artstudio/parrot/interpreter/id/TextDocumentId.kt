/*
 * Wraps a document URI and computes once, at construction, its file name and whether its parent
 * folder is named library; Jackson skips both derived values.
 */
package cn.com.norromex.artstudio.parrot.interpreter.id

import com.fasterxml.jackson.annotation.JsonIgnore
import java.net.URI
import java.nio.file.Paths

data class TextDocumentId(
    val uri: String
) {

    @JsonIgnore
    val fileName: String

    @JsonIgnore
    val isLibrary: Boolean

    init {
        val filePath = Paths.get(URI(uri))
        fileName = filePath.fileName.toString()
        val parent = filePath.parent
        // 父目录名为library(忽略大小写)时视为库文档
        if (parent != null) {
            // A root parent has no file name, so the nullable equals receives null and returns
            // false.
            isLibrary = parent.fileName?.toString().equals("library", true)
        } else {
            isLibrary = false
        }
    }

    @JsonIgnore
    fun isKerML(): Boolean {
        return fileName.endsWith("kerml")
    }

    override fun toString(): String {
        return "id($uri)"
    }
}
