package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent

/**
 * 标准库加载中
 *
 */
data object StandardLibraryLoadStarting : ParrotEvent
