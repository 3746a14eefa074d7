/*
 * Represents a payload feature, a feature node with no state of its own, which sends visitors to
 * their payload-feature callback.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstPayloadFeature
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * 负载特征
 *
 * 示例：in x:>Anything;
 */
open class AstPayloadFeatureImpl : AstFeatureImpl(), AstPayloadFeature {
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstPayloadFeature(this)
}
