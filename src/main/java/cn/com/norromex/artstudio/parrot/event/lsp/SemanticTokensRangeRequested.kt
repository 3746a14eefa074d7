package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

import org.eclipse.lsp4j.SemanticTokensRangeParams

/**
 * 收到 client 的语义标记的 Range 请求时
 *
 * @property params    [SemanticTokensRangeParams] 客户端的 Range 请求参数
 */
data class SemanticTokensRangeRequested(
    val params: SemanticTokensRangeParams,
) : ParrotEvent
