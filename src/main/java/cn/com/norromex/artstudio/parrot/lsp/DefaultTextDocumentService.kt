/*
 * Adapts lsp4j's TextDocumentService to LSPService by forwarding each request to the matching
 * LSPService call and returning its future, re-typed by typed() where the declared list types
 * differ. Open, change and close notifications are passed to LSPService, and saves are ignored.
 * Semantic tokens are computed on the calling thread and wrapped in an already-completed future.
 * Code actions and folding ranges fall back to the interface's default methods.
 */
package cn.com.norromex.artstudio.parrot.lsp

import java.util.concurrent.CompletableFuture

import org.eclipse.lsp4j.CodeAction
import org.eclipse.lsp4j.CodeActionParams
import org.eclipse.lsp4j.Command
import org.eclipse.lsp4j.CompletionItem
import org.eclipse.lsp4j.CompletionList
import org.eclipse.lsp4j.CompletionParams
import org.eclipse.lsp4j.DefinitionParams
import org.eclipse.lsp4j.DidChangeTextDocumentParams
import org.eclipse.lsp4j.DidCloseTextDocumentParams
import org.eclipse.lsp4j.DidOpenTextDocumentParams
import org.eclipse.lsp4j.DidSaveTextDocumentParams
import org.eclipse.lsp4j.DocumentHighlight
import org.eclipse.lsp4j.DocumentHighlightParams
import org.eclipse.lsp4j.DocumentSymbol
import org.eclipse.lsp4j.DocumentSymbolParams
import org.eclipse.lsp4j.FoldingRange
import org.eclipse.lsp4j.FoldingRangeRequestParams
import org.eclipse.lsp4j.Hover
import org.eclipse.lsp4j.HoverParams
import org.eclipse.lsp4j.Location
import org.eclipse.lsp4j.LocationLink
import org.eclipse.lsp4j.ReferenceParams
import org.eclipse.lsp4j.SemanticTokens
import org.eclipse.lsp4j.SemanticTokensDelta
import org.eclipse.lsp4j.SemanticTokensDeltaParams
import org.eclipse.lsp4j.SemanticTokensParams
import org.eclipse.lsp4j.SemanticTokensRangeParams
import org.eclipse.lsp4j.SymbolInformation
import org.eclipse.lsp4j.TypeDefinitionParams
import org.eclipse.lsp4j.TypeHierarchyItem
import org.eclipse.lsp4j.TypeHierarchyPrepareParams
import org.eclipse.lsp4j.TypeHierarchySubtypesParams
import org.eclipse.lsp4j.TypeHierarchySupertypesParams
import org.eclipse.lsp4j.jsonrpc.messages.Either
import org.eclipse.lsp4j.services.TextDocumentService

/**
 * Holds no state besides lspService, so every reply comes from that service or from the interface
 * defaults.
 */
