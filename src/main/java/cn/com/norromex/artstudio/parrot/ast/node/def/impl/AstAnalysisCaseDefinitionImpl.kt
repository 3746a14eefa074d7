/*
 * Analysis-case node built on the case definition, so it carries the inherited nullable result and
 * multiplicity and only redirects visitor dispatch.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.node.def.AstAnalysisCaseDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstAnalysisCaseDefinitionImpl is the implementation of [AstAnalysisCaseDefinition].
 *
 */
open class AstAnalysisCaseDefinitionImpl : AstCaseDefinitionImpl(), AstAnalysisCaseDefinition {
    /**
     * Returns the visitor's analysis-case result; overriding keeps it from falling back to the
     * case-definition callback.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstAnalysisCaseDefinition(this)
    }
}
