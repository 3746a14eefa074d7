/*
 * A feature membership carrying a state subaction kind that can be reassigned.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstStateSubactionKind

interface AstStateSubactionMembership : AstFeatureMembership {
    var kind: AstStateSubactionKind
}
