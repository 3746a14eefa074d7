/*
 * Expression that refers to a feature, reusing the resolve target and inferred type of
 * AstExpressionImpl and changing only the visitor dispatch.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureReferenceExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstFeatureReferenceExpressionImpl : AstExpressionImpl(), AstFeatureReferenceExpression {

    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstFeatureReferenceExpression(this)

}
