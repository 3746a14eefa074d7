/*
 * Behavior node, a subtype of the class node, whose accept sends visitors to visitAstBehavior
 * instead of visitAstClass.
 */
package cn.com.norromex.artstudio.parrot.ast.node.classifier.impl

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstBehavior
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstBehaviorImpl: AstClassImpl(), AstBehavior {
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstBehavior(this)
}
