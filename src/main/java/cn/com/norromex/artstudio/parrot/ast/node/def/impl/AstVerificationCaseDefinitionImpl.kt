/*
 * Verification case definition node: inherits all data from the case definition node and sends
 * visitors to the verification-case-definition visit.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.node.def.AstVerificationCaseDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstVerificationCaseDefinitionImpl : AstCaseDefinitionImpl(), AstVerificationCaseDefinition {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstVerificationCaseDefinition(this)
    }
}
