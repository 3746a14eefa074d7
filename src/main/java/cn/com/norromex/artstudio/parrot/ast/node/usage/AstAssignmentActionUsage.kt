/*
 * Action usage contract adding four nullable, mutable node slots for an assignment; any of them
 * may stay unset.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage

import cn.com.norromex.artstudio.parrot.ast.AstNode

interface AstAssignmentActionUsage : AstActionUsage {
    var target: AstNode?
    var member: AstNode?
    var replacementValues: AstNode?
    var targetExpression: AstNode?
}
