/*
 * Subsetting node extending the specialization implementation, whose accept passes itself to
 * visitAstSubsetting and returns that visitor result unchanged.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubsetting
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstSubsettingImpl : AstSpecializationImpl(), AstSubsetting {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstSubsetting(this)
    }
}
