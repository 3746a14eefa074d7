package cn.com.norromex.artstudio.parrot.ast

import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * A node of the AST built from a KerML or SysML parse tree.
 */
interface AstNode : MetaDataHandler {
    /**
     * The text range the node was built from; null for nodes that the builders imply.
     */
    var sourceRange: SourceRange?

    fun <T> accept(visitor: AstVisitor<T>): T
}
