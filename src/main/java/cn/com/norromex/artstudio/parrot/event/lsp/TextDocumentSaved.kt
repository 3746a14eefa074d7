/*
 * Wraps LSP didSave notification parameters, together with an InterpretOption, as a ParrotEvent.
 */
package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent
import cn.com.norromex.artstudio.parrot.handle.InterpretOption
import org.eclipse.lsp4j.DidSaveTextDocumentParams

/**
 * If option is omitted, each event gets its own new InterpretOption(); both fields count in
 * equals, hashCode and copy.
 */
data class TextDocumentSaved(
    val params: DidSaveTextDocumentParams,
    val option: InterpretOption = InterpretOption(),
) : ParrotEvent
