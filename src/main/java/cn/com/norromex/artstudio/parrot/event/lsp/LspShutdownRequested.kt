package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

/**
 * 收到 client 的 shutdown 请求时
 *
 */
data object LspShutdownRequested : ParrotEvent;
