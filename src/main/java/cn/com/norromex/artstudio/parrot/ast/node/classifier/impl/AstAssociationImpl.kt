/*
 * Association node in the tree: a classifier holding lists of source and target nodes, whose
 * accept sends visitors to visitAstAssociation instead of the classifier handler.
 */
package cn.com.norromex.artstudio.parrot.ast.node.classifier.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstAssociation
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstAssociationImpl: AstClassifierImpl(), AstAssociation {
    override val targets: List<AstNode> = ArrayList()
    override val sources: List<AstNode> = ArrayList()

    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstAssociation(this)
}
