/*
 * Reference usage node directly on the usage base, with an optional multiplicity range and
 * subsetting node that stay null until assigned; visitors reach it through visitAstReferenceUsage.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstReferenceUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * [Definition]Reference Usage
 *
 * @see AstUsage
 */
open class AstReferenceUsageImpl : AstUsageImpl(), AstReferenceUsage {

    override var referenceMultiplicity: AstMultiplicityRange? = null

    override var subsetting: AstNode? = null

    override fun <T : Any?> accept(visitor: AstVisitor<T>): T = visitor.visitAstReferenceUsage(this)
}
