/*
 * Feature inverting relationship node whose only own behavior is passing itself to
 * visitAstFeatureInverting and returning the visitor's result.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureInverting
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstFeatureInvertingImpl : AstRelationshipImpl(), AstFeatureInverting {

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstFeatureInverting(this)
    }
}
