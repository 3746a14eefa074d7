/*
 * Final intersecting relationship node with no members of its own.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstIntersecting

class AstIntersectingImpl : AstRelationshipImpl(), AstIntersecting {


}
