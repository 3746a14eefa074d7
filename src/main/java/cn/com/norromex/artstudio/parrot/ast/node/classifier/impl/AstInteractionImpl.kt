/*
 * Interaction node: an association whose accept calls visitAstInteraction; the class is final, so
 * it has no subtypes.
 */
package cn.com.norromex.artstudio.parrot.ast.node.classifier.impl

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstInteraction
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstInteractionImpl: AstAssociationImpl(), AstInteraction {
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstInteraction(this)
}
