/*
 * Cross-subsetting node that adds no members, so it behaves just as its subsetting base does.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstCrossSubsetting

open class AstCrossSubsettingImpl : AstSubsettingImpl(), AstCrossSubsetting {


}
