/*
 * Identifies one snapshot of a text document as a document id plus an optional version; equality
 * and hashing use both fields, and the version appears after a colon in the string form only when
 * set.
 */
package cn.com.norromex.artstudio.parrot.interpreter.id

/**
 * 表示源快照id,由文本文档id和文档版本id组成
 * ID of source snapshot
 */
data class SourceSnapshotId(
    val documentId: TextDocumentId,
    val version: Int?
) {
    override fun toString(): String {
        return if (version != null) {
            "$documentId:$version"
        } else {
            "$documentId"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SourceSnapshotId

        if (version != other.version) return false
        if (documentId != other.documentId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null version hashes as 0, so (doc, null) and (doc, 0) collide while equals still tells
        // them apart.
        var result = version ?: 0
        result = 31 * result + documentId.hashCode()
        return result
    }
}
