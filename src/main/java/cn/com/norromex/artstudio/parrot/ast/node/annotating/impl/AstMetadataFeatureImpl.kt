/*
 * Metadata feature node built on the feature implementation, adding a mutable about list of
 * expressions filled by callers; visitors reach it through their metadata-feature method.
 */
package cn.com.norromex.artstudio.parrot.ast.node.annotating.impl

import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstMetadataFeature
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstFeatureImpl
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstMetadataFeatureImpl :
    AstFeatureImpl(),
    AstMetadataFeature {

    override val about = mutableListOf<AstExpression>()

    override fun <T> accept(visitor: AstVisitor<T>): T =
        visitor.visitAstMetadataFeature(this)
}
