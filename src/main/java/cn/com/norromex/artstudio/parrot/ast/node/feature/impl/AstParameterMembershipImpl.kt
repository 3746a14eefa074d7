package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstParameterMembership

/**
 * 参数成员关系
 */
open class AstParameterMembershipImpl : AstFeatureMembershipImpl(), AstParameterMembership
