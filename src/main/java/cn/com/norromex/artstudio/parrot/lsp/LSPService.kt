/*
 * Bridges LSP requests to the Parrot interpreter for SysML and KerML documents. Open and change
 * notifications become TextDocumentParam values, which are interpreted up to semantic validation
 * before their diagnostics are published. The query requests (definition, highlight, references,
 * hover, completion, type hierarchy, document symbols and semantic tokens) read the interpreter
 * session's last result. Most of them capture one LspRequestSnapshot per request and use an
 * LspSymbolLocator to map a cursor to a symbol descriptor, then write internal uris in client form
 * through the session's project id. Shared state is small: tokenMap holds semantic tokens as delta
 * bases, and a deletion subscription stays open until disposeSession, while diagnostics and log
 * messages reach the client only through a DefaultLanguageServer.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.ParrotInterpreter
import cn.com.norromex.artstudio.parrot.ParrotRuntimeConfig
import cn.com.norromex.artstudio.parrot.SymbolRangeType
import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.di.server.ConnectSession
import cn.com.norromex.artstudio.parrot.event.EventBus
import cn.com.norromex.artstudio.parrot.event.lsp.InitializWorkspace
import cn.com.norromex.artstudio.parrot.event.lsp.LocateOnModelTree
import cn.com.norromex.artstudio.parrot.event.lsp.RefreshSysmlV2Text
import cn.com.norromex.artstudio.parrot.event.lsp.TextDocumentDeletionCompleted
import cn.com.norromex.artstudio.parrot.event.subscribe
import cn.com.norromex.artstudio.parrot.fir.getScope
import cn.com.norromex.artstudio.parrot.fir.binding.DeclarationBinding
import cn.com.norromex.artstudio.parrot.fir.binding.MembershipBinding
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.error.LspDiagnosticPrinter
import cn.com.norromex.artstudio.parrot.fir.scope.BaseScope
import cn.com.norromex.artstudio.parrot.fir.scope.ResolveContext
import cn.com.norromex.artstudio.parrot.fir.scope.ResolvePolicy
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolDescriptor
import cn.com.norromex.artstudio.parrot.fir.symbol.rangeFor
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.handle.InterpretOption
import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext
import cn.com.norromex.artstudio.parrot.interpreter.TextDocumentParam
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import cn.com.norromex.artstudio.parrot.interpreter.id.TextDocumentId
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretResult
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage
import cn.com.norromex.artstudio.parrot.model.LibraryLoader

import com.google.gson.JsonObject

import java.net.URI
import java.nio.file.Paths
import java.util.UUID
import java.util.concurrent.CompletableFuture

import org.eclipse.lsp4j.CompletionItem
import org.eclipse.lsp4j.CompletionList
import org.eclipse.lsp4j.CompletionParams
import org.eclipse.lsp4j.CompletionTriggerKind
import org.eclipse.lsp4j.DefinitionParams
import org.eclipse.lsp4j.DidChangeTextDocumentParams
import org.eclipse.lsp4j.DidCloseTextDocumentParams
import org.eclipse.lsp4j.DidOpenTextDocumentParams
import org.eclipse.lsp4j.DocumentHighlight
import org.eclipse.lsp4j.DocumentHighlightParams
import org.eclipse.lsp4j.DocumentSymbol
import org.eclipse.lsp4j.DocumentSymbolParams
import org.eclipse.lsp4j.Hover
import org.eclipse.lsp4j.HoverParams
import org.eclipse.lsp4j.InsertTextFormat
import org.eclipse.lsp4j.Location
import org.eclipse.lsp4j.LocationLink
import org.eclipse.lsp4j.MarkupContent
import org.eclipse.lsp4j.MessageParams
import org.eclipse.lsp4j.MessageType
import org.eclipse.lsp4j.Position
import org.eclipse.lsp4j.PublishDiagnosticsParams
import org.eclipse.lsp4j.ReferenceParams
import org.eclipse.lsp4j.SemanticTokens
import org.eclipse.lsp4j.SemanticTokensDelta
import org.eclipse.lsp4j.SemanticTokensDeltaParams
import org.eclipse.lsp4j.SemanticTokensEdit
import org.eclipse.lsp4j.SemanticTokensParams
import org.eclipse.lsp4j.SemanticTokensRangeParams
import org.eclipse.lsp4j.SymbolInformation
import org.eclipse.lsp4j.SymbolKind
import org.eclipse.lsp4j.TextDocumentContentChangeEvent
import org.eclipse.lsp4j.TypeDefinitionParams
import org.eclipse.lsp4j.TypeHierarchyItem
import org.eclipse.lsp4j.TypeHierarchyPrepareParams
import org.eclipse.lsp4j.TypeHierarchySubtypesParams
import org.eclipse.lsp4j.TypeHierarchySupertypesParams
import org.eclipse.lsp4j.jsonrpc.messages.Either
import org.eclipse.lsp4j.services.LanguageServer
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.EnumerationDefinition
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.InterfaceDefinition
import org.eclipse.syson.sysml.Subclassification
import org.eclipse.syson.sysml.VisibilityKind

/**
 * Each public method reads connectSession.runtimeConfig when it is called, so a configuration
 * change applies from the next request on. The document-changing methods catch Exception and log
 * it. The position-based queries and documentSymbol catch Throwable and answer with an empty or
 * null future, so an internal failure reaches the client as an empty result rather than an error
 * response.
 */
