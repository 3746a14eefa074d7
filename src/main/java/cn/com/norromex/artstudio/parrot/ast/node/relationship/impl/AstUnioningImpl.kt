/*
 * Unioning relationship whose source and target lists are filled once, at construction; it
 * overrides no accept, so visiting it uses the inherited dispatch.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstUnioning

class AstUnioningImpl(
                      sourceNodes: List<AstNode>,
                      targetNodes: List<AstNode>,
                     ) : AstRelationshipImpl(), AstUnioning {
    // 初始化时添加源节点和目标节点
    init {
        // addAll appends in the given order and keeps duplicates; empty lists add nothing.
        sources.addAll(sourceNodes)
        targets.addAll(targetNodes)
    }
}
