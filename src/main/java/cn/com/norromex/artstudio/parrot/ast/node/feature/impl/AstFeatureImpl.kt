package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstTypeImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeature
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * a Feature is a Type that may be valuated in the context of an instance of its FeatureDomain
 */
open class AstFeatureImpl : AstTypeImpl(), AstFeature {
    /**
     * Null when the feature has no value expression; typed as AstNode, so any node kind can be
     * stored.
     */
    override var valueExpression: AstNode? = null

    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstFeature(this)
}
