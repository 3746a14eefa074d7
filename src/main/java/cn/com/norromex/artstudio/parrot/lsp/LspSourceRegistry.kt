/*
 * Resolves client URIs to workspace documents first, else to dependency sources through an
 * internal library URI, and tests whether files or ranges belong to either.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.interpreter.TextDocumentResult

/**
 * 按 source 身份解析 LSP workspace 与 dependency source。
 */
class LspSourceRegistry(
    workspaceDocuments: Collection<TextDocumentResult>,
    private val dependencySourceFiles: Map<String, SourceFile>,
) {
    /**
     * Keyed by source URI; if two documents share a URI, the later one wins.
     */
    private val workspaceDocuments = workspaceDocuments.associateBy { it.sourceFile.id.uri }

    fun resolve(clientUri: String, projectId: String): LspRequestDocument? {
        workspaceDocuments[clientUri]?.let { return LspRequestDocument(it.sourceFile, it) }
        val libraryUri = clientUri.toInternalLibraryUri(projectId) ?: return null
        // Dependency hits carry no text-document result.
        return dependencySourceFiles[libraryUri]?.let { LspRequestDocument(it, null) }
    }

    operator fun contains(sourceFile: SourceFile): Boolean {
        val uri = sourceFile.id.uri
        // Compared by identity, so a distinct SourceFile with the same URI is not contained.
        return workspaceDocuments[uri]?.sourceFile === sourceFile ||
            dependencySourceFiles[uri] === sourceFile
    }

    operator fun contains(range: SourceRange): Boolean = contains(range.sourceFile) && range.isValid
}
