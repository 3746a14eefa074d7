package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

import org.eclipse.lsp4j.DidOpenTextDocumentParams

/**
 * 要求目标 client 发送所有 SysML v2 源文档内容
 *
 * @property params             [DidOpenTextDocumentParams] 文档参数
 * @property modelTreeClientId  [String] 目标客户端所对应的 id
 */
data class RefreshSysmlV2Text(
    val params : DidOpenTextDocumentParams,
    val modelTreeClientId: String,
) : ParrotEvent
