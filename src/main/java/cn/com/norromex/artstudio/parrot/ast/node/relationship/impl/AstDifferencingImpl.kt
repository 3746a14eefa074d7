/*
 * Differencing relationship node that is final and has no members, relying wholly on the
 * relationship base.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstDifferencing

class AstDifferencingImpl : AstRelationshipImpl(), AstDifferencing {


}
