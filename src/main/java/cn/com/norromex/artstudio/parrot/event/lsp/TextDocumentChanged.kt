package cn.com.norromex.artstudio.parrot.event.lsp

import cn.com.norromex.artstudio.parrot.event.ParrotEvent
import cn.com.norromex.artstudio.parrot.handle.InterpretOption
import cn.com.norromex.artstudio.parrot.interpreter.TextDocumentParam

/**
 * 内容改变时
 *
 * @property params 解释器参数
 * @property option 解释选项
 */
data class TextDocumentChanged(
    val params: TextDocumentParam,
    val option: InterpretOption = InterpretOption(),
) : ParrotEvent