class LSPService(
    private val interpreter: ParrotInterpreter,
    private val server: LanguageServer,
    private val definitionTargetResolver: DefinitionTargetResolver,
    private val eventBus: EventBus,
    private val connectSession: ConnectSession,
) {
    /**
     * Converts interpreter Diagnostic lists into LSP diagnostics; publishDiagnostics and didOpen
     * both use this one instance.
     */
    private val lspDiagnosticPrinter = LspDiagnosticPrinter()
    /**
     * Maps each resultId to the last tokens sent under it, as the base for later delta requests.
     */
    private val tokenMap = HashMap<String, SemanticTokens>()
    /**
     * The subscription is kept so disposeSession can close it. After a deletion, diagnostics are
     * re-published from the last result, which no longer holds the deleted document.
     */
    private val deletionCompletedSubscription = eventBus.subscribe<TextDocumentDeletionCompleted> { event ->
        publishDiagnostics(
            interpretResult = interpreter.getInterpreterSession().lastResult,
            runtimeConfig = connectSession.runtimeConfig,
        )
        logMessage(MessageType.Log, "文件已删除(${event.uri})")
    }

    val textDocumentService: DefaultTextDocumentService = DefaultTextDocumentService(this)
    /**
     * The text document and sysml services are given this LSPService itself. The workspace service
     * instead gets the event bus and a callback that sends each of its messages to the client log
     * at MessageType.Log.
     */
    val workspaceService: DefaultWorkspaceService = DefaultWorkspaceService(eventBus) { message ->
        logMessage(MessageType.Log, message)
    }
    val sysmlService: DefaultSysmlService = DefaultSysmlService(this)

    /**
     * Builds the interpreter input for a newly opened document, taking the text whole from the
     * notification. The snapshot id pairs the uri with the client's version. Only a languageId of
     * exactly "kerml" sets isKerML, so any other id, including "KerML" in another case, is
     * interpreted with isKerML false.
     */
    private fun toTextDocumentParam(params: DidOpenTextDocumentParams): TextDocumentParam {
        val textDocumentSessionId = SourceSnapshotId(
            documentId = TextDocumentId(params.textDocument.uri),
            version = params.textDocument.version,
        )
        val nameSpaceId = extractNameSpaceId(params.textDocument.uri)
        val isKerMl = params.textDocument.languageId == "kerml"
        return TextDocumentParam(
            sourceSnapshotId = textDocumentSessionId,
            isKerML = isKerMl,
            text = params.textDocument.text,
            nameSpaceId = nameSpaceId,
        )
    }

    /**
     * Rebuilds the changed document's text by applying the notification's content changes to
     * originalText, which the caller takes from the last interpreter result. The snapshot id
     * carries the new version from the notification.
     */
    private fun toTextDocumentParam(
        params: DidChangeTextDocumentParams,
        originalText: String,
    ): TextDocumentParam {
        val textDocumentId = TextDocumentId(params.textDocument.uri)
        val textDocumentSessionId = SourceSnapshotId(
            documentId = textDocumentId,
            version = params.textDocument.version,
        )

        val nameSpaceId = extractNameSpaceId(params.textDocument.uri)

        // didChange carries no languageId, so the kind comes from the document id, unlike the open
        // path, which reads languageId.
        val isKerMl = textDocumentId.isKerML()
        return TextDocumentParam(
            sourceSnapshotId = textDocumentSessionId,
            isKerML = isKerMl,
            text = applyContentChanges(
                originalText = originalText,
                contentChanges = params.contentChanges,
                uri = params.textDocument.uri,
                version = params.textDocument.version,
            ),
            nameSpaceId = nameSpaceId,
        )
    }

    /**
     * Applies a batch of LSP content changes to a string in arrival order and returns the final
     * text; an empty batch returns originalText unchanged. The uri and version only serve to build
     * the temporary SourceFile that turns line and column positions into offsets against the
     * current text.
     */
    private fun applyContentChanges(
        originalText: String,
        contentChanges: List<TextDocumentContentChangeEvent>,
        uri: String,
        version: Int?,
    ): String {
        var currentText = originalText

        for (change in contentChanges) {
            // A change without a range replaces the whole document. Any earlier changes in the
            // batch are discarded.
            currentText = if (change.range == null) {
                change.text!!
            } else {
                // A new SourceFile is built for each change because each range refers to the text
                // left by the earlier changes in the same batch. The changes must be applied in
                // the order they arrive.
                val sourceFile = SourceFile(
                    SourceSnapshotId(
                        TextDocumentId(uri),
                        version,
                    ),
                    currentText,
                    false,
                    null,
                )
                // LSP positions are 0-based, while offsetOf takes 1-based line and column, hence
                // the +1. Position (0, 0) maps to line 1, column 1.
                val startOffset = sourceFile.offsetOf(
                    line = change.range.start.line + 1,
                    column = change.range.start.character + 1,
                )
                val endOffset = sourceFile.offsetOf(
                    line = change.range.end.line + 1,
                    column = change.range.end.character + 1,
                )
                // LSP ranges may arrive reversed or past the end of the text. Taking min and max
                // and clamping to [0, length] keeps the substring appends in bounds. For example,
                // start 10 and end 4 on a 6-char text become the range 4..6.
                val safeStart = minOf(startOffset, endOffset).coerceIn(0, currentText.length)
                val safeEnd = maxOf(startOffset, endOffset).coerceIn(0, currentText.length)
                // The capacity is the old length minus the removed span plus the inserted text.
                // For "abcdef" with offsets 2..4 replaced by "XY", the capacity is 6 - 2 + 2 = 6
                // and the text becomes "abXYef".
                buildString(currentText.length - (safeEnd - safeStart) + change.text.length) {
                    // The three appends copy the untouched head, the new text and the untouched
                    // tail; when safeStart equals safeEnd the change is a pure insertion.
                    append(currentText, 0, safeStart)
                    append(change.text)
                    append(currentText, safeEnd, currentText.length)
                }
            }
        }

        return currentText
    }

    private fun extractNameSpaceId(uri: String): String {
        // Non-file or malformed URIs fall back to the text after the last '/'.
        val fileName = runCatching {
            // Paths.get(URI) throws for URIs that no installed file system provider handles, which
            // sends control to the fallback. On this path the file name comes from the decoded
            // path, so "a%20b.sysml" becomes "a b.sysml", while the fallback keeps the raw text.
            Paths.get(URI(uri)).fileName.toString()
        }.getOrElse {
            uri.substringAfterLast('/')
        }
        // The last extension is removed. A name without a dot is returned whole, so "a.b.sysml"
        // gives "a.b" and "README" gives "README".
        return fileName.substringBeforeLast('.', fileName)
    }

    /**
     * Returns the library file name for uris whose path contains "/library/"; documentSymbol uses
     * it to fall back to a loaded library package. A URI that fails to parse, or whose path is
     * null, gives null.
     */
    private fun extractLibraryName(uri: String): String? {
        val path = runCatching {
            URI(uri).path
        }.getOrNull() ?: return null
        // Paths without "/library/" give blank text and so null. For example,
        // "/x/library/Base/ScalarValues.kerml" gives "ScalarValues".
        val libraryPath = path.substringAfter("/library/", missingDelimiterValue = "")
        if (libraryPath.isBlank()) {
            return null
        }
        val fileName = libraryPath.substringAfterLast('/')
        // A file name that is only an extension, such as ".kerml", strips to blank text and so
        // gives null.
        return fileName.substringBeforeLast('.', fileName).takeIf { it.isNotBlank() }
    }

    private fun canDoInterpret(interpreter: ParrotInterpreter, uri: String, version: Int): Boolean {
        val prefix = "file:///${connectSession.projectId}/"
        if (!uri.startsWith(prefix)) {
            return false
        }

        // fileName is everything after the prefix, so a uri in a subfolder keeps its folder names
        // here. Such a name cannot pass both the length check and the UUID check below, because a
        // '/' would fall inside the first 36 characters.
        val fileName = uri.substring(prefix.length)
        // A name of 42 characters is a 36-char UUID plus a 6-char ".sysml" or ".kerml" extension.
        // Any other file under the project prefix is not interpreted.
        if (fileName.length != 42 || (!fileName.endsWith(".sysml") && !fileName.endsWith(".kerml"))) {
            return false
        }

        // The first 36 characters are the candidate UUID; the remaining six were already checked
        // to be the extension.
        val textDocumentId = fileName.substring(0, 36)
        // UUID.fromString accepts non-canonical forms. The round trip through toString keeps only
        // the canonical 8-4-4-4-12 form. ignoreCase lets upper-case input pass, since toString
        // produces lower case.
        val isUuid = runCatching {
            UUID.fromString(textDocumentId)
        }.getOrNull()?.toString()?.equals(textDocumentId, ignoreCase = true) == true
        if (!isUuid) {
            return false
        }

        // A document already interpreted at this exact version is skipped, so a repeated open or
        // change does not re-run interpretation. An unknown uri gives null, which never equals the
        // version, so it is interpreted.
        val savedVersion = interpreter.getInterpreterSession().lastResult.getTextDocumentResults()
            .firstOrNull { it.id.documentId.uri == uri }
            ?.id
            ?.version
        // Example: a document stored at version 3 and opened again at version 3 gives false, while
        // version 4 gives true.
        return savedVersion != version
    }

    /**
     * Handles didOpen. It initialises the interpreter, filters the uri through canDoInterpret and
     * publishes the one-time workspace initialisation event. It then interprets the full text up
     * to semantic validation and publishes diagnostics. Failures are logged to the client and
     * printed, never rethrown.
     */
    fun openDocument(params: DidOpenTextDocumentParams) {
        val runtimeConfig = connectSession.runtimeConfig
        val uri = params.textDocument.uri
        val version = params.textDocument.version
        logMessage(MessageType.Log, "正在打开文件($uri, $version)")
        try {
            interpreter.initial()
            // The version check reads the last interpreter result, so it runs after initial().
            if (!canDoInterpret(interpreter, uri, version)) {
                logMessage(MessageType.Log, "不支持打开文件($uri, $version)")
                return
            }
            // The initialisation event goes out only after a document is accepted, so opening
            // files that canDoInterpret rejects never triggers it.
            publishInitializeWorkspaceIfNeeded()
            val textDocumentParam = toTextDocumentParam(params)
            // publishDiagnostics then sends parameters for every document the result lists, not
            // only the opened one.
            val result = interpreter.doInterpret(textDocumentParam, InterpretOption(endStage = InterpretStage.SemanticValidation))
            publishDiagnostics(result, runtimeConfig)
            logMessage(
                MessageType.Log,
                "文件已打开($uri, $version)，含有 ${result.all().size} 个报错",
            )
        } catch (e: Exception) {
            logMessage(
                MessageType.Error,
                "打开文件异常($uri, $version): ${e.message}",
            )
            e.printStackTrace()
        }
    }

    private fun publishInitializeWorkspaceIfNeeded() {
        // compareAndSet makes InitializWorkspace publish at most once per session, even if several
        // opens run at the same time.
        if (connectSession.workspaceInitializePublished.compareAndSet(false, true)) {
            eventBus.publish(InitializWorkspace)
        }
    }

    /**
     * Handles didChange like openDocument, but rebuilds the text from the last stored version and
     * never publishes the workspace initialisation event. Rejected uris, including a repeat of a
     * version that was already interpreted, are only logged.
     */
    fun changeDocument(params: DidChangeTextDocumentParams) {
        val runtimeConfig = connectSession.runtimeConfig
        val uri = params.textDocument.uri
        val version = params.textDocument.version
        logMessage(MessageType.Log, "正在修改文件 ($uri, $version)")
        try {
            interpreter.initial()
            if (!canDoInterpret(interpreter, uri, version)) {
                logMessage(MessageType.Log, "不支持修改文件($uri, $version)")
                return
            }
            // The base text comes from the last interpreter result. Changes are therefore applied
            // to whatever text was interpreted most recently for this uri.
            val lastResult = interpreter.getInterpreterSession().lastResult
            // The lookup key carries the uri only, so the stored text is found whatever version it
            // was saved under.
            val textDocumentSessionId = TextDocumentId(params.textDocument.uri)
            val textDocumentResult = lastResult.getTextDocumentResult(textDocumentSessionId)
            // With no earlier result for this uri, ranged changes are applied to empty text. Only
            // a full-text change then yields the real content.
            val originalText = textDocumentResult?.sourceFile?.text ?: ""
            val textDocumentParam = toTextDocumentParam(params, originalText)
            val result = interpreter.doInterpret(textDocumentParam, InterpretOption(endStage = InterpretStage.SemanticValidation))
            publishDiagnostics(result, runtimeConfig)
            logMessage(
                MessageType.Log,
                "修改文件完成 ($uri, $version)，含有 ${result.all().size} 个报错",
            )
        } catch (e: Exception) {
            logMessage(
                MessageType.Error,
                "修改文件异常 ($uri, $version): ${e.message}",
            )
            e.printStackTrace()
        }
    }

    fun didClose(params: DidCloseTextDocumentParams) {
    }

    /**
     * Although it receives close parameters, this method removes the uri from the interpreter. It
     * republishes diagnostics for the documents left in the returned result, then sends an empty
     * diagnostic list for the deleted uri so the client drops its markers.
     */
    fun didDelete(params: DidCloseTextDocumentParams) {
        val uri = params.textDocument.uri
        try {
            // A null result means nothing was deleted, so no diagnostics are published.
            val result = interpreter.deleteDocument(TextDocumentId(uri)) ?: return
            publishDiagnostics(result, connectSession.runtimeConfig)
            (server as? DefaultLanguageServer)?.getLanguageClient()
                ?.publishDiagnostics(PublishDiagnosticsParams(uri, emptyList()))
            // The empty publish above runs after the others and carries no version, so it clears
            // whatever the client still shows for the deleted uri.
            logMessage(MessageType.Log, "文件已删除(${uri})")
        } catch (e: Exception) {
            logMessage(MessageType.Error, "删除文件异常(${uri}): ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * After this call, TextDocumentDeletionCompleted events no longer republish diagnostics
     * through this instance. tokenMap and the interpreter are left as they are.
     */
    fun disposeSession() {
        deletionCompletedSubscription.close()
    }

    /**
     * Computes every semantic token for a document from the AST in the last interpreter result.
     * Each call gets a fresh random resultId, and its tokens are stored in tokenMap under it, so
     * the client can later ask for a delta against them. A missing AST gives tokens without a
     * resultId, and these are not stored.
     */
    fun semanticTokensFull(params: SemanticTokensParams): SemanticTokens {
        val runtimeConfig = connectSession.runtimeConfig
        logMessage(MessageType.Log, "正在计算文件展示信息-全量 (${params.textDocument.uri})")
        val resultId = UUID.randomUUID().toString()
        val interpreterSession = interpreter.getInterpreterSession()
        val lastResult = interpreterSession.lastResult
        val textDocumentSessionId = TextDocumentId(params.textDocument.uri)
        val textDocumentResult = lastResult.getTextDocumentResult(textDocumentSessionId)
        val astNode = textDocumentResult?.astNode
        if (astNode == null) {
            logMessage(MessageType.Error, "计算文件展示信息-全量 异常 (${params.textDocument.uri})：获取文本抽象语义树为空")
            return SemanticTokens(emptyList())
        }

        // The visitor works with the last request context, which belongs with the lastResult read
        // above.
        val context = interpreterSession.lastRequestContext
        val builderVisitor = SemanticTokensBuilderVisitor(
            context = context,
            runtimeConfig = runtimeConfig,
        )
        try {
            // If the visitor throws partway, the error is logged and the method still returns
            // builderVisitor.encodedTokens(), so the client receives whatever the visitor
            // produced.
            builderVisitor.accept(astNode)
        } catch (e: Exception) {
            logMessage(MessageType.Error, "计算文件展示信息-全量 异常 (${params.textDocument.uri})：${e.message}")
            e.printStackTrace()
        }
        val result = SemanticTokens(resultId, builderVisitor.encodedTokens())
        // Storing the result under its resultId is what lets semanticTokensFullDelta find a base
        // for this id later.
        tokenMap[resultId] = result
        logMessage(MessageType.Log, "完成计算文件展示信息-全量 (${params.textDocument.uri})")
        return result
    }

    /**
     * Answers a delta request. It looks up the tokens last sent under previousResultId, recomputes
     * the full tokens from the current AST, and returns the edits between the two. An unknown
     * previous id or a missing AST gives empty full tokens on the left side of the Either.
     */
    fun semanticTokensFullDelta(params: SemanticTokensDeltaParams): Either<SemanticTokens, SemanticTokensDelta> {
        val runtimeConfig = connectSession.runtimeConfig
        logMessage(MessageType.Log, "正在计算展示信息-增量 (${params.textDocument.uri})")
        // Only semanticTokensFull adds new keys. An id unknown to this map gets full empty tokens
        // instead of a delta.
        val oldResult = tokenMap[params.previousResultId]
        if (oldResult == null) {
            logMessage(MessageType.Error, "计算展示信息-增量 异常 (${params.textDocument.uri})：为获取到原计算结果，无法增量计算")
            // Full tokens on the left side tell the client to replace everything it holds, here
            // with an empty set.
            return Either.forLeft(emptySemanticTokens())
        }
        val interpreterSession = interpreter.getInterpreterSession()
        val lastResult = interpreterSession.lastResult
        val textDocumentSessionId = TextDocumentId(params.textDocument.uri)
        val textDocumentResult = lastResult.getTextDocumentResult(textDocumentSessionId)
        val astNode = textDocumentResult?.astNode
        if (astNode == null) {
            logMessage(MessageType.Error, "计算文件展示信息-增量 异常 (${params.textDocument.uri})：获取文本抽象语义树为空")
            return Either.forLeft(emptySemanticTokens())
        }

        val context = interpreterSession.lastRequestContext
        val builderVisitor = SemanticTokensBuilderVisitor(
            context = context,
            runtimeConfig = runtimeConfig,
        )
        try {
            builderVisitor.accept(astNode)
        } catch (e: Exception) {
            logMessage(MessageType.Error, "计算文件展示信息-增量 异常 (${params.textDocument.uri})：${e.message}")
            e.printStackTrace()
        }
        // The delta result keeps the client's previousResultId rather than a new id. Writing it
        // back under the same key lets the next delta request find it in tokenMap.
        val result = SemanticTokens(params.previousResultId, builderVisitor.encodedTokens())
        // Entries are stored under their own resultId, so a mismatch means the map entry does not
        // belong to this id. In that case full tokens are returned instead of edits.
        if (oldResult.resultId != params.previousResultId) {
            logMessage(MessageType.Error, "计算文件展示信息-增量 异常 (${params.textDocument.uri})：当前id 与 原计算结果id 不一致")
            // On a mismatch the new tokens go back in full under previousResultId, and tokenMap
            // keeps its old entry.
            return Either.forLeft(SemanticTokens(result.resultId, result.data))
        }

        // The edits are computed against the stored data before the map is updated. Updating first
        // would compare the new tokens with themselves and send no edits.
        val edits = buildDeltaEdits(oldResult.data, result.data)
        // The delta carries the same previousResultId as its resultId, so the client keeps using
        // one id across a chain of delta requests.
        val delta = SemanticTokensDelta(edits, result.resultId)
        tokenMap[params.previousResultId] = result
        logMessage(MessageType.Log, "完成计算文件展示信息-增量 (${params.textDocument.uri})")
        return Either.forRight(delta)
    }

    /**
     * Computes tokens for a client range only. The result gets a new resultId but is never stored
     * in tokenMap, so a later delta request naming that id finds no base.
     */
    fun semanticTokensRange(params: SemanticTokensRangeParams): SemanticTokens {
        val runtimeConfig = connectSession.runtimeConfig
        logMessage(MessageType.Log, "正在计算展示信息-部分 (${params.textDocument.uri})")
        val resultId = UUID.randomUUID().toString()
        val interpreterSession = interpreter.getInterpreterSession()
        val lastResult = interpreterSession.lastResult
        val textDocumentSessionId = TextDocumentId(params.textDocument.uri)
        val textDocumentResult = lastResult.getTextDocumentResult(textDocumentSessionId)
        val astNode = textDocumentResult?.astNode
        if (astNode == null) {
            logMessage(MessageType.Error, "计算文件展示信息-部分 异常 (${params.textDocument.uri})：获取文本抽象语义树为空")
            return SemanticTokens(emptyList())
        }
        // The source file comes from the root AST node's range. It turns the LSP line and
        // character range into offsets.
        val sourceRange = astNode.sourceRange
        val sourceFile = sourceRange?.sourceFile
        if (sourceFile == null) {
            logMessage(MessageType.Error, "计算文件展示信息-部分 异常 (${params.textDocument.uri})：获取抽象语义树对应原始文件为空")
            return SemanticTokens(emptyList())
        }

        // An empty offset range ends the request with empty tokens before any AST walk.
        val requestedRange = params.range.toLspOffsetRange(sourceFile)
        if (requestedRange.isEmpty()) {
            logMessage(MessageType.Error, "计算文件展示信息-部分 异常 (${params.textDocument.uri})：当前选中范围在原始文件中未找到或不合法(${params.range})")
            return SemanticTokens(emptyList())
        }

        val context = interpreterSession.lastRequestContext
        // This is the same visitor as in the full request, given requestedRange as its filter; the
        // whole AST is still passed to accept.
        val builderVisitor = SemanticTokensBuilderVisitor(
            context = context,
            rangeFilter = requestedRange,
            runtimeConfig = runtimeConfig,
        )
        try {
            builderVisitor.accept(astNode)
        } catch (e: Exception) {
            logMessage(MessageType.Error, "计算文件展示信息-部分 异常 (${params.textDocument.uri})：${e.message}")
            e.printStackTrace()
        }
        val result = SemanticTokens(resultId, builderVisitor.encodedTokens())
        logMessage(MessageType.Log, "完成计算文件展示信息-部分 (${params.textDocument.uri})")
        return result
    }

    /**
     * Resolves go-to-definition. After the null checks it captures one snapshot and finds the
     * bound name under the cursor using the snapshot's symbolRangeType. It then asks
     * definitionTargetResolver for the target range and returns at most one Location. Missing
     * input, an unbound position or any thrown error all give an empty list.
     */
    fun definition(params: DefinitionParams?): CompletableFuture<Either<List<Location>, List<LocationLink>>>? {
        val runtimeConfig = connectSession.runtimeConfig
        return try {
            if (params == null) {
                logMessage(MessageType.Log, "计算跳转目标：传入参数为空")
                return emptyDefinitionFuture()
            }
            val textDocument = params.textDocument
            if (textDocument == null) {
                logMessage(MessageType.Log, "计算跳转目标：传入参数 textDocument 为空")
                return emptyDefinitionFuture()
            }
            val position = params.position
            if (position == null) {
                logMessage(MessageType.Log, "计算跳转目标：传入参数 position 为空")
                return emptyDefinitionFuture()
            }
            val uri = textDocument.uri
            if (uri.isNullOrBlank()) {
                logMessage(MessageType.Log, "计算跳转目标：传入参数 textDocument.uri 为空")
                return emptyDefinitionFuture()
            }

            // Every later lookup in this request reads from this one snapshot object, so the
            // document, indexes and sources used agree with each other.
            val snapshot = LspRequestSnapshot.capture(interpreter, runtimeConfig)
            val symbolHit = locateCurrentDescriptor(
                snapshot = snapshot,
                uri = uri,
                position = position,
                rangeType = snapshot.symbolRangeType,
            )
            if (symbolHit == null) {
                logMessage(MessageType.Log, "计算跳转目标 ($uri)：当前位置没有已绑定的名称($position)")
                return emptyDefinitionFuture()
            }

            // A target outside the snapshot's sources gives no location, since it could not be
            // opened from this snapshot.
            val target = definitionTargetResolver.resolve(
                symbolHit,
                snapshot.context,
                snapshot.symbolRangeType,
            )?.takeIf(snapshot.sources::contains)
            if (target == null) {
                logMessage(MessageType.Log, "计算跳转目标 ($uri)：目标没有可用的源码范围")
                return emptyDefinitionFuture()
            }
            // The location is built with the project id, as every location and item uri in this
            // class is.
            val locations = listOf(target.toLspLocation(connectSession.projectId))
            logMessage(MessageType.Log, "计算跳转目标 完成 ($uri)")
            // Only the Location side of the Either is used; LocationLink lists are never returned.
            CompletableFuture.completedFuture(Either.forLeft(locations))
        } catch (t: Throwable) {
            logMessage(MessageType.Error, "计算跳转目标 异常：${t.stackTraceToString()}")
            emptyDefinitionFuture()
        }
    }

    /**
     * Highlights occurrences of the bound name under the cursor within its own file: the
     * declaration when it is declared there, plus every reference range in that file. An
     * unresolved document returns an empty list without a log line, unlike the other empty cases.
     */
    fun documentHighlight(params: DocumentHighlightParams?): CompletableFuture<List<DocumentHighlight>>? {
        val runtimeConfig = connectSession.runtimeConfig
        return try {
            logMessage(MessageType.Log, "正在计算高亮目标")
            if (params == null) {
                logMessage(MessageType.Log, "计算高亮目标：传入参数为空")
                return CompletableFuture.completedFuture(emptyList())
            }
            val textDocument = params.textDocument
            if (textDocument == null) {
                logMessage(MessageType.Log, "计算高亮目标：传入参数 textDocument 为空")
                return CompletableFuture.completedFuture(emptyList())
            }
            val position = params.position
            if (position == null) {
                logMessage(MessageType.Log, "计算高亮目标：传入参数 position 为空")
                return CompletableFuture.completedFuture(emptyList())
            }
            val uri = textDocument.uri
            if (uri.isNullOrBlank()) {
                logMessage(MessageType.Log, "计算高亮目标：传入参数 textDocument.uri 为空")
                return CompletableFuture.completedFuture(emptyList())
            }

            val snapshot = LspRequestSnapshot.capture(interpreter, runtimeConfig)
            val document = snapshot.resolveDocument(uri, connectSession.projectId)
                ?: return CompletableFuture.completedFuture(emptyList())
            val current = locateCurrentDescriptor(
                snapshot = snapshot,
                uri = uri,
                position = position,
                rangeType = snapshot.symbolRangeType,
            )?.descriptor ?: run {
                logMessage(MessageType.Log, "计算高亮目标完成 ($uri)：当前位置没有已绑定的名称($position)")
                return CompletableFuture.completedFuture(emptyList())
            }

            // The declaration is highlighted only when it is in this same file.
            val declarationRange = current.rangeFor(snapshot.symbolRangeType)
                ?.takeIf { it.sourceFile === document.sourceFile }
            // Ranges are kept by reference identity of their SourceFile, so only ranges pointing
            // at the exact object the document resolves to count. The declaration comes first,
            // distinctBy keeps the first of equal ranges, and the sort orders by start and then
            // end. For a declaration at 10..13 with references at 40..43 and 10..13, the result is
            // 10..13 then 40..43, with no highlight kind set.
            val highlights = sequenceOf(declarationRange)
                .filterNotNull()
                .plus(
                    snapshot.referenceIndex.findRefsByElementId(current.elementId)
                        .asSequence()
                        .filter { range -> range.sourceFile === document.sourceFile },
                )
                .distinctBy { range -> Triple(range.sourceFile, range.startOffset, range.endOffset) }
                .sortedWith(compareBy<SourceRange>(SourceRange::startOffset, SourceRange::endOffset))
                .map { range -> DocumentHighlight(range.toLspRange()) }
                .toList()
            logMessage(MessageType.Log, "完成计算高亮目标 ($uri)，共 ${highlights.size} 个结果")
            CompletableFuture.completedFuture(highlights)
        } catch (t: Throwable) {
            logMessage(MessageType.Error, "计算高亮目标 异常：${t.stackTraceToString()}")
            CompletableFuture.completedFuture(emptyList())
        }
    }

    /**
     * Sends the element under the cursor to the model tree instead of answering the client. It
     * locates the bound name with SOURCE_RANGE, not the snapshot's range type used by definition
     * and references, and publishes LocateOnModelTree with the element id. Every failure ends with
     * a log line and no event.
     */
    fun locateOnModelTree(params: DefinitionParams?) {
        val runtimeConfig = connectSession.runtimeConfig
        logMessage(MessageType.Log, "正在从文本定位到模型树节点")
        try {
            if (params == null) {
                logMessage(MessageType.Log, "从文本定位到模型树节点：传入参数为空")
                return
            }
            val textDocument = params.textDocument
            if (textDocument == null) {
                logMessage(MessageType.Log, "从文本定位到模型树节点：传入参数 textDocument 为空")
                return
            }
            val position = params.position
            if (position == null) {
                logMessage(MessageType.Log, "从文本定位到模型树节点：传入参数 position 为空")
                return
            }
            val uri = textDocument.uri
            if (uri.isNullOrBlank()) {
                logMessage(MessageType.Log, "从文本定位到模型树节点：传入参数 textDocument.uri 为空")
                return
            }

            val snapshot = LspRequestSnapshot.capture(interpreter, runtimeConfig)
            val current = locateCurrentDescriptor(
                snapshot = snapshot,
                uri = uri,
                position = position,
                rangeType = SymbolRangeType.SOURCE_RANGE,
            )?.descriptor
            if (current == null) {
                logMessage(MessageType.Log, "从文本定位到模型树节点 ($uri)：当前位置没有已绑定的名称($position)")
                return
            }
            val elementId = current.elementId
            // A blank element id stops here, so the event is never published without one.
            if (elementId.isBlank()) {
                logMessage(MessageType.Log, "从文本定位到模型树节点 ($uri)：当前名称没有 elementId")
                return
            }
            logMessage(MessageType.Log, "从文本定位到模型树节点 ($uri)：发送定位事件")

            // Without a DefaultLanguageServer, the event carries an empty client id.
            val modelTreeClientId = (server as? DefaultLanguageServer)?.getModelTreeClientId() ?: ""
            eventBus.publish(LocateOnModelTree(elementId, modelTreeClientId))
        } catch (t: Throwable) {
            logMessage(MessageType.Error, "从文本定位到模型树节点 异常: ${t.stackTraceToString()}")
        }
    }

    /**
     * Lists the symbols of one file as a flat list of DocumentSymbol entries, each on the right
     * side of the Either; symbolFind does the walk. Input problems, an unresolved document or a
     * missing symbol all return an empty list.
     */
    fun documentSymbol(params: DocumentSymbolParams?): CompletableFuture<List<Either<SymbolInformation, DocumentSymbol>>> {
        val runtimeConfig = connectSession.runtimeConfig
        logMessage(MessageType.Log, "正在处理文本符号")
        try {
            val textDocument = params?.textDocument
            if (textDocument == null) {
                logMessage(MessageType.Error, "处理文本符号 异常：传入参数或 textDocument 为空")
                return CompletableFuture.completedFuture(ArrayList())
            }
            val uri = textDocument.uri
            if (uri.isNullOrBlank()) {
                logMessage(MessageType.Error, "处理文本符号 异常：传入参数 textDocument.uri 为空")
                return CompletableFuture.completedFuture(ArrayList())
            }

            val snapshot = LspRequestSnapshot.capture(interpreter, runtimeConfig)
            val document = snapshot.resolveDocument(uri, connectSession.projectId) ?: run {
                logMessage(MessageType.Error, "处理文本符号 异常 ($uri)：根据 uri 未获取到当前工作区解析结果")
                return CompletableFuture.completedFuture(ArrayList())
            }

            val textDocumentResult = document.textDocumentResult
            // A document without its own symbol falls back to a library package named after the
            // file under "/library/". When that also fails, the result is empty.
            val symbol: Element = textDocumentResult?.symbol ?: run {
                val libraryName = extractLibraryName(uri)
                val libraryPackage = libraryName?.let(LibraryLoader::getLibraryPackage)
                if (libraryPackage != null) {
                    libraryPackage
                } else {
                    logMessage(MessageType.Error, "处理文本符号 异常 ($uri)：获取文本 symbol 为空")
                    return CompletableFuture.completedFuture(ArrayList())
                }
            }

            val returnValue = ArrayList<Either<SymbolInformation, DocumentSymbol>>()
            // symbolFind keeps only entries whose ranges lie in document.sourceFile, so a library
            // package fallback yields entries only where its ranges point at this file.
            symbolFind(symbol, returnValue, snapshot.context, document.sourceFile, SymbolRangeType.SOURCE_RANGE)

            logMessage(MessageType.Log, "完成处理文本符号")
            return CompletableFuture.completedFuture(returnValue)
        } catch (t: Throwable) {
            logMessage(MessageType.Error, "处理文本符号 异常：${t.stackTraceToString()}")
            return CompletableFuture.completedFuture(ArrayList())
        }
    }

    /**
     * Starts a type hierarchy by locating the name under the cursor with SELECTION_RANGE. It
     * requires a Classifier with a non-blank qualified name and element id, and returns one item
     * built from the descriptor chosen for the current sources. Anything else gives an empty list.
     */
    fun prepareTypeHierarchy(params: TypeHierarchyPrepareParams?): CompletableFuture<List<TypeHierarchyItem>>? {
        val runtimeConfig = connectSession.runtimeConfig
        return try {
            logMessage(MessageType.Log, "正在准备类型层级")
            if (params == null) {
                logMessage(MessageType.Log, "准备类型层级：传入参数为空")
                return emptyTypeHierarchyFuture()
            }
            val textDocument = params.textDocument
            if (textDocument == null) {
                logMessage(MessageType.Log, "准备类型层级：传入参数 textDocument 为空")
                return emptyTypeHierarchyFuture()
            }
            val position = params.position
            if (position == null) {
                logMessage(MessageType.Log, "准备类型层级：传入参数 position 为空")
                return emptyTypeHierarchyFuture()
            }
            val uri = textDocument.uri
            if (uri.isNullOrBlank()) {
                logMessage(MessageType.Log, "准备类型层级：传入参数 textDocument.uri 为空")
                return emptyTypeHierarchyFuture()
            }

            val snapshot = LspRequestSnapshot.capture(interpreter, runtimeConfig)
            val current = locateCurrentDescriptor(
                snapshot = snapshot,
                uri = uri,
                position = position,
                rangeType = SymbolRangeType.SELECTION_RANGE,
            )?.descriptor
            if (current == null) {
                logMessage(MessageType.Log, "准备类型层级 完成 ($uri)：当前选中位置没有已绑定的类型层级目标($position)")
                return emptyTypeHierarchyFuture()
            }
            // Features and other non-classifier elements stop here, since supertypes and subtypes
            // are read from Classifier relationships.
            val classifier = current.symbol
            if (classifier !is Classifier) {
                logMessage(MessageType.Log, "准备类型层级 完成 ($uri)：当前目标不是 Classifier")
                return emptyTypeHierarchyFuture()
            }

            val qualifiedName = current.id.qualifiedName
            val elementId = current.elementId
            // Both parts are required because they become the item's data, the identity that later
            // supertype and subtype requests read back.
            if (qualifiedName.isBlank() || elementId.isBlank()) {
                return emptyTypeHierarchyFuture()
            }
            // The located descriptor is re-selected among all descriptors with the same qualified
            // name and element id, so the item is built from the one selectCurrentDescriptor picks
            // for the current sources.
            val descriptor = snapshot.sources.selectCurrentDescriptor(
                snapshot.symbolIndex.descriptors()
                    .asSequence()
                    .filter { descriptor ->
                        descriptor.id.qualifiedName == qualifiedName && descriptor.elementId == elementId
                    },
                connectSession.projectId,
                SymbolRangeType.SELECTION_RANGE,
            ) ?: return emptyTypeHierarchyFuture()
            // createTypeHierarchyItem can still refuse the descriptor, for example when its
            // selection range lies outside the current sources.
            val item = createTypeHierarchyItem(descriptor, snapshot.sources) ?: return emptyTypeHierarchyFuture()
            logMessage(MessageType.Log, "准备类型层级 完成 ($uri -> ${item.uri})，共 1 个结果")
            CompletableFuture.completedFuture(listOf(item))
        } catch (t: Throwable) {
            logMessage(MessageType.Error, "准备类型层级 异常：${t.stackTraceToString()}")
            emptyTypeHierarchyFuture()
        }
    }

    /**
     * Lists the direct supertypes of the item. The identity stored in item.data is looked up again
     * in a fresh snapshot, and the classifier's explicit subclassifications give the parent
     * identities. Each parent becomes an item from the descriptor chosen for the current sources.
     * Stale or corrupt data, or a target no longer present, gives an empty list.
     */
    fun typeHierarchySupertypes(params: TypeHierarchySupertypesParams?): CompletableFuture<List<TypeHierarchyItem>>? {
        val runtimeConfig = connectSession.runtimeConfig
        return try {
            logMessage(MessageType.Log, "正在解析类型层级父类型")
            val item = params?.item
            if (item == null) {
                logMessage(MessageType.Log, "解析类型层级父类型：传入参数或 item 为空")
                return emptyTypeHierarchyFuture()
            }
            val child = typeHierarchyIdentity(item) ?: run {
                logMessage(MessageType.Log, "解析类型层级父类型：item.data 缺失或损坏")
                return emptyTypeHierarchyFuture()
            }

            val snapshot = LspRequestSnapshot.capture(interpreter, runtimeConfig)
            val descriptors = snapshot.symbolIndex.descriptors()
            val current = snapshot.sources.selectCurrentDescriptor(
                descriptors.asSequence()
                    .filter { descriptor ->
                        descriptor.id.qualifiedName == child.first && descriptor.elementId == child.second
                    },
                connectSession.projectId,
                SymbolRangeType.SELECTION_RANGE,
            )
            if (current == null) {
                logMessage(MessageType.Log, "解析类型层级父类型 完成 (${child.first})：当前快照中未找到目标")
                return emptyTypeHierarchyFuture()
            }
            // If the identity now names a descriptor whose symbol is not a Classifier, this cast
            // throws and the catch below answers with an empty list.
            val classifier = current.symbol as Classifier
            // The linked set removes duplicate parents and keeps their declaration order for the
            // output.
            val parents = linkedSetOf<Pair<String, String>>()
            // Example: a classifier A that specializes B, then C, then B again gives the parents B
            // and C, in that order.
            classifier.ownedRelationship.forEach { relationship ->
                val subclassification = relationship as? Subclassification ?: return@forEach
                // Only explicit subclassifications whose subclassifier is this classifier count.
                // Implied ones, those owned for another subclassifier, and self-references are
                // skipped.
                if (subclassification.isIsImplied || subclassification.subclassifier !== classifier) {
                    return@forEach
                }
                val parent = subclassification.superclassifier ?: return@forEach
                if (parent === classifier) {
                    return@forEach
                }
                // A parent with no descriptor in the symbol index is skipped, and so is one whose
                // qualified name or element id is blank.
                val descriptor = snapshot.symbolIndex.get(parent) ?: return@forEach
                val identity = Pair(descriptor.id.qualifiedName, descriptor.elementId)
                if (identity.first.isNotBlank() && identity.second.isNotBlank()) {
                    parents.add(identity)
                }
            }
            // Several descriptors can share one identity, so all of them are collected and
            // selectCurrentDescriptor picks one per parent.
            val parentCandidates = HashMap<Pair<String, String>, MutableList<FirSymbolDescriptor>>()
            // One pass over all descriptors fills every candidate list, so the index is not
            // scanned once per parent.
            for (descriptor in descriptors) {
                if (descriptor.symbol is Classifier) {
                    val identity = Pair(descriptor.id.qualifiedName, descriptor.elementId)
                    if (identity in parents) {
                        parentCandidates.getOrPut(identity) { mutableListOf() }.add(descriptor)
                    }
                }
            }

            // Items follow the order of parents; a parent whose candidates yield no descriptor or
            // no item is dropped without a placeholder.
            val items = parents.mapNotNull { parent ->
                snapshot.sources.selectCurrentDescriptor(
                    parentCandidates[parent].orEmpty().asSequence(),
                    connectSession.projectId,
                    SymbolRangeType.SELECTION_RANGE,
                )?.let { createTypeHierarchyItem(it, snapshot.sources) }
            }
            logMessage(MessageType.Log, "解析类型层级父类型 完成 (${child.first})，共 ${items.size} 个结果")
            CompletableFuture.completedFuture(items)
        } catch (t: Throwable) {
            logMessage(MessageType.Error, "解析类型层级父类型 异常：${t.stackTraceToString()}")
            emptyTypeHierarchyFuture()
        }
    }

    /**
     * Lists the direct subtypes of the item, starting from the parent found again by its identity.
     * Every reference to that parent in the current sources is mapped to its first enclosing
     * classifier. A candidate is kept only if it explicitly subclassifies the parent, and the
     * result is sorted for a stable order. Any failure gives an empty list.
     */
    fun typeHierarchySubtypes(params: TypeHierarchySubtypesParams?): CompletableFuture<List<TypeHierarchyItem>>? {
        val runtimeConfig = connectSession.runtimeConfig
        return try {
            logMessage(MessageType.Log, "正在解析类型层级子类型")
            val item = params?.item
            if (item == null) {
                logMessage(MessageType.Log, "解析类型层级子类型：传入参数或 item 为空")
                return emptyTypeHierarchyFuture()
            }
            val parent = typeHierarchyIdentity(item) ?: run {
                logMessage(MessageType.Log, "解析类型层级子类型：item.data 缺失或损坏")
                return emptyTypeHierarchyFuture()
            }

            val snapshot = LspRequestSnapshot.capture(interpreter, runtimeConfig)
            val descriptors = snapshot.symbolIndex.descriptors()
            val current = snapshot.sources.selectCurrentDescriptor(
                descriptors.asSequence()
                    .filter { descriptor ->
                        descriptor.id.qualifiedName == parent.first && descriptor.elementId == parent.second
                    },
                connectSession.projectId,
                SymbolRangeType.SELECTION_RANGE,
            )
            if (current == null) {
                logMessage(MessageType.Log, "解析类型层级子类型 完成 (${parent.first})：当前快照中未找到目标")
                return emptyTypeHierarchyFuture()
            }

            // Subtypes are found through references to the parent. Each reference range is
            // considered once, and each enclosing classifier identity is checked once, even when
            // it refers to the parent several times.
            val seenReferences = hashSetOf<Triple<SourceFile, Int, Int>>()
            val checkedChildren = hashSetOf<Pair<String, String>>()
            // The references are searched by the parent's element id, which equals parent.second
            // because of the filter above.
            val subtypeCandidates = snapshot.referenceIndex.findRefsByElementId(current.elementId)
                .filter(snapshot.sources::contains)
                .mapNotNull { range ->
                    val key = Triple(range.sourceFile, range.startOffset, range.endOffset)
                    if (!seenReferences.add(key)) {
                        return@mapNotNull null
                    }
                    // Only the first enclosing descriptor that is a Classifier is taken as the
                    // candidate subtype.
                    val descriptor = snapshot.symbolIndex.findEnclosingDescriptors(range).firstOrNull { it.symbol is Classifier } ?: return@mapNotNull null
                    val identity = Pair(descriptor.id.qualifiedName, descriptor.elementId)
                    // Through checkedChildren, a classifier that refers to the parent several
                    // times is tested only once, and blank identities never become candidates.
                    if (identity.first.isBlank() || identity.second.isBlank() || !checkedChildren.add(identity)) {
                        return@mapNotNull null
                    }
                    val childClassifier = descriptor.symbol as Classifier
                    // A candidate is kept only if it directly and explicitly subclassifies the
                    // parent. A reference in a feature type or another relationship does not make
                    // it a subtype.
                    val direct = childClassifier.ownedRelationship.any { relationship ->
                        val subclassification = relationship as? Subclassification ?: return@any false
                        if (subclassification.isIsImplied || subclassification.subclassifier !== childClassifier) {
                            return@any false
                        }
                        // The superclassifier must itself be a Classifier with an index entry. Its
                        // identity is then compared with the parent identity by value, not by
                        // object reference.
                        val superDescriptor = (subclassification.superclassifier as? Classifier)
                            ?.let(snapshot.symbolIndex::get)
                        superDescriptor != null &&
                            superDescriptor.id.qualifiedName == parent.first &&
                            superDescriptor.elementId == parent.second
                    }
                    descriptor.takeIf { direct }
                }

            // Sorting by client uri, then offsets, then identity gives a stable order. Descriptors
            // without a selection range sort after the others in the same uri, through
            // Int.MAX_VALUE.
            val items = subtypeCandidates
                .sortedWith(
                    compareBy<FirSymbolDescriptor>(
                        { descriptor ->
                            descriptor.rangeFor(SymbolRangeType.SELECTION_RANGE)
                                ?.sourceFile
                                ?.id
                                ?.uri
                                ?.toLspClientUri(connectSession.projectId)
                        },
                        { descriptor ->
                            descriptor.rangeFor(SymbolRangeType.SELECTION_RANGE)?.startOffset ?: Int.MAX_VALUE
                        },
                        { descriptor ->
                            descriptor.rangeFor(SymbolRangeType.SELECTION_RANGE)?.endOffset ?: Int.MAX_VALUE
                        },
                        { descriptor -> descriptor.id.qualifiedName },
                        { descriptor -> descriptor.elementId },
                    ),
                )
                .mapNotNull { descriptor -> createTypeHierarchyItem(descriptor, snapshot.sources) }
            logMessage(MessageType.Log, "解析类型层级子类型 完成 (${parent.first})，共 ${items.size} 个结果")
            CompletableFuture.completedFuture(items)
        } catch (t: Throwable) {
            logMessage(MessageType.Error, "解析类型层级子类型 异常：${t.stackTraceToString()}")
            emptyTypeHierarchyFuture()
        }
    }

    /**
     * Jumps from a Feature to its types. The feature under the cursor is found with
     * SELECTION_RANGE and re-selected by identity for the current sources.
     * definitionTargetResolver then lists its types, and each distinct type becomes at most one
     * Location. Non-features, unbound positions and features without resolvable types give an
     * empty list.
     */
    fun typeDefinition(params: TypeDefinitionParams?): CompletableFuture<Either<List<Location>, List<LocationLink>>>? {
        val runtimeConfig = connectSession.runtimeConfig
        return try {
            if (params == null) {
                logMessage(MessageType.Log, "计算类型定义跳转目标：传入参数为空")
                return emptyDefinitionFuture()
            }
            val textDocument = params.textDocument
            if (textDocument == null) {
                logMessage(MessageType.Log, "计算类型定义跳转目标：传入参数 textDocument 为空")
                return emptyDefinitionFuture()
            }
            val position = params.position
            if (position == null) {
                logMessage(MessageType.Log, "计算类型定义跳转目标：传入参数 position 为空")
                return emptyDefinitionFuture()
            }
            val uri = textDocument.uri
            if (uri.isNullOrBlank()) {
                logMessage(MessageType.Log, "计算类型定义跳转目标：传入参数 textDocument.uri 为空")
                return emptyDefinitionFuture()
            }

            val snapshot = LspRequestSnapshot.capture(interpreter, runtimeConfig)
            val current = locateCurrentDescriptor(
                snapshot = snapshot,
                uri = uri,
                position = position,
                rangeType = SymbolRangeType.SELECTION_RANGE,
            )?.descriptor
            if (current == null) {
                logMessage(MessageType.Log, "计算类型定义跳转目标 ($uri)：当前位置没有已绑定的名称($position)")
                return emptyDefinitionFuture()
            }
            if (current.symbol !is Feature) {
                logMessage(MessageType.Log, "计算类型定义跳转目标 完成 ($uri)：当前选中元素不是 Feature")
                return emptyDefinitionFuture()
            }

            val selectedIdentity = Pair(current.id.qualifiedName, current.elementId)
            if (selectedIdentity.first.isBlank() || selectedIdentity.second.isBlank()) {
                return emptyDefinitionFuture()
            }
            val descriptors = snapshot.symbolIndex.descriptors()
            val selectedDescriptor = snapshot.sources.selectCurrentDescriptor(
                descriptors.asSequence()
                    .filter { descriptor ->
                        descriptor.id.qualifiedName == selectedIdentity.first &&
                            descriptor.elementId == selectedIdentity.second
                    },
                connectSession.projectId,
                SymbolRangeType.SELECTION_RANGE,
            ) ?: return emptyDefinitionFuture()

            // Type identities are de-duplicated in resolver order, and blank names or ids are
            // dropped. The result has at most one location per type, in that order.
            val targetIdentities = linkedSetOf<Pair<String, String>>()
            // Types with no entry in the symbol index are dropped here.
            definitionTargetResolver.resolveTypeDefinitions(selectedDescriptor).forEach { type ->
                val descriptor = snapshot.symbolIndex.get(type) ?: return@forEach
                val identity = Pair(descriptor.id.qualifiedName, descriptor.elementId)
                if (identity.first.isNotBlank() && identity.second.isNotBlank()) {
                    targetIdentities.add(identity)
                }
            }
            if (targetIdentities.isEmpty()) {
                logMessage(MessageType.Log, "计算类型定义跳转目标 完成 ($uri)：当前选中位置没有直接显式类型($position)")
                return emptyDefinitionFuture()
            }

            // All descriptors sharing each identity are gathered first, so selectCurrentDescriptor
            // can pick one per type.
            val targetsByIdentity = targetIdentities.associateWithTo(linkedMapOf()) { mutableListOf<FirSymbolDescriptor>() }
            // Each descriptor in the index is filed under its identity only when that identity is
            // one of the requested types; all others are ignored.
            descriptors.forEach { descriptor ->
                targetsByIdentity[Pair(descriptor.id.qualifiedName, descriptor.elementId)]?.add(descriptor)
            }
            // The linked map keeps resolver order. A type drops out if no candidate is chosen, if
            // the chosen one has no selection range, or if that range lies outside the current
            // sources. Example: types T1 and T2 where only T2 is in the sources give one Location,
            // for T2.
            val locations = targetsByIdentity.values.mapNotNull { candidates ->
                snapshot.sources.selectCurrentDescriptor(
                    candidates.asSequence(),
                    connectSession.projectId,
                    SymbolRangeType.SELECTION_RANGE,
                )
                    ?.rangeFor(SymbolRangeType.SELECTION_RANGE)
                    ?.takeIf(snapshot.sources::contains)
                    ?.toLspLocation(connectSession.projectId)
            }
            logMessage(MessageType.Log, "计算类型定义跳转目标 完成 ($uri)，共 ${locations.size} 个结果")
            CompletableFuture.completedFuture(Either.forLeft(locations))
        } catch (t: Throwable) {
            logMessage(MessageType.Error, "计算类型定义跳转目标 异常：${t.stackTraceToString()}")
            emptyDefinitionFuture()
        }
    }

    /**
     * Finds references to the bound name under the cursor. Unlike the other queries it also
     * requires params.context, since isIncludeDeclaration there decides whether the declaration is
     * listed first. Null inputs are logged at Error level and give an empty list.
     */
    fun references(params: ReferenceParams?): CompletableFuture<List<Location>>? {
        val runtimeConfig = connectSession.runtimeConfig
        return try {
            logMessage(MessageType.Log, "正在计算引用目标")
            if (params == null) {
                logMessage(MessageType.Error, "计算引用目标 异常：传入参数为空")
                return emptyReferencesFuture()
            }
            val textDocument = params.textDocument
            if (textDocument == null) {
                logMessage(MessageType.Error, "计算引用目标 异常：传入参数 textDocument 为空")
                return emptyReferencesFuture()
            }
            val position = params.position
            if (position == null) {
                logMessage(MessageType.Error, "计算引用目标 异常：传入参数 position 为空")
                return emptyReferencesFuture()
            }
            val context = params.context
            if (context == null) {
                logMessage(MessageType.Error, "计算引用目标 异常：传入参数 context 为空")
                return emptyReferencesFuture()
            }
            val uri = textDocument.uri
            if (uri.isNullOrBlank()) {
                logMessage(MessageType.Error, "计算引用目标 异常：传入参数 textDocument.uri 为空")
                return emptyReferencesFuture()
            }

            val snapshot = LspRequestSnapshot.capture(interpreter, runtimeConfig)
            val current = locateCurrentDescriptor(
                snapshot = snapshot,
                uri = uri,
                position = position,
                rangeType = snapshot.symbolRangeType,
            )?.descriptor
            if (current == null) {
                logMessage(MessageType.Log, "计算引用目标完成 ($uri)：当前位置没有已绑定的名称($position)")
                return emptyReferencesFuture()
            }

            // References are ordered by client uri and offsets so the output does not depend on
            // index order.
            val rangeComparator = compareBy<SourceRange>(
                { range -> range.sourceFile.id.uri.toLspClientUri(connectSession.projectId) },
                SourceRange::startOffset,
                SourceRange::endOffset,
            )
            // Only ranges inside the snapshot's sources are kept. They are sorted before
            // de-duplication, so the order of the output is the sort order.
            val refRanges = snapshot.referenceIndex.findRefsByElementId(current.elementId)
                .asSequence()
                .filter { range -> snapshot.sources.contains(range) }
                .sortedWith(rangeComparator)

            // De-duplication uses the client uri, so two source files that map to one client uri
            // with equal offsets give one location.
            val seenTargets = hashSetOf<Triple<String, Int, Int>>()
            // result holds the locations in output order; addLocation is its only writer.
            val result = mutableListOf<Location>()

            // 同一客户端 uri 下相同偏移的范围只输出一次
            fun addLocation(range: SourceRange) {
                val target = range.sourceFile.id.uri.toLspClientUri(connectSession.projectId)
                if (seenTargets.add(Triple(target, range.startOffset, range.endOffset))) {
                    result += range.toLspLocation(connectSession.projectId)
                }
            }

            // Example: with includeDeclaration true, a declaration at 5..8 is listed first, and a
            // reference with the same client uri and offsets is then skipped as a duplicate. With
            // false, only references appear.
            val declarationRange = if (context.isIncludeDeclaration) {
                current.rangeFor(snapshot.symbolRangeType)
                    ?.takeIf(snapshot.sources::contains)
            } else {
                null
            }
            // The declaration, if requested and in the sources, is added before the references, so
            // it comes first in the result.
            declarationRange?.let(::addLocation)
            // Because refRanges is sorted, the references follow uri order and then offset order
            // after the declaration.
            refRanges.forEach(::addLocation)

            logMessage(MessageType.Log, "计算引用目标 完成 ($uri)，共 ${result.size} 个结果")
            CompletableFuture.completedFuture(result)
        } catch (t: Throwable) {
            logMessage(MessageType.Error, "计算引用目标 异常：${t.stackTraceToString()}")
            emptyReferencesFuture()
        }
    }

    /**
     * Data from this server is a Map, but data echoed back by the client after JSON transport
     * arrives as a Gson JsonObject. Both shapes are accepted. Missing, non-string or blank fields
     * give null.
     */
    private fun typeHierarchyIdentity(item: TypeHierarchyItem): Pair<String, String>? {
        // Absent data gives null.
        val value = item.data ?: return null
        val fields = when (value) {
            is Map<*, *> -> {
                val qualifiedName = value["qualifiedName"] as? String ?: return null
                val elementId = value["elementId"] as? String ?: return null
                Pair(qualifiedName, elementId)
            }
            is JsonObject -> {
                val qualifiedName = value.get("qualifiedName") ?: return null
                val elementId = value.get("elementId") ?: return null
                // The string check matters because asString also converts numbers, so without it
                // {"qualifiedName": 5} would become "5".
                if (!qualifiedName.isJsonPrimitive || !qualifiedName.asJsonPrimitive.isString ||
                    !elementId.isJsonPrimitive || !elementId.asJsonPrimitive.isString
                ) {
                    return null
                }
                Pair(qualifiedName.asString, elementId.asString)
            }
            else -> null
        } ?: return null
        // Blank values are rejected here, in line with the non-blank checks made before items are
        // created.
        return fields.takeIf { it.first.isNotBlank() && it.second.isNotBlank() }
    }

    /**
     * Builds a type hierarchy item for a classifier descriptor, taking its uri from the selection
     * range's file in client form with the project id. It returns null for non-classifiers, for
     * missing or out-of-source selection ranges, and for blank display names.
     */
    private fun createTypeHierarchyItem(
        descriptor: FirSymbolDescriptor,
        currentSources: LspSourceRegistry,
    ): TypeHierarchyItem? {
        // EnumerationDefinition and InterfaceDefinition come before the general Classifier branch,
        // so the first match gives the more specific kind. Non-classifiers get no item.
        val symbolKind = when (descriptor.symbol) {
            is EnumerationDefinition -> SymbolKind.Enum
            is InterfaceDefinition -> SymbolKind.Interface
            is Classifier -> SymbolKind.Class
            else -> return null
        }
        // The selection range must be in the current sources or there is no item. The full range
        // falls back to the selection range when it is not in the sources.
        val outputRanges = descriptor.toLspOutputRanges(SymbolRangeType.SELECTION_RANGE) ?: return null
        val selectionRange = outputRanges.selectionRange.takeIf(currentSources::contains) ?: return null
        val itemRange = outputRanges.range.takeIf(currentSources::contains) ?: selectionRange
        // A blank display name gives no item.
        val displayName = descriptor.id.displayName.takeIf(String::isNotBlank) ?: return null
        // TypeHierarchyItem takes the name, kind, uri, range and then the selection range. The uri
        // comes from the selection range's file even when itemRange fell back.
        return TypeHierarchyItem(
            displayName,
            symbolKind,
            selectionRange.sourceFile.id.uri.toLspClientUri(connectSession.projectId),
            itemRange.toLspRange(),
            selectionRange.toLspRange(),
        ).apply {
            // detail shows the qualified name to the client, separately from the data used for
            // later lookups.
            detail = descriptor.id.qualifiedName
            // The data keeps qualifiedName and elementId so later supertype and subtype requests
            // can find the descriptor again in a newer snapshot.
            data = mapOf(
                "qualifiedName" to descriptor.id.qualifiedName,
                "elementId" to descriptor.id.elementId,
            )
        }
    }

    /**
     * Walks the scope tree depth-first and adds a flat list. Every symbol uses the Package kind,
     * and nested symbols are added as siblings, not as children.
     */
    private fun symbolFind(
        symbol: Element,
        mutableList: MutableList<Either<SymbolInformation, DocumentSymbol>>,
        context: InterpretRequestContext,
        sourceFile: SourceFile,
        selectionRangeType: SymbolRangeType,
    ) {
        // An element without a descriptor emits nothing, yet its scope is still walked below.
        val descriptor = context.symbolIndex.get(symbol)
        val range = descriptor?.toLspOutputRanges(selectionRangeType)
        // Only symbols whose range and selection range both lie in the requested file are emitted.
        // Their children are still visited either way.
        if (descriptor != null && range != null &&
            range.range.sourceFile === sourceFile &&
            range.selectionRange.sourceFile === sourceFile
        ) {
            // The element id is passed as the symbol's detail text.
            val documentSymbol = DocumentSymbol(
                descriptor.id.displayName,
                SymbolKind.Package,
                range.range.toLspRange(),
                range.selectionRange.toLspRange(),
                descriptor.elementId,
            )
            mutableList.add(Either.forRight(documentSymbol))
        }

        val currentScope = symbol.getScope()
        // Recursion continues only through BaseScope scopes, and declarations without a symbol are
        // skipped.
        if (currentScope is BaseScope) {
            // Children are visited in the order ownedDeclarations returns them, so the flat list
            // is a preorder of the scope tree and a parent entry always comes before its
            // descendants.
            for (declaration in currentScope.ownedDeclarations()) {
                val childSymbol = declaration.symbolOrError().symbol() ?: continue
                symbolFind(childSymbol, mutableList, context, sourceFile, selectionRangeType)
            }
        }
    }

    /**
     * Returns the uri of every document in the last interpreter result, not their texts. An
     * exception from initial() is not caught here. A failure while reading the result is printed,
     * and the list built so far is returned.
     */
    fun getDocumentTexts(): CompletableFuture<List<String>> {
        interpreter.initial()
        val result = ArrayList<String>()
        try {
            val documents = interpreter.getInterpreterSession().lastResult.getTextDocumentResults()
            for (item in documents) {
                result.add(item.id.documentId.uri)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return CompletableFuture.completedFuture(result)
    }

    /**
     * Returns the stored text of one document from the last result. An unknown uri or a failure
     * both complete the future with an empty string, so here it never completes with null.
     */
    fun getDocumentTextByUri(uri: String): CompletableFuture<String?> {
        interpreter.initial()

        var text = ""
        try {
            val textDocumentSessionId = TextDocumentId(uri)
            val textDocument = interpreter.getInterpreterSession().lastResult.getTextDocumentResult(textDocumentSessionId)
            text = textDocument?.sourceFile?.text ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return CompletableFuture.completedFuture(text)
    }

    /**
     * Opens a document but returns its diagnostics to the caller instead of publishing them. It
     * skips canDoInterpret, the version check and the workspace initialisation event, so every
     * call interprets. An open without errors publishes RefreshSysmlV2Text, and any exception is
     * printed before the empty parameters are returned.
     */
    fun didOpen(params: DidOpenTextDocumentParams): CompletableFuture<PublishDiagnosticsParams> {
        val uri = params.textDocument.uri
        val version = params.textDocument.version
        // The returned parameters start empty and carry the open's version; they are filled only
        // when errors are found.
        val returnValue = PublishDiagnosticsParams(uri, emptyList(), version)

        try {
            interpreter.initial()
            val textDocumentParam = toTextDocumentParam(params)
            val result = interpreter.doInterpret(textDocumentParam, InterpretOption(endStage = InterpretStage.SemanticValidation))
            // The refresh event is published only when this document has no errors. Otherwise its
            // diagnostics are returned instead.
            val documentResult = result.getTextDocumentResult(TextDocumentId(uri)) ?: result
            // When the result has no entry for this uri, the whole result is checked instead, so
            // errors in any document then keep the refresh event from being published.
            if (documentResult.hasErrors()) {
                val diagnostic = documentResult.all()
                // All reports are printed, without the syntax-error filtering that
                // publishDiagnostics applies.
                returnValue.diagnostics = lspDiagnosticPrinter.print(diagnostic)
            } else {
                // When the server is not a DefaultLanguageServer, an open without errors publishes
                // nothing.
                if (server is DefaultLanguageServer) {
                    eventBus.publish(RefreshSysmlV2Text(params, server.getModelTreeClientId()))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return CompletableFuture.completedFuture(returnValue)
    }

    /**
     * Builds a markdown hover for the bound name under the cursor from its display name and
     * qualified name. Missing input, an unbound position or empty text all give a null hover.
     * Errors are logged with the uri and position read before the try.
     */
    fun hover(params: HoverParams?): CompletableFuture<Hover>? {
        val runtimeConfig = connectSession.runtimeConfig
        // The uri and position are read with safe calls outside the try, so the catch block can
        // include them even when params is null.
        val uri = params?.textDocument?.uri
        val position = params?.position

        return try {
            val textDocument = params?.textDocument ?: return CompletableFuture.completedFuture(null)
            val documentUri = textDocument.uri
            if (documentUri.isNullOrBlank()) {
                return CompletableFuture.completedFuture(null)
            }
            val currentPosition = params.position ?: return CompletableFuture.completedFuture(null)
            val snapshot = LspRequestSnapshot.capture(interpreter, runtimeConfig)
            val current = locateCurrentDescriptor(
                snapshot = snapshot,
                uri = documentUri,
                position = currentPosition,
                rangeType = snapshot.symbolRangeType,
            )?.descriptor ?: return CompletableFuture.completedFuture(null)
            // Example: the display name "Engine" and the qualified name "Vehicle::Engine" give a
            // sysml code block holding "Name: Engine", a blank line, then "Qualified name:
            // `Vehicle::Engine`". With only a qualified name, no leading blank line is added.
            val markdown = buildString {
                val displayName = current.id.displayName.takeIf(String::isNotBlank)
                if (displayName != null) {
                    append("```sysml\n")
                    append("Name: ")
                    append(displayName)
                    append("\n```")
                }
                val qualifiedName = current.id.qualifiedName.takeIf(String::isNotBlank)
                if (qualifiedName != null) {
                    if (isNotEmpty()) {
                        append("\n\n")
                    }
                    append("Qualified name: `")
                    // Backticks in the name are escaped so they do not end the inline code span
                    // early.
                    append(qualifiedName.replace("`", "\\`"))
                    append('`')
                }
            }
            // With neither a display name nor a qualified name, no hover is returned rather than
            // an empty one.
            if (markdown.isEmpty()) {
                return CompletableFuture.completedFuture(null)
            }
            CompletableFuture.completedFuture(
                Hover(
                    MarkupContent().apply {
                        // The content is marked as markdown, and no range is set on the hover.
                        kind = "markdown"
                        value = markdown
                    },
                ),
            )
        } catch (t: Throwable) {
            logMessage(
                MessageType.Error,
                "计算悬停浮窗异常 ($uri, $position): ${t.message ?: t.javaClass.name}",
            )
            CompletableFuture.completedFuture(null)
        }
    }

    /**
     * Offers member completion after "::". After checking the position and the trigger, it
     * resolves the document in one snapshot and turns the cursor into an offset. It then finds the
     * scope named before "::" and lists that scope's public members. Every other case, and any
     * error, gives an empty list.
     */
    fun completion(params: CompletionParams?): CompletableFuture<Either<List<CompletionItem>, CompletionList>>? {
        val runtimeConfig = connectSession.runtimeConfig
        val uri = params?.textDocument?.uri
        val position = params?.position

        return try {
            val textDocument = params?.textDocument ?: return emptyCompletionFuture()
            val documentUri = textDocument.uri
            if (documentUri.isNullOrBlank()) {
                return emptyCompletionFuture()
            }
            val currentPosition = params.position ?: return emptyCompletionFuture()
            // Negative positions are rejected before any offset is computed.
            if (currentPosition.line < 0 || currentPosition.character < 0) {
                return emptyCompletionFuture()
            }
            // A null context is treated like an explicit invocation, so the "::" check in
            // resolveCompletionMemberScope still decides.
            val context = params.context
            if (context != null) {
                // A context with a null trigger kind gives no completion. Of the trigger
                // characters, only ':' starts member completion. Re-requests for incomplete lists
                // are answered empty.
                when (context.triggerKind ?: return emptyCompletionFuture()) {
                    // Example: typing ':' triggers a request. If the text before the cursor is
                    // then "A::", the members of A are offered, while a single ':' fails the check
                    // in resolveCompletionMemberScope.
                    CompletionTriggerKind.TriggerCharacter -> {
                        if (context.triggerCharacter != ":") {
                            return emptyCompletionFuture()
                        }
                    }
                    CompletionTriggerKind.TriggerForIncompleteCompletions ->
                        return emptyCompletionFuture()
                    else -> Unit
                }
            }

            val snapshot = LspRequestSnapshot.capture(interpreter, runtimeConfig)
            val document = snapshot.resolveDocument(documentUri, connectSession.projectId)
                ?: return emptyCompletionFuture()
            // A position that strictOffsetOf cannot map gives no completion.
            val cursorOffset = document.sourceFile.strictOffsetOf(currentPosition)
                ?: return emptyCompletionFuture()
            val scope = resolveCompletionMemberScope(document.sourceFile, cursorOffset, snapshot)
                ?: return emptyCompletionFuture()

            val items = completionItems(scope)
            if (items.isEmpty()) {
                return emptyCompletionFuture()
            }
            // The items go back as a plain list rather than a CompletionList, which LSP treats as
            // a complete result.
            CompletableFuture.completedFuture(Either.forLeft(items))
        } catch (t: Throwable) {
            logMessage(
                MessageType.Error,
                "计算代码补全异常 ($uri, $position): ${t.message ?: t.javaClass.name}",
            )
            emptyCompletionFuture()
        }
    }

    /**
     * Finds the scope whose members follow the "::" right before the cursor. It first tries the
     * bound name under the qualifier's last character. When nothing is bound there, it falls back
     * to resolving the qualifier text by name.
     */
    private fun resolveCompletionMemberScope(
        sourceFile: SourceFile,
        cursorOffset: Int,
        snapshot: LspRequestSnapshot,
    ): BaseScope? {
        val text = sourceFile.text

        // 光标前必须紧跟 "::"，如 "ABC::|"
        if (
            cursorOffset < 2 ||
            cursorOffset > text.length ||
            text[cursorOffset - 2] != ':' ||
            text[cursorOffset - 1] != ':'
        ) {
            // An offset below 2 cannot have "::" before it, and an offset past the end cannot be
            // read.
            return null
        }

        // "ABC::>" 是运算符，不是成员访问
        if (cursorOffset < text.length && text[cursorOffset] == '>') {
            return null
        }

        // 跳过 "::" 前的空白，定位限定名末尾
        val operatorStart = cursorOffset - 2
        // Example: in "A::" with the cursor at offset 3, the colons sit at offsets 1 and 2,
        // operatorStart is 1, and the qualifier offset starts at 0, on 'A'.
        var qualifierOffset = operatorStart - 1
        // Whitespace between the qualifier and "::" is allowed. For "A ::" the qualifier offset
        // lands on 'A'.
        while (qualifierOffset >= 0 && text[qualifierOffset].isWhitespace()) {
            qualifierOffset--
        }
        // A "::" with nothing before it has no qualifier to resolve.
        if (qualifierOffset < 0) {
            return null
        }

        // The locator is built from the same snapshot indexes and sources that
        // locateCurrentDescriptor uses.
        val locator = LspSymbolLocator(
            symbolIndex = snapshot.symbolIndex,
            referenceIndex = snapshot.referenceIndex,
            sources = snapshot.sources,
        )
        // The lookup targets the qualifier's last character with SELECTION_RANGE, so it hits the
        // name that ends just before "::".
        var current = locator.locate(
            sourceFile = sourceFile,
            offset = qualifierOffset,
            rangeType = SymbolRangeType.SELECTION_RANGE,
        )
        // 限定名以引号结尾时，再向前一个字符查找
        if (current == null && text[qualifierOffset] == '\'' && qualifierOffset > 0) {
            // For a quoted name such as 'My Part'::, qualifierOffset lands on the closing quote,
            // and the retry moves one character left, inside the name.
            current = locator.locate(
                sourceFile = sourceFile,
                offset = qualifierOffset - 1,
                rangeType = SymbolRangeType.SELECTION_RANGE,
            )
        }

        // While the text does not parse, as right after typing "Q::", the document has no
        // references, and the qualifier is looked up by its names instead.
        if (current == null) {
            return resolveQualifierByName(sourceFile, qualifierOffset)
        }

        // Only a BaseScope can list owned declarations, so other scopes give no completion.
        return current.descriptor.scope as? BaseScope
    }

    /**
     * Reads the qualified name that ends at [qualifierOffset] on its line and looks it up from the
     * declaration around it in the last interpretation in which the document parsed. The text up
     * to the first change since then is the same in both.
     */
    private fun resolveQualifierByName(sourceFile: SourceFile, qualifierOffset: Int): BaseScope? {
        // lastIndexOf returns -1 on the first line, so lineStart is 0 there; only text on the
        // qualifier's own line is searched.
        val lineStart = sourceFile.text.lastIndexOf('\n', qualifierOffset) + 1
        // A name is either an identifier or a single-quoted name in which a backslash escapes the
        // next character.
        val name = "(?:[A-Za-z_][A-Za-z0-9_]*|'(?:[^'\\\\]|\\\\.)*')"
        // The end anchor makes the match the qualified name that finishes at qualifierOffset. For
        // "part x : A::B" cut after 'B', no match starting earlier reaches the end, so the match
        // is "A::B".
        val qualifier = Regex("$name(?:\\s*::\\s*$name)*$").find(sourceFile.text.substring(lineStart, qualifierOffset + 1))
            ?: return null
        // The request contexts are searched from the newest; when no context has a symbol for this
        // document there is no completion.
        val context = interpreter.getInterpreterSession().requestContexts
            .lastOrNull { it.result.getTextDocumentResult(sourceFile.id)?.symbol != null } ?: return null
        val parsed = context.result.getTextDocumentResult(sourceFile.id)?.sourceFile ?: return null
        // The offset is capped at the length of the text shared with the parsed version, so it
        // points at a place that exists unchanged in both. Example: a qualifier starting at 120,
        // in texts that first differ at 100, is looked up at 100.
        val offset = minOf(lineStart + qualifier.range.first, sourceFile.text.commonPrefixWith(parsed.text).length)
        // The first declaration at that offset that has a scope gives the starting scope; without
        // one, the lookup starts from the global scope.
        var scope = context.symbolIndex.findDeclarationsAt(parsed, offset, SymbolRangeType.SOURCE_RANGE)
            .firstNotNullOfOrNull { it.scope } ?: context.globalScope
        // Example: "A :: 'B c'" splits into "A " and " 'B c'", which are trimmed and unquoted to A
        // and B c. The first segment resolves with ResolvePolicy.FULL and the later ones with
        // VISIBLE.
        qualifier.value.split("::").forEachIndexed { index, segment ->
            val policy = if (index == 0) ResolvePolicy.FULL else ResolvePolicy.VISIBLE
            // Each step takes the member element of the first membership binding found. No match,
            // or an element without a scope, ends the lookup with null.
            val element = scope.lookup(segment.trim().removeSurrounding("'"), ResolveContext(policy))
                .firstNotNullOfOrNull { MembershipBinding.from(it)?.memberElement } ?: return null
            scope = element.getScope() ?: return null
        }
        // Only a BaseScope is returned, because completionItems needs its owned declarations.
        return scope as? BaseScope
    }

    /**
     * Lists completion items for the named public members owned directly by the scope;
     * declarations that are not DeclarationBinding are skipped.
     */
    private fun completionItems(memberScope: BaseScope): List<CompletionItem> {
        // putIfAbsent keeps the first declaration for a repeated name. The items are then sorted
        // by label, not in declaration order.
        val items = LinkedHashMap<String, CompletionItem>()

        memberScope.ownedDeclarations().forEach { declaration ->
            val declarationBinding = declaration as? DeclarationBinding ?: return@forEach
            // visibleName serves as both the label and the inserted text.
            val name = declarationBinding.visibleName
            if (name.isBlank()) {
                return@forEach
            }

            val membershipBinding = MembershipBinding.from(declaration) ?: return@forEach
            // Only members whose effective visibility is PUBLIC are offered.
            if (membershipBinding.effectiveVisibility != VisibilityKind.PUBLIC) {
                return@forEach
            }

            // Example: two public members named "x" and one named "a" give the items "a" and "x".
            items.putIfAbsent(
                name,
                CompletionItem(name).apply {
                    insertText = name
                    // PlainText inserts the name literally, with no snippet placeholders.
                    insertTextFormat = InsertTextFormat.PlainText
                },
            )
        }

        return items.values.sortedBy { item -> item.label }
    }

    /**
     * Maps a client position to the bound symbol under it in the snapshot. The hit is dropped when
     * its symbol is the document's own root symbol, so a position that only falls inside the
     * file-level element gives null instead of the whole file.
     */
    private fun locateCurrentDescriptor(
        snapshot: LspRequestSnapshot,
        uri: String,
        position: Position,
        rangeType: SymbolRangeType,
    ): LspSymbolHit? {
        val document = snapshot.resolveDocument(uri, connectSession.projectId) ?: return null
        // A position that strictOffsetOf cannot map gives null.
        val offset = document.sourceFile.strictOffsetOf(position) ?: return null
        // A new locator is built for each call from the snapshot's symbol index, reference index
        // and sources.
        return LspSymbolLocator(
            symbolIndex = snapshot.symbolIndex,
            referenceIndex = snapshot.referenceIndex,
            sources = snapshot.sources,
        ).locate(
            sourceFile = document.sourceFile,
            offset = offset,
            rangeType = rangeType,
        )?.takeUnless { hit ->
            hit.descriptor.symbol === document.textDocumentResult?.symbol
        }
    }

    /**
     * Each empty result below is an already completed future, and the Either results use the left
     * side with an empty list.
     */
    private fun emptyCompletionFuture(): CompletableFuture<Either<List<CompletionItem>, CompletionList>> =
        CompletableFuture.completedFuture(Either.forLeft(emptyList()))

    private fun emptyDefinitionFuture(): CompletableFuture<Either<List<Location>, List<LocationLink>>> =
        CompletableFuture.completedFuture(Either.forLeft(emptyList()))

    private fun emptyReferencesFuture(): CompletableFuture<List<Location>> =
        CompletableFuture.completedFuture(emptyList())

    private fun emptyTypeHierarchyFuture(): CompletableFuture<List<TypeHierarchyItem>> =
        CompletableFuture.completedFuture(emptyList())

    /**
     * Empty tokens without a resultId, so the client cannot use them as a delta base.
     */
    private fun emptySemanticTokens(): SemanticTokens = SemanticTokens(emptyList())

    /**
     * Reduces the change to one edit that replaces the differing middle. For previous [1,2,3,4,5]
     * and current [1,2,9,4,5] the prefix is 2, the suffix trim stops at 3 in both lists, and the
     * result is one edit at 2 that deletes 1 element and inserts [9]. Equal lists give no edits at
     * all.
     */
    private fun buildDeltaEdits(
        previous: List<Int>,
        current: List<Int>,
    ): List<SemanticTokensEdit> {
        // Equal lists, including two empty ones, need no edit.
        if (previous == current) {
            return emptyList()
        }

        // prefix counts the leading equal elements and stops at the end of the shorter list.
        var prefix = 0
        while (prefix < previous.size && prefix < current.size && previous[prefix] == current[prefix]) {
            prefix++
        }

        // Both suffix markers start at their list ends and move left together while the tail
        // elements match.
        var previousSuffix = previous.size
        var currentSuffix = current.size
        // The suffix scan never passes the prefix end. Without that bound, a shared prefix and
        // suffix could overlap and give a negative delete count, as with previous [1,1] and
        // current [1].
        while (
            previousSuffix > prefix &&
            currentSuffix > prefix &&
            previous[previousSuffix - 1] == current[currentSuffix - 1]
        ) {
            previousSuffix--
            currentSuffix--
        }

        // Example: previous [1,2,3] and current [1,2] give a prefix of 2. The suffix loop stops at
        // once because currentSuffix equals prefix, so the edit at 2 deletes one element and
        // inserts nothing.
        val replacement = if (currentSuffix > prefix) {
            current.subList(prefix, currentSuffix)
        } else {
            emptyList()
        }

        // The edit's start and delete count index the flat integer token data, not whole tokens.
        return listOf(
            SemanticTokensEdit(
                prefix,
                previousSuffix - prefix,
                replacement,
            ),
        )
    }

    /**
     * Publishes one PublishDiagnosticsParams per document in the result, each with that document's
     * own version. The reports it hides from the diagnostics are sent to the client log instead. A
     * null result only logs an internal error.
     */
    private fun publishDiagnostics(
        interpretResult: InterpretResult?,
        runtimeConfig: ParrotRuntimeConfig,
    ) {
        if (interpretResult != null) {
            for (eachResult in interpretResult.getTextDocumentResults()) {
                val uri = eachResult.id.documentId.uri
                val version = eachResult.id.version
                // Parameters are published even with no errors, so an empty list clears
                // diagnostics from the previous version.
                val diagnosticParam = PublishDiagnosticsParams(uri, emptyList(), version)
                if (eachResult.hasErrors()) {
                    val allReports = eachResult.all().toList()
                    // When any syntax error exists, only syntax errors stay as visible
                    // diagnostics. All other reports for that document go to the log instead.
                    val hasSyntaxErrors = allReports.any { it.code == DiagnosticCode.SyntaxError }
                    val visibleReports = arrayListOf<Diagnostic>()
                    val fallbackDiagnosticReports = arrayListOf<Diagnostic>()
                    // Import-resolution reports whose codes are in ERROR_NODE_DIAGNOSTIC_CODES are
                    // hidden only when the runtime config enables the error-node semantic token
                    // modifier. Example: a SyntaxError and a non-syntax error in one document
                    // publish only the SyntaxError, and the other report is logged at the level
                    // matching its severity.
                    allReports.forEach { report ->
                        val representedByErrorNodeModifier =
                            runtimeConfig.enableErrorNodeSemanticTokenModifier &&
                                report.source == DiagnosticSource.ImportResolution &&
                                report.code in ERROR_NODE_DIAGNOSTIC_CODES
                        val showsResidualSyntaxError = hasSyntaxErrors && report.code != DiagnosticCode.SyntaxError
                        if (representedByErrorNodeModifier || showsResidualSyntaxError) {
                            fallbackDiagnosticReports += report
                        } else {
                            visibleReports += report
                        }
                    }
                    diagnosticParam.diagnostics = lspDiagnosticPrinter.print(visibleReports)
                    fallbackDiagnosticReports.forEach { report ->
                        val type = when (report.severity) {
                            // Info and Warning keep their level, while Error and Fatal both become
                            // MessageType.Error.
                            DiagnosticSeverity.Info -> MessageType.Info
                            DiagnosticSeverity.Warning -> MessageType.Warning
                            DiagnosticSeverity.Error,
                            DiagnosticSeverity.Fatal,
                                -> MessageType.Error
                        }
                        logMessage(type, report.message)
                    }
                }
                // Diagnostics and log messages reach the client only through a
                // DefaultLanguageServer that has a client.
                if (server is DefaultLanguageServer) {
                    // The parameters for each document are sent in result order, including those
                    // with an empty list.
                    server.getLanguageClient()?.publishDiagnostics(diagnosticParam)
                }
            }
            // Reporter errors are not tied to a document, so they are only logged.
            if (interpretResult.reporter.hasErrors()) {
                // Reporter errors bypass the syntax-error filtering and are logged in full.
                val all = interpretResult.reporter.all()
                if (server is DefaultLanguageServer) {
                    for (e in all) {
                        logMessage(MessageType.Error, e.message)
                    }
                }
            }
        } else {
            // A null result sends nothing to the client's diagnostics, so markers published
            // earlier stay.
            logMessage(MessageType.Error, "error: 内部错误！")
        }
    }

    /**
     * Sends a message to the client's log. Without a DefaultLanguageServer, or when it has no
     * client, the message is dropped without notice.
     */
    private fun logMessage(messageType: MessageType, message: String) {
        if (server is DefaultLanguageServer) {
            server.getLanguageClient()?.logMessage(MessageParams(messageType, message))
        }
    }
}
