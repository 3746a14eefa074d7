package cn.com.norromex.artstudio.parrot.ast.node.classifier

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.AstNamespace

/**
 * Declaration that is a type
 */
interface AstType : AstNamespace {
    /**
     * Property and relationships imported from owned relationships
     *
     * @see AstNode
     */
    var ownedFeature: MutableList<AstNode>
}
