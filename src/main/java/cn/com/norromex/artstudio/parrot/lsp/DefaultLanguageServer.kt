/*
 * Runs a language server that advertises its editor features to the client, announces each
 * lifecycle step on the event bus and hands document, workspace and model-tree requests to one
 * LSPService. That service is built when the class is constructed and gets this server as its
 * owner. Until connect supplies a client proxy, every log message is skipped through the null-safe
 * call. initialize stores a session id taken from the client's options, and synchronous later
 * publishes that id. shutdown tears things down only once, and exit always goes through shutdown
 * before it announces the exit.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.ParrotInterpreter
import cn.com.norromex.artstudio.parrot.di.server.ConnectSession
import cn.com.norromex.artstudio.parrot.event.EventBus
import cn.com.norromex.artstudio.parrot.event.lsp.LspExited
import cn.com.norromex.artstudio.parrot.event.lsp.LspInitializeRequested
import cn.com.norromex.artstudio.parrot.event.lsp.LspInitialized
import cn.com.norromex.artstudio.parrot.event.lsp.LspShutdownCompleted
import cn.com.norromex.artstudio.parrot.event.lsp.LspShutdownRequested
import cn.com.norromex.artstudio.parrot.event.lsp.LspTraceChanged
import cn.com.norromex.artstudio.parrot.event.lsp.Synchronous

import com.google.gson.JsonObject
import com.google.inject.Inject

import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicBoolean

import org.eclipse.lsp4j.CompletionOptions
import org.eclipse.lsp4j.DefinitionParams
import org.eclipse.lsp4j.DidOpenTextDocumentParams
import org.eclipse.lsp4j.InitializeParams
import org.eclipse.lsp4j.InitializeResult
import org.eclipse.lsp4j.MessageParams
import org.eclipse.lsp4j.MessageType
import org.eclipse.lsp4j.PublishDiagnosticsParams
import org.eclipse.lsp4j.RenameOptions
import org.eclipse.lsp4j.SemanticTokensLegend
import org.eclipse.lsp4j.SemanticTokensServerFull
import org.eclipse.lsp4j.SemanticTokensWithRegistrationOptions
import org.eclipse.lsp4j.ServerCapabilities
import org.eclipse.lsp4j.SetTraceParams
import org.eclipse.lsp4j.TextDocumentSyncKind
import org.eclipse.lsp4j.WorkspaceFoldersOptions
import org.eclipse.lsp4j.WorkspaceServerCapabilities
import org.eclipse.lsp4j.jsonrpc.messages.Either
import org.eclipse.lsp4j.services.LanguageClient
import org.eclipse.lsp4j.services.LanguageServer
import org.eclipse.lsp4j.services.TextDocumentService
import org.eclipse.lsp4j.services.WorkspaceService

class DefaultLanguageServer @Inject constructor(
    private val eventBus: EventBus,
    private val interpreter: ParrotInterpreter,
    private val connectSession: ConnectSession,
) : LanguageServer, SysmlService {

    /**
     * shutdown flips this from false to true with compareAndSet, so repeated or concurrent
     * shutdown and exit calls run the teardown only once.
     */
    private val disposed = AtomicBoolean(false)
    /**
     * This is null before connect and again after shutdown, so every logMessage call here uses ?.
     * and does nothing while no client is attached.
     */
    private var clientProxy: LanguageClient? = null
    /**
     * This stays empty until initialize runs, and it is also left empty when the client sends no
     * usable option.
     */
    private var modelTreeClientId: String = ""

    fun getModelTreeClientId(): String = modelTreeClientId

    // 创建唯一服务
    val lspService: LSPService =
        LSPService(
            interpreter,
            this,
            DefinitionTargetResolver(),
            eventBus,
            connectSession,
        )

    /**
     * LspInitializeRequested is published before any capability is built. The result is returned
     * as an already completed future, so nothing here runs asynchronously. This path uses
     * full-document sync, turns on completion triggered by ":", and turns on hover and references.
     */
    override fun initialize(params: InitializeParams): CompletableFuture<InitializeResult> {
        this.clientProxy?.logMessage(MessageParams(MessageType.Log, "正在初始化 LSP 连接"))
        eventBus.publish(LspInitializeRequested(params))

        val capabilities = ServerCapabilities()
        capabilities.textDocumentSync = Either.forLeft(TextDocumentSyncKind.Full)

        val workspaceFoldersOptions = WorkspaceFoldersOptions()
        workspaceFoldersOptions.supported = true
        capabilities.workspace = WorkspaceServerCapabilities(workspaceFoldersOptions)

        // 自动补全
        capabilities.completionProvider = CompletionOptions(false, listOf(":"))

        // 查找全部引用
        capabilities.referencesProvider = Either.forLeft(true)

        // 获取当前文档中所有的符号
        capabilities.documentSymbolProvider = Either.forLeft(true)

        // 获取符号定义（支持跳转到定义）
        capabilities.definitionProvider = Either.forLeft(true)

        // 获取下符号类型定义
        capabilities.typeDefinitionProvider = Either.forLeft(false)

        // 获取高亮显示的所有工作空间中的符号
        capabilities.documentHighlightProvider = Either.forLeft(true)

        // 提供并执行工作区命令
        capabilities.codeActionProvider = Either.forLeft(false)

        // 文档格式化
        capabilities.documentFormattingProvider = Either.forLeft(false)

        // 部分文档格式化服务
        capabilities.documentRangeFormattingProvider = Either.forLeft(false)

        // 支持对文档代码片段折叠
        capabilities.foldingRangeProvider = Either.forLeft(false)

        // 支持将鼠标悬停在字符上时，为其提供丰富的信息
        capabilities.hoverProvider = Either.forLeft(true)

        // 提供重命名
        capabilities.renameProvider = Either.forRight(RenameOptions(false))

        // 支持语义高亮
        capabilities.semanticTokensProvider =
            SemanticTokensWithRegistrationOptions(
                SemanticTokensLegend(semanticTokenTypes, semanticTokenModifiers),
                SemanticTokensServerFull(true),
                true,
            )

        // 获取实现标识(具体类)
        capabilities.implementationProvider = Either.forLeft(false)

        // 获取声明标识(抽象类)
        capabilities.declarationProvider = Either.forLeft(false)

        capabilities.typeHierarchyProvider = Either.forLeft(false)
        val initializeResult = InitializeResult(capabilities)

        // For example, an option of "a#b#c.d" splits on '#' into ["a","b","c.d"], and the part
        // before '.' in "c.d" gives "c". If the options are not a JsonObject or the key is
        // missing, the helper gets "", split returns [""], getOrNull(2) is null and the id becomes
        // "".
        modelTreeClientId =
            getSessionIdByOriginClientId(
                ((params.initializationOptions as? JsonObject))?.get("modelTreeClientId")?.asString ?: "",
            )

        this.clientProxy?.logMessage(MessageParams(MessageType.Log, "初始化 LSP 连接 完成"))

        // The session id is stored before this event is published.
        eventBus.publish(LspInitialized(params, initializeResult))
        return CompletableFuture.completedFuture(initializeResult)
    }

    /**
     * This publishes whatever id initialize stored, which is "" if initialize has not run yet, and
     * it answers at once with an empty string.
     */
    override fun synchronous(): CompletableFuture<String> {
        eventBus.publish(Synchronous(modelTreeClientId))
        return CompletableFuture.completedFuture("")
    }

    // 原始客户端 ID 以 '#' 分隔，取第三段中 '.' 之前的部分作为会话 ID
    private fun getSessionIdByOriginClientId(originClientId: String): String =
        originClientId.split("#").getOrNull(2)?.split(".")?.get(0) ?: ""

    /**
     * Teardown runs in a fixed order: the request event is published, then the text-document and
     * workspace services are disposed, but only if they implement SessionLifecycle. LSPService
     * itself is disposed next, and the completed event comes after that. Any later call skips this
     * block and just returns a completed future.
     */
    override fun shutdown(): CompletableFuture<Any> {
        if (disposed.compareAndSet(false, true)) {
            this.clientProxy?.logMessage(MessageParams(MessageType.Log, "正在关闭 LSP 连接"))
            eventBus.publish(LspShutdownRequested)
            (lspService.textDocumentService as? SessionLifecycle)?.disposeSession()
            (lspService.workspaceService as? SessionLifecycle)?.disposeSession()
            lspService.disposeSession()
            this.clientProxy?.logMessage(MessageParams(MessageType.Log, "关闭 LSP 连接 完成"))
            eventBus.publish(LspShutdownCompleted)
            // The client is cleared only after the final log, so the completion message still
            // reaches it.
            clientProxy = null
        }
        return CompletableFuture.completedFuture(Any())
    }

    /**
     * Because shutdown runs only once, calling exit after shutdown just publishes LspExited.
     */
    override fun exit() {
        shutdown()
        eventBus.publish(LspExited)
    }

    /**
     * The unchecked cast throws ClassCastException if the service does not implement
     * TextDocumentService, and the same holds for WorkspaceService below.
     */
    override fun getTextDocumentService(): TextDocumentService = lspService.textDocumentService as TextDocumentService

    override fun getWorkspaceService(): WorkspaceService = lspService.workspaceService as WorkspaceService

    /**
     * This and the next three methods forward to lspService.sysmlService without changing
     * anything.
     */
    override fun locateOnModelTree(params: DefinitionParams) {
        lspService.sysmlService.locateOnModelTree(params)
    }

    override fun getDocumentTexts(): CompletableFuture<List<String>> = lspService.sysmlService.getDocumentTexts()

    override fun getDocumentTextByUri(uri: String): CompletableFuture<String?> =
        lspService.sysmlService.getDocumentTextByUri(
            uri,
        )

    override fun didOpen(params: DidOpenTextDocumentParams): CompletableFuture<PublishDiagnosticsParams> =
        lspService.sysmlService.didOpen(
            params,
        )

    /**
     * Unlike initialize, this publishes no events, writes no log and leaves modelTreeClientId
     * untouched. It advertises incremental sync, no completion, no references and no hover. Rename
     * is offered with prepare support, and typeHierarchyProvider is never set.
     */
    override fun initializeNoLog(params: InitializeParams): CompletableFuture<InitializeResult> {
        val capabilities = ServerCapabilities()
        capabilities.textDocumentSync = Either.forLeft(TextDocumentSyncKind.Incremental)

        val workspaceFoldersOptions = WorkspaceFoldersOptions()
        workspaceFoldersOptions.supported = true
        capabilities.workspace = WorkspaceServerCapabilities(workspaceFoldersOptions)

        // 查找全部引用
        capabilities.referencesProvider = Either.forLeft(false)

        // 获取当前文档中所有的符号
        capabilities.documentSymbolProvider = Either.forLeft(true)

        // 获取符号定义（支持跳转到定义）
        capabilities.definitionProvider = Either.forLeft(true)

        // 获取下符号类型定义
        capabilities.typeDefinitionProvider = Either.forLeft(false)

        // 获取高亮显示的所有工作空间中的符号
        capabilities.documentHighlightProvider = Either.forLeft(true)

        // 提供并执行工作区命令
        capabilities.codeActionProvider = Either.forLeft(false)

        // 文档格式化
        capabilities.documentFormattingProvider = Either.forLeft(false)

        // 部分文档格式化服务
        capabilities.documentRangeFormattingProvider = Either.forLeft(false)

        // 支持对文档代码片段折叠
        capabilities.foldingRangeProvider = Either.forLeft(false)

        // 支持将鼠标悬停在字符上时，为其提供丰富的信息
        capabilities.hoverProvider = Either.forLeft(false)

        // 提供重命名
        capabilities.renameProvider = Either.forRight(RenameOptions(true))

        // 支持语义高亮
        capabilities.semanticTokensProvider =
            SemanticTokensWithRegistrationOptions(
                SemanticTokensLegend(semanticTokenTypes, semanticTokenModifiers),
                SemanticTokensServerFull(true),
                true,
            )

        // 获取实现标识(具体类)
        capabilities.implementationProvider = Either.forLeft(false)

        // 获取声明标识(抽象类)
        capabilities.declarationProvider = Either.forLeft(false)

        val initializeResult = InitializeResult(capabilities)

        return CompletableFuture.completedFuture(initializeResult)
    }

    /**
     * Each call replaces the current client, and passing null detaches it.
     */
    fun connect(clientProxy: LanguageClient?) {
        this.clientProxy = clientProxy
    }

    fun getLanguageClient(): LanguageClient? = clientProxy

    /**
     * The trace event is published before the log. The message embeds params through its toString,
     * which shows "null" when params is null.
     */
    override fun setTrace(params: SetTraceParams?) {
        eventBus.publish(LspTraceChanged(params))
        this.clientProxy?.logMessage(MessageParams(MessageType.Log, "LSP trace: $params"))
    }
}
