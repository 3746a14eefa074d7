/*
 * Flow connector that adds flowEnds, ofNode and parameters; with no accept override, visitors
 * reach it through visitAstConnector.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFlow

open class AstFlowImpl : AstConnectorImpl(), AstFlow {
    override val flowEnds: MutableList<AstNode> = mutableListOf()

    override var ofNode: AstNode? = null

    /**
     * This is a var, unlike flowEnds, so the whole list can be replaced.
     */
    override var parameters: MutableList<AstNode> = mutableListOf()
}
