/*
 * Declares a multi-request interpretation session that keeps its InterpretResults and request
 * contexts, exposes the latest of each, and also answers result lookups as an
 * InterpretResultGetter.
 */
package cn.com.norromex.artstudio.parrot.interpreter.session

import cn.com.norromex.artstudio.parrot.handle.InterpretOption
import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext
import cn.com.norromex.artstudio.parrot.interpreter.TextDocumentParam
import cn.com.norromex.artstudio.parrot.interpreter.id.TextDocumentId
import cn.com.norromex.artstudio.parrot.interpreter.result.InterpretResultGetter

/**
 * 一个 session 是一轮多次请求，多段生命周期的上下文
 */
interface InterpreterSession : InterpretResultGetter {
    val sessionId: String
    val results: List<InterpretResult>
    val lastResult: InterpretResult
    val lastRequestContext: InterpretRequestContext
    val requestContexts: List<InterpretRequestContext>

    fun request(param: List<TextDocumentParam>, option: InterpretOption): InterpretResult
    /**
     * The result is nullable, so callers must handle a deletion that yields no InterpretResult.
     */
    fun deleteDocument(documentId: TextDocumentId, option: InterpretOption): InterpretResult?
    fun continueRequest(endStage: InterpretStage): InterpretResult
}
