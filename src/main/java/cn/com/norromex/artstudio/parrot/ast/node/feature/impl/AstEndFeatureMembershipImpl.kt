/*
 * Marker membership for end features that adds nothing to AstFeatureMembershipImpl.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstEndFeatureMembership

class AstEndFeatureMembershipImpl : AstFeatureMembershipImpl(), AstEndFeatureMembership
