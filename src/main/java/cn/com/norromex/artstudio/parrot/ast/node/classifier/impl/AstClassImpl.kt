/*
 * Class node whose accept replaces the classifier dispatch with visitAstClass; subclasses below
 * override it again.
 */
package cn.com.norromex.artstudio.parrot.ast.node.classifier.impl

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstClass
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstClassImpl: AstClassifierImpl(), AstClass {
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstClass(this)
}
