/*
 * An action usage with three mutable, nullable node references.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage

import cn.com.norromex.artstudio.parrot.ast.AstNode

/**
 * 发送动作引用
 *
 */
interface AstSendActionUsage : AstActionUsage {
    /**
     * Any of these three may be null.
     */
    var payload: AstNode?
    var sender: AstNode?
    var receiver: AstNode?
}
