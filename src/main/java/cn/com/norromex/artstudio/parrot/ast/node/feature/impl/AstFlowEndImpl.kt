/*
 * Flow end feature with two optional expression slots and its own visitor entry point.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFlowEnd
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstFlowEndImpl : AstFeatureImpl(), AstFlowEnd {
    /**
     * Both slots stay null until a caller assigns them.
     */
    override var subsetting: AstExpression? = null
    override var featureMember: AstExpression? = null

    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstFlowEnd(this)
}