class DefaultTextDocumentService(
    val lspService: LSPService,
) : TextDocumentService,
    SessionLifecycle {
    /**
     * The safe call turns a null result from LSPService into a null reply instead of casting it,
     * and the other ?.typed() forwards below do the same.
     */
    override fun definition(
        params: DefinitionParams?,
    ): CompletableFuture<Either<MutableList<out Location>, MutableList<out LocationLink>>>? =
        lspService.definition(params)?.typed()

    override fun documentHighlight(
        params: DocumentHighlightParams?,
    ): CompletableFuture<MutableList<out DocumentHighlight>>? = lspService.documentHighlight(params)?.typed()

    override fun prepareTypeHierarchy(
        params: TypeHierarchyPrepareParams?,
    ): CompletableFuture<MutableList<TypeHierarchyItem>>? = lspService.prepareTypeHierarchy(params)?.typed()

    override fun typeHierarchySupertypes(
        params: TypeHierarchySupertypesParams?,
    ): CompletableFuture<MutableList<TypeHierarchyItem>>? = lspService.typeHierarchySupertypes(params)?.typed()

    override fun typeHierarchySubtypes(
        params: TypeHierarchySubtypesParams?,
    ): CompletableFuture<MutableList<TypeHierarchyItem>>? = lspService.typeHierarchySubtypes(params)?.typed()

    override fun typeDefinition(
        params: TypeDefinitionParams?,
    ): CompletableFuture<Either<MutableList<out Location>, MutableList<out LocationLink>>>? =
        lspService.typeDefinition(params)?.typed()

    override fun references(params: ReferenceParams?): CompletableFuture<MutableList<out Location>>? =
        lspService.references(params)?.typed()

    /**
     * No typed() cast is needed because LSPService's future already matches the declared Hover
     * type.
     */
    override fun hover(params: HoverParams?): CompletableFuture<Hover>? = lspService.hover(params)

    /**
     * The parameter is named position but holds the whole CompletionParams, which is passed on
     * unchanged.
     */
    override fun completion(
        position: CompletionParams?,
    ): CompletableFuture<Either<MutableList<CompletionItem>, CompletionList>>? =
        lspService.completion(position)?.typed()

    /**
     * Notifications have no reply, and each one is handed straight to LSPService on the caller's
     * thread.
     */
    override fun didOpen(params: DidOpenTextDocumentParams) {
        lspService.openDocument(params)
    }

    override fun didChange(params: DidChangeTextDocumentParams) {
        lspService.changeDocument(params)
    }

    override fun didClose(params: DidCloseTextDocumentParams) {
        lspService.didClose(params)
    }

    /**
     * Saves are accepted and dropped, so no LSPService call happens on save, and content updates
     * arrive only through didChange.
     */
    override fun didSave(params: DidSaveTextDocumentParams) = Unit

    private fun emptySemanticTokens(): SemanticTokens = SemanticTokens(emptyList())

    /**
     * LSPService returns the tokens themselves, not a future, so the work runs on the request
     * thread before completedFuture wraps it. A null result becomes a future completed with null.
     */
    override fun semanticTokensFull(params: SemanticTokensParams): CompletableFuture<SemanticTokens?> =
        CompletableFuture.completedFuture(lspService.semanticTokensFull(params))

    /**
     * Follows the same synchronous pattern, with the Either from LSPService choosing between a
     * full token set and a delta.
     */
    override fun semanticTokensFullDelta(
        params: SemanticTokensDeltaParams,
    ): CompletableFuture<Either<SemanticTokens, SemanticTokensDelta>> =
        CompletableFuture.completedFuture(lspService.semanticTokensFullDelta(params))

    /**
     * Code actions are not routed to LSPService, so the reply is whatever lsp4j's default
     * interface method gives.
     */
    override fun codeAction(params: CodeActionParams): CompletableFuture<MutableList<Either<Command, CodeAction>>> =
        super.codeAction(params)

    /**
     * This call has no safe call, so this path expects LSPService to return a future rather than
     * null.
     */
    override fun documentSymbol(
        params: DocumentSymbolParams,
    ): CompletableFuture<MutableList<Either<SymbolInformation, DocumentSymbol>>> =
        lspService.documentSymbol(params).typed()

    override fun foldingRange(params: FoldingRangeRequestParams): CompletableFuture<MutableList<FoldingRange>> =
        super.foldingRange(params)

    /**
     * Range requests follow the full-token pattern: they are computed synchronously, and the
     * result may be null.
     */
    override fun semanticTokensRange(params: SemanticTokensRangeParams): CompletableFuture<SemanticTokens?> =
        CompletableFuture.completedFuture(lspService.semanticTokensRange(params))

    /**
     * Nothing here is held per session, so disposal does nothing, unlike the workspace service,
     * which closes its event subscription.
     */
    override fun disposeSession() = Unit

    /**
     * LSPService answers with read-only lists; lsp4j declares Java (mutable) lists. The future is the
     * same object, only its declared element type differs.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> CompletableFuture<*>.typed(): CompletableFuture<T> = this as CompletableFuture<T>
}
