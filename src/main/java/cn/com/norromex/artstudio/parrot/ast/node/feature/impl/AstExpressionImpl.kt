/*
 * Base expression node that carries how its name should be resolved and the type found for it,
 * both settable after construction.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget
import cn.com.norromex.artstudio.parrot.fir.type.FirType

open class AstExpressionImpl : AstStepImpl(), AstExpression {
    /**
     * Defaults to member resolution until something reassigns it.
     */
    override var resolveTarget: ResolveTarget = ResolveTarget.MEMBER

    /**
     * Null means no type has been assigned yet.
     */
    override var inferredType: FirType? = null

    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstExpression(this)
}
