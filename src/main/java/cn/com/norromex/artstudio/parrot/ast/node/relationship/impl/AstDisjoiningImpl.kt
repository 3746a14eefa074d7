/*
 * Final disjoining relationship node that adds only visitor dispatch to visitAstDisjoining on top
 * of the relationship base's source and target lists.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstDisjoining
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstDisjoiningImpl : AstRelationshipImpl(), AstDisjoining {

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstDisjoining(this)
    }
}
