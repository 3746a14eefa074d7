/*
 * Declares the private JSON-RPC requests and one notification of the sysml segment. lsp4j prefixes
 * the segment to each annotated name, so getDocumentTexts travels as sysml/getDocumentTexts.
 */
package cn.com.norromex.artstudio.parrot.lsp

import org.eclipse.lsp4j.DefinitionParams
import org.eclipse.lsp4j.DidOpenTextDocumentParams
import org.eclipse.lsp4j.InitializeParams
import org.eclipse.lsp4j.InitializeResult
import org.eclipse.lsp4j.PublishDiagnosticsParams
import org.eclipse.lsp4j.jsonrpc.services.JsonNotification
import org.eclipse.lsp4j.jsonrpc.services.JsonRequest
import org.eclipse.lsp4j.jsonrpc.services.JsonSegment
import java.util.concurrent.CompletableFuture

/**
 * JSON-RPC 段 `sysml/` — SysML 私有请求。
 *
 * 方法名 = `@JsonRequest("<name>")`；完整 wire method 为 `sysml/<name>`（段由
 * `@JsonSegment` 提供）。
 */
@JsonSegment("sysml")
interface SysmlService {
    /**
     * As a notification it gets no response, and it takes the same document-and-position
     * parameters as a definition request.
     */
    @JsonNotification("locateOnModelTree")
    fun locateOnModelTree(params: DefinitionParams)

    /**
     * 返回所有源文档的整份文本。
     */
    @JsonRequest("getDocumentTexts")
    fun getDocumentTexts(): CompletableFuture<List<String>>

    /**
     * 按 [uri] 取单份源文本。
     */
    @JsonRequest("getDocumentTextByUri")
    fun getDocumentTextByUri(uri: String): CompletableFuture<String?>

    /**
     * 握手请求，wire method 为 `sysml/initialize`。
     */
    @JsonRequest("initialize")
    fun initializeNoLog(params: InitializeParams): CompletableFuture<InitializeResult>

    /**
     * 打开源文档并返回其诊断结果。
     */
    @JsonRequest("didOpen")
    fun didOpen(params: DidOpenTextDocumentParams): CompletableFuture<PublishDiagnosticsParams>

    /**
     * Declared without parameters, so the request carries no params and completes with a single
     * string.
     */
    @JsonRequest("synchronous")
    fun synchronous(): CompletableFuture<String>
}
