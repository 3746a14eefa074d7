/*
 * Data type node: a classifier with no added state whose accept calls visitAstDataType instead of
 * the classifier handler.
 */
package cn.com.norromex.artstudio.parrot.ast.node.classifier.impl

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstDataType
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstDataTypeImpl: AstClassifierImpl(), AstDataType {
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstDataType(this)
}
