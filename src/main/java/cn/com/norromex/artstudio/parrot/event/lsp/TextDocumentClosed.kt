package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

import org.eclipse.lsp4j.DidCloseTextDocumentParams

/**
 * 查看的文档关闭时
 *
 * @property params    [DidCloseTextDocumentParams] client 的关闭的文档参数
 */
data class TextDocumentClosed(
    val params: DidCloseTextDocumentParams,
) : ParrotEvent
