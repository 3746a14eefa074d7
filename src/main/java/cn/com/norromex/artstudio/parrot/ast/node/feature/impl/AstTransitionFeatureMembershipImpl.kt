package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstTransitionFeatureMembership

/**
 * 转移特征成员关系
 */
open class AstTransitionFeatureMembershipImpl : AstFeatureMembershipImpl(), AstTransitionFeatureMembership
