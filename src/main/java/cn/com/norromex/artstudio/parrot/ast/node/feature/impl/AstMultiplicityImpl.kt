/*
 * Multiplicity feature that adds no state to AstFeatureImpl but sends visitors to
 * visitAstMultiplicity instead.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicity
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstMultiplicityImpl : AstFeatureImpl(), AstMultiplicity {

    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstMultiplicity(this)

}
