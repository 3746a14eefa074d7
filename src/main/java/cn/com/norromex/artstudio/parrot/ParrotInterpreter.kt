package cn.com.norromex.artstudio.parrot

import cn.com.norromex.artstudio.parrot.handle.InterpretOption
import cn.com.norromex.artstudio.parrot.interpreter.TextDocumentParam
import cn.com.norromex.artstudio.parrot.interpreter.id.TextDocumentId
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretResult
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpreterSession

/**
 * 解释器接口
 */
interface ParrotInterpreter {
    /**
     * 初始化
     */
    fun initial()

    /**
     * 对一个text文本参数进行解释
     */
    fun doInterpret(param: TextDocumentParam, option: InterpretOption): InterpretResult

    /**
     * 解释文档，批量对文档进行处理
     */
    fun doInterpret(param: List<TextDocumentParam>, option: InterpretOption): InterpretResult

    /**
     * 通过文档ID对文档在当前session删除
     *
     * 没有session时返回null
     */
    fun deleteDocument(documentId: TextDocumentId): InterpretResult?

    /**
     * 在上次请求上下文继续执行解释
     */
    fun continueInterpret(endStage: InterpretStage = InterpretStage.SemanticValidation): InterpretResult

    /**
     * 获取当前最后的session
     */
    fun getInterpreterSession(): InterpreterSession

    /**
     * 关闭并清理内部资源
     */
    fun close()
}
