/*
 * Reference subsetting node with no members, relying wholly on its subsetting base.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstReferenceSubsetting

open class AstReferenceSubsettingImpl : AstSubsettingImpl(), AstReferenceSubsetting {


}
