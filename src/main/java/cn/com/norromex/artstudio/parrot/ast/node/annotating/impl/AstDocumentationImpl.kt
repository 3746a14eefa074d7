package cn.com.norromex.artstudio.parrot.ast.node.annotating.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstDocumentation
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstDocumentationImpl :
    AstCommentImpl(),
    AstDocumentation {

    /**
     * The setter is private, so only this class can assign the node.
     */
    final override var documentedNode: AstNode? = null
        private set

    override fun <T> accept(visitor: AstVisitor<T>): T =
        visitor.visitAstDocumentation(this)
}
