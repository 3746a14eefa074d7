/*
 * Pairs a TextDocumentParam with an InterpretOption as a ParrotEvent.
 */
package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent
import cn.com.norromex.artstudio.parrot.handle.InterpretOption
import cn.com.norromex.artstudio.parrot.interpreter.TextDocumentParam

/**
 * If option is omitted, each event gets its own new InterpretOption(); both fields count in
 * equals, hashCode and copy.
 */
data class TextDocumentOpened(val params: TextDocumentParam, val option: InterpretOption = InterpretOption()) :
    ParrotEvent
