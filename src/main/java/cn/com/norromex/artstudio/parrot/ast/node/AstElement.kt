/*
 * Default accessors for declaration nodes that read the name texts and element id from
 * declaration.identification. name() never returns null: it falls back when nameText is absent.
 */
package cn.com.norromex.artstudio.parrot.ast.node

import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode

/**
 * 具有名称、标识符和包含任意必备细粒度声明语义的语义。
 */
interface AstElement : AstDeclNode {

    val nameText: String?
        get() = declaration.identification.getNameText()

    fun name(): String {
        return nameText ?: ""
    }

    val shortNameText: String?
        get() = declaration.identification.getShortNameText()

    val elementIdText: String
        get() = declaration.identification.getElementIdText()
}
