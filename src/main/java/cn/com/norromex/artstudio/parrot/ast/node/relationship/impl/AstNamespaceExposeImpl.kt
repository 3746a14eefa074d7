/*
 * Namespace expose node that overrides the inherited visitAstImport dispatch, so visitors handle
 * it through visitAstNamespaceExpose.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstNamespaceExpose
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstNamespaceExposeImpl : AstExposeImpl(), AstNamespaceExpose {

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstNamespaceExpose(this)
    }
}
