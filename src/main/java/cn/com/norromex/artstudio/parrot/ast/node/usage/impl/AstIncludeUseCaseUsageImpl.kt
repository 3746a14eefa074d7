/*
 * Represents an include of a use case, built on the perform-action node, and adds resolution data
 * that later stages can set.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstIncludeUseCaseUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget
import cn.com.norromex.artstudio.parrot.fir.type.FirType

/**
 * [Definition] Include UseCase Usage
 *
 * @see AstUseCaseUsage
 * @see AstIncludeUseCaseNode
 * @see AstPartUsage
 */
open class AstIncludeUseCaseUsageImpl : AstPerformActionUsageImpl(),
    AstIncludeUseCaseUsage {

    /**
     * Starts at ResolveTarget.MEMBER, so a node that is never resolved keeps that value rather
     * than null.
     */
    override var resolveTarget: ResolveTarget = ResolveTarget.MEMBER

    /**
     * Null until a type has been worked out for the node.
     */
    override var inferredType: FirType? = null

    override fun <T : Any?> accept(visitor: AstVisitor<T>): T =
        visitor.visitAstIncludeUseCaseUsage(this)
}
