/*
 * Function node: a behavior carrying an optional expression that stays null until assigned; accept
 * calls visitAstFunction, and predicate nodes inherit this dispatch.
 */
package cn.com.norromex.artstudio.parrot.ast.node.classifier.impl

import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstFunction
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstFunctionImpl: AstBehaviorImpl(), AstFunction {
    override var expression: AstExpression? = null

    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstFunction(this)
}
