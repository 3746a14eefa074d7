/*
 * Connector feature node that holds the nodes it links in two mutable lists, which callers fill
 * after construction.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConnector
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstConnectorImpl : AstFeatureImpl(), AstConnector {
    /**
     * Starts empty and callers append to it, but the list reference itself cannot be replaced.
     */
    override val targets: MutableList<AstNode> = mutableListOf()

    override val sources: MutableList<AstNode> = mutableListOf()

    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstConnector(this)
}
