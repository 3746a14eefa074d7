package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

import org.eclipse.lsp4j.SemanticTokensDeltaParams

/**
 * 收到 client 的语义标记的 Delta 请求时
 *
 * @property params [SemanticTokensDeltaParams] 客户端的 Delta 请求参数
 */
data class SemanticTokensFullDeltaRequested(
    val params: SemanticTokensDeltaParams,
) : ParrotEvent
