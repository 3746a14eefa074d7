package cn.com.norromex.artstudio.parrot.ast.node.relationship

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.AstElement

/**
 * A relationship is itself an AstElement and exposes its ends as ordered node lists.
 */
interface AstRelationship : AstElement {
    /**
     * The elements that can be considered as targets of this relationship.
     */
    val targets: List<AstNode>

    /**
     * The elements that can be considered as sources of this relationship.
     */
    val sources: List<AstNode>
}
