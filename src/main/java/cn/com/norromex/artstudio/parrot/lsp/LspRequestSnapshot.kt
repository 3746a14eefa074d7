/*
 * Gathers one interpreter request's context, source registry and symbol range setting for LSP
 * handlers. capture calls initial on the interpreter, then takes the session's last request
 * context and builds a registry from its text document results and dependency source files. The
 * index getters read through to that context on each access, and resolveDocument hands lookups to
 * the registry.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.ParrotInterpreter
import cn.com.norromex.artstudio.parrot.ParrotRuntimeConfig
import cn.com.norromex.artstudio.parrot.SymbolRangeType
import cn.com.norromex.artstudio.parrot.fir.ReferenceIndex
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext

/**
 * Only capture can build an instance.
 */
class LspRequestSnapshot private constructor(
    val context: InterpretRequestContext,
    val sources: LspSourceRegistry,
    val symbolRangeType: SymbolRangeType
) {
    val symbolIndex: FirSymbolIndex
        get() = context.symbolIndex

    val referenceIndex: ReferenceIndex
        get() = context.referenceIndex

    fun resolveDocument(clientUri: String, projectId: String): LspRequestDocument? {
        return sources.resolve(clientUri, projectId)
    }

    companion object {
        fun capture(interpreter: ParrotInterpreter, runtimeConfig: ParrotRuntimeConfig): LspRequestSnapshot {
            interpreter.initial()
            val context = interpreter.getInterpreterSession().lastRequestContext
            val sources = LspSourceRegistry(
                context.result.getTextDocumentResults(),
                context.dependencySourceFiles
            )
            return LspRequestSnapshot(context, sources, runtimeConfig.lspSymbolRange)
        }
    }
}
