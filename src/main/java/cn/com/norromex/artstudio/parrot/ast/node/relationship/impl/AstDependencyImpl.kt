/*
 * Dependency relationship node whose only own behavior is double dispatch: accept hands this node
 * to visitAstDependency and returns what the visitor produces.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstDependency
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstDependencyImpl : AstRelationshipImpl(), AstDependency {

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstDependency(this)
    }
}
