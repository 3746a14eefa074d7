/*
 * Classifier node extending the type node with no added state; accept sends visitors to
 * visitAstClassifier instead of visitAstType.
 */
package cn.com.norromex.artstudio.parrot.ast.node.classifier.impl

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstClassifier
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstClassifierImpl: AstTypeImpl(), AstClassifier {
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstClassifier(this)

}
