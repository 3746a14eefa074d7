/*
 * Implements SysmlService by passing locateOnModelTree, document-text lookups and didOpen straight
 * to the LSPService given at construction, returning its futures unchanged.
 */
package cn.com.norromex.artstudio.parrot.lsp

import java.util.concurrent.CompletableFuture

import org.eclipse.lsp4j.DefinitionParams
import org.eclipse.lsp4j.DidOpenTextDocumentParams
import org.eclipse.lsp4j.InitializeParams
import org.eclipse.lsp4j.InitializeResult
import org.eclipse.lsp4j.PublishDiagnosticsParams

/**
 * The service is a public constructor property, so callers can reach the same LSPService through
 * this wrapper.
 */
class DefaultSysmlService(
    val lspService: LSPService,
) : SysmlService {
    override fun locateOnModelTree(params: DefinitionParams) {
        lspService.locateOnModelTree(params)
    }

    override fun getDocumentTexts(): CompletableFuture<List<String>> = lspService.getDocumentTexts()

    override fun getDocumentTextByUri(uri: String): CompletableFuture<String?> = lspService.getDocumentTextByUri(uri)

    override fun didOpen(params: DidOpenTextDocumentParams): CompletableFuture<PublishDiagnosticsParams> =
        lspService.didOpen(params)

    override fun initializeNoLog(params: InitializeParams): CompletableFuture<InitializeResult> {
        TODO("Not yet implemented")
    }

    override fun synchronous(): CompletableFuture<String> {
        TODO("Not yet implemented")
    }
}
