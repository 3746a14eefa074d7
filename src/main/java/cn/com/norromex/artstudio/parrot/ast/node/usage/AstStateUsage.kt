/*
 * Extends action usage with a single mutable flag.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * 状态机引用
 *
 */
interface AstStateUsage : AstActionUsage {
    /**
     * Non-nullable with no default, so every implementation must supply a value.
     */
    var isParallel: Boolean
}
