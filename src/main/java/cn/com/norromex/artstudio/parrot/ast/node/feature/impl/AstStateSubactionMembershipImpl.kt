/*
 * Records a state subaction membership whose kind is mutable and starts as DO.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstStateSubactionKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstStateSubactionMembership
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * 状态子行为成员关系
 */
open class AstStateSubactionMembershipImpl : AstFeatureMembershipImpl(), AstStateSubactionMembership {
    /**
     * The constructor takes no arguments, so any kind other than DO must be assigned after the
     * object is built.
     */
    override var kind: AstStateSubactionKind = AstStateSubactionKind.DO
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstStateSubactionMembership(this)
}
