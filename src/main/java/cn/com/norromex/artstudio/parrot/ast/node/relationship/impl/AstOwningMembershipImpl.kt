/*
 * Abstract owning membership that adds no members and keeps visitAstMembership dispatch unless a
 * subclass overrides accept.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstOwningMembership

abstract class AstOwningMembershipImpl : AstMembershipImpl(), AstOwningMembership {

}
