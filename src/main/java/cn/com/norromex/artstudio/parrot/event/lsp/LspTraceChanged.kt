package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

import org.eclipse.lsp4j.SetTraceParams

/**
 * client 改变 trace值
 * @property params  [SetTraceParams] client 发来的配置参数
 */
data class LspTraceChanged(
    val params: SetTraceParams?,
) : ParrotEvent
