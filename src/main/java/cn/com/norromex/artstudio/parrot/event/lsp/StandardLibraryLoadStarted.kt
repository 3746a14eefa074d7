package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

/**
 * 标准库已开始加载
 *
 */
data object StandardLibraryLoadStarted : ParrotEvent
