package cn.com.norromex.artstudio.parrot.ast.node.annotating

import cn.com.norromex.artstudio.parrot.ast.name.AstName

/**
 * UML 要求其语法树节点表达自然语言的原义 (例如 [AstComment.bodyText]), 但模型能够表达的语境
 * 不足以容纳这样的信息. 对应的, 我们给出能够支持自然语言的文本表达要素的接口.
 */
interface AstTextualRepresentation :
    AstAnnotatingElement {

    /**
     * Raw body tokens; bodyText() and bodyRawText() derive their strings from them.
     */
    val bodies: List<AstName>

    /**
     * May still be wrapped in double quotes; read languageText() for the bare value.
     */
    var language: AstName?

    /**
     * 通过清洗得到实际的 `language` 字段
     *
     * `language` 的内容可能被双引号包裹, 此处清除了涉及到的引号, 得到实际的结果
     */
    fun languageText(): String?

    fun bodyText(): String?

    fun bodyRawText(isJoint: Boolean = false): String?
}
