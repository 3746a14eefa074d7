package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

import org.eclipse.lsp4j.SemanticTokensParams

/**
 * 收到 client 的语义标记的请求时
 *
 * @property params [SemanticTokensParams] 客户端的请求参数
 */
data class SemanticTokensFullRequested(
    val params: SemanticTokensParams,
) : ParrotEvent
