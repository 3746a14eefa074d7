/*
 * An action usage with one optional declaration target.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage

import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode

/**
 * 终止状态机引用
 *
 */
interface AstTerminateActionUsage : AstActionUsage {
    /**
     * Typed as a declaration node rather than any AST node.
     */
    var target: AstDeclNode?
}
