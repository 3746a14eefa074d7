/*
 * Case-definition node that adds a nullable result expression to the calculation definition and
 * its inherited multiplicity, and routes visitors to the case callback.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.node.def.AstCaseDefinition
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstCaseDefinitionImpl is the implementation of [AstCaseDefinition].
 *
 */
open class AstCaseDefinitionImpl : AstCalculationDefinitionImpl(), AstCaseDefinition {
    /**
     * The analysis-case subclass overrides this, so this callback does not receive analysis cases.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstCaseDefinition(this)
    }
    /**
     * Typed as an expression rather than a general node; null until assigned.
     */
    override var result: AstExpression? = null

}
