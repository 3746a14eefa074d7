/*
 * Accept action usage contract adding mutable, nullable payload declaration and receiver node
 * slots on top of action usage.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode

interface AstAcceptActionUsage : AstActionUsage {
    var payload: AstDeclNode?
    var receiver: AstNode?
}
