package cn.com.norromex.artstudio.parrot.event.interpreter

import cn.com.norromex.artstudio.parrot.event.ParrotEvent
import cn.com.norromex.artstudio.parrot.handle.InterpretOption
import cn.com.norromex.artstudio.parrot.interpreter.TextDocumentParam

/**
 * Requests interpretation for an explicit document list.
 */
data class WorkspaceInterpretRequested(
    /** Documents to interpret. */
    val documents: List<TextDocumentParam>,
    /** Interpretation option for this request. */
    val option: InterpretOption = InterpretOption(),
) : ParrotEvent
