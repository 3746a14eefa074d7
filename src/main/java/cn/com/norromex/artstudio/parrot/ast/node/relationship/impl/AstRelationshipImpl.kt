/*
 * Relationship base that holds mutable lists of source and target nodes, both empty at
 * construction and inherited by the relationship nodes built on it.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.impl.AstElementImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstRelationship

open class AstRelationshipImpl : AstElementImpl(), AstRelationship {

    /**
     * The list references never change, but their contents can be changed in place.
     */
    override val sources: MutableList<AstNode> = mutableListOf()

    override val targets: MutableList<AstNode> = mutableListOf()

}
