/*
 * Requirement definition node: a constraint definition node that also holds a requirement id
 * expression and its text, and sends visitors to the requirement-definition visit.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.node.def.AstRequirementDefinition
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstRequirementDefinitionImpl : AstConstraintDefinitionImpl(), AstRequirementDefinition {
    override var reqId: AstExpression? = null
    /**
     * Copied once, when the instance is built, from the inherited short name text, so later
     * changes to the short name do not reach it.
     */
    override var reqIdText: String? = shortNameText

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstRequirementDefinition(this)
    }
}
