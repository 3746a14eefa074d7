/*
 * A comment node in the AST that also links to the node it documents and sends visitors to their
 * documentation visit.
 */
package cn.com.norromex.artstudio.parrot.ast.node.annotating.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstDocumentation
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstDocumentationImpl :
    AstCommentImpl(),
    AstDocumentation {

    /**
     * Null until a documented node is assigned; final, so subclasses cannot override it.
     */
    final override var documentedNode: AstNode? = null

    override fun <T> accept(visitor: AstVisitor<T>): T =
        visitor.visitAstDocumentation(this)
}
