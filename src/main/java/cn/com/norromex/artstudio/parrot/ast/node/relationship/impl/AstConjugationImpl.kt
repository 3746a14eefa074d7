/*
 * Conjugation relationship node whose only own behavior is visitor dispatch.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstConjugation
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstConjugationImpl : AstRelationshipImpl(), AstConjugation {

    /**
     * Port conjugation does not override this method, so port conjugations also reach
     * visitAstConjugation.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstConjugation(this)
    }
}
